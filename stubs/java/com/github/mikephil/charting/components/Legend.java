// Stand-in for MPAndroidChart (not served by the registry): where and whether the chart lists its slice colours with their labels.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendVerticalAlignment { TOP, CENTER, BOTTOM }
    public enum LegendHorizontalAlignment { LEFT, CENTER, RIGHT }
    public enum LegendOrientation { HORIZONTAL, VERTICAL }

    private boolean enabled = true, drawInside;
    private LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
    private LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
    private LegendOrientation orientation = LegendOrientation.HORIZONTAL;
    private float xEntrySpace = 6f, yEntrySpace, yOffset = 3f;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public boolean isEnabled() { return enabled; }
    public void setVerticalAlignment(LegendVerticalAlignment a) { verticalAlignment = a; }
    public LegendVerticalAlignment getVerticalAlignment() { return verticalAlignment; }
    public void setHorizontalAlignment(LegendHorizontalAlignment a) { horizontalAlignment = a; }
    public LegendHorizontalAlignment getHorizontalAlignment() { return horizontalAlignment; }
    public void setOrientation(LegendOrientation o) { orientation = o; }
    public LegendOrientation getOrientation() { return orientation; }
    public void setDrawInside(boolean drawInside) { this.drawInside = drawInside; }
    public boolean isDrawInside() { return drawInside; }
    public void setXEntrySpace(float space) { xEntrySpace = space; }
    public float getXEntrySpace() { return xEntrySpace; }
    public void setYEntrySpace(float space) { yEntrySpace = space; }
    public float getYEntrySpace() { return yEntrySpace; }
    /**
     * Stores the value unconverted, whereas MPAndroidChart's setYOffset converts the dp value to
     * pixels, as its 3 dp default is too.
     */
    public void setYOffset(float offset) { yOffset = offset; }
    public float getYOffset() { return yOffset; }
}
