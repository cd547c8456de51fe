// Stand-in for MPAndroidChart's PieData (com.github.mikephil.charting; no registry serves it).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.PercentFormatter;

public class PieData {
    private final PieDataSet dataSet;
    private PercentFormatter valueFormatter;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public PercentFormatter getValueFormatter() {
        return valueFormatter;
    }

    /**
     * Only a PercentFormatter is taken here, where the library accepts any ValueFormatter.
     */
    public void setValueFormatter(PercentFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public float getYValueSum() {
        float sum = 0;
        for (PieEntry entry : dataSet.getEntries()) sum += entry.getValue();
        return sum;
    }
}
