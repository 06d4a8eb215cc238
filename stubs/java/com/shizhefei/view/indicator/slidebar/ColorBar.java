// Stand-in for ViewPagerIndicator (not served by the registry): the coloured underline drawn under the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;

public class ColorBar {
    private final int color, height;

    public ColorBar(Context context, int color, int height) { this.color = color; this.height = height; }

    public int getColor() { return color; }

    /** Bar thickness in pixels. */
    public int getHeight() { return height; }
}
