// Stand-in for MPAndroidChart (not served by the registry): the data a PieChart draws (one data set) plus value text options.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.Collections;
import java.util.List;

public class PieData {
    private final PieDataSet dataSet;
    private PercentFormatter valueFormatter;
    private float valueTextSize = 13f;
    private int valueTextColor = Color.BLACK;

    public PieData(PieDataSet dataSet) { this.dataSet = dataSet; }

    public PieDataSet getDataSet() { return dataSet; }

    public List<PieDataSet> getDataSets() { return Collections.singletonList(dataSet); }

    public void setValueFormatter(PercentFormatter formatter) { valueFormatter = formatter; }

    public PercentFormatter getValueFormatter() { return valueFormatter; }

    /** Size in dp. */
    public void setValueTextSize(float size) { valueTextSize = size; }

    public float getValueTextSize() { return valueTextSize; }

    public void setValueTextColor(int color) { valueTextColor = color; }

    public int getValueTextColor() { return valueTextColor; }
}
