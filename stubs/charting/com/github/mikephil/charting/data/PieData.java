// Stand-in for the chart library's API used by this app, written from the app's calls (plain drawing, no animation).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/** The data of a pie chart: one data set, with one label per slice. */
public class PieData extends ChartData<PieDataSet> {

    public PieData(List<String> xVals, PieDataSet dataSet) {
        super(xVals, new ArrayList<PieDataSet>());
        mDataSets.add(dataSet);
    }
}
