// Stand-in for the chart library's API used by this app, written from the app's calls (plain drawing, no animation).
package com.github.mikephil.charting.components;

/** The legend: its place, form, spacing and, when set, custom colours and labels. */
public class Legend extends ComponentBase {

    public enum LegendPosition {
        ABOVE_CHART_RIGHT,
        BELOW_CHART_LEFT
    }

    public enum LegendForm {
        SQUARE,
        CIRCLE
    }

    private LegendPosition mPosition = LegendPosition.BELOW_CHART_LEFT;
    private LegendForm mForm = LegendForm.SQUARE;
    private float mXEntrySpace = 6f;
    private float mYEntrySpace = 0f;
    private int[] mCustomColors;
    private String[] mCustomLabels;

    public LegendPosition getPosition() {
        return mPosition;
    }

    public void setPosition(LegendPosition position) {
        mPosition = position;
    }

    public LegendForm getForm() {
        return mForm;
    }

    public void setForm(LegendForm form) {
        mForm = form;
    }

    public float getXEntrySpace() {
        return mXEntrySpace;
    }

    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    public float getYEntrySpace() {
        return mYEntrySpace;
    }

    public void setYEntrySpace(float space) {
        mYEntrySpace = space;
    }

    /** Shows these colours and labels (paired by position) instead of the data sets' own. */
    public void setCustom(int[] colors, String[] labels) {
        mCustomColors = colors;
        mCustomLabels = labels;
    }

    public int[] getCustomColors() {
        return mCustomColors;
    }

    public String[] getCustomLabels() {
        return mCustomLabels;
    }
}
