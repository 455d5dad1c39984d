// Stand-in for the chart library's API used by this app, written from the app's calls (plain drawing, no animation).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** Bar entries and the share of each bar slot left empty. */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {

    private float mBarSpacePercent = 15f;

    public BarDataSet(List<BarEntry> yVals, String label) {
        super(yVals, label);
    }

    @Override
    public float getBarSpacePercent() {
        return mBarSpacePercent;
    }

    public void setBarSpacePercent(float percent) {
        mBarSpacePercent = percent;
    }
}
