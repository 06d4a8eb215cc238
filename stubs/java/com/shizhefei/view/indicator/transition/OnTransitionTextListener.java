// Stand-in for ViewPagerIndicator (not served by the registry): colours each tab's TextView by how selected the tab is.
package com.shizhefei.view.indicator.transition;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

public abstract class OnTransitionTextListener {
    private int selectColor = Color.RED, unSelectColor = Color.BLACK;

    public abstract TextView getTextView(View tabItemView, int position);

    public final OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
        return this;
    }

    /** Called by the indicator; selectPercent 1 means fully selected, 0 not selected. */
    public void onTransition(View tabItemView, int position, float selectPercent) {
        TextView tv = getTextView(tabItemView, position);
        if (tv == null) return;
        float p = Math.max(0f, Math.min(1f, selectPercent));
        tv.setTextColor(Color.argb(mix(Color.alpha(unSelectColor), Color.alpha(selectColor), p),
                mix(Color.red(unSelectColor), Color.red(selectColor), p),
                mix(Color.green(unSelectColor), Color.green(selectColor), p),
                mix(Color.blue(unSelectColor), Color.blue(selectColor), p)));
    }

    private static int mix(int a, int b, float p) { return Math.round(a + (b - a) * p); }
}
