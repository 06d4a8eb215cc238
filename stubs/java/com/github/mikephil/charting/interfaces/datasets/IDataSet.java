// Stand-in for MPAndroidChart (not served by the registry): the data-set operations callers use on any set.
package com.github.mikephil.charting.interfaces.datasets;

public interface IDataSet<T> {
    void setDrawValues(boolean enabled);
    boolean isDrawValuesEnabled();
    void setLabel(String label);
}
