// Stand-in for the youth Banner library (not served by the registry): click callback; position is one-based (first image is 1).
package com.youth.banner.listener;

public interface OnBannerClickListener {
    void OnBannerClick(int position);
}
