// Stand-in for the chart library's API used by this app, written from the app's calls (plain drawing, no animation).
package com.github.mikephil.charting.interfaces.datasets;

/** What a bar chart reads from a bar data set. */
public interface IBarDataSet extends IDataSet {

    float getBarSpacePercent();
}
