// Stand-in for the chart library's API used by this app, written from the app's calls (plain drawing, no animation).
package com.github.mikephil.charting.interfaces.datasets;

/** What a line chart reads from a line data set. */
public interface ILineDataSet extends IDataSet {

    float getLineWidth();

    boolean isDrawCubicEnabled();

    boolean isDrawCirclesEnabled();

    float getCircleRadius();

    int getCircleColor(int index);

    boolean isDrawCircleHoleEnabled();

    boolean isDrawFilledEnabled();

    boolean isDrawHighlightIndicatorsEnabled();
}
