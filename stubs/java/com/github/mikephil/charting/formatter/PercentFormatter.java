// Stand-in for MPAndroidChart (not served by the registry): formats a value with one decimal and a percent sign.
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class PercentFormatter {
    public PercentFormatter() { }

    public String getFormattedValue(float value) { return String.format(Locale.US, "%.1f %%", value); }
}
