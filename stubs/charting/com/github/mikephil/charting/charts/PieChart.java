// Stand-in for the chart library's API used by this app, written from the app's calls (plain drawing, no animation).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

/** Draws the entries as slices of a circle, with an optional hole, centre text and slice labels. */
public class PieChart extends Chart<PieData> {

    private boolean mDrawHole = true;
    private boolean mUsePercentValues = false;
    private CharSequence mCenterText = "";
    private float mCenterTextSize = 12f;
    private boolean mDrawSliceText = true;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
        invalidate();
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text;
        invalidate();
    }

    public void setCenterTextSize(float size) {
        mCenterTextSize = size;
        invalidate();
    }

    public void setDrawSliceText(boolean enabled) {
        mDrawSliceText = enabled;
        invalidate();
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        PieDataSet set = mData.getDataSetByIndex(0);
        float total = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.abs(set.getEntryForIndex(i).getVal());
        }
        float radius = Math.min(area.width(), area.height()) / 2f - dp(4f);
        if (total == 0f || radius <= 0f) {
            return;
        }
        float cx = area.centerX();
        float cy = area.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = 270f;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = 360f * Math.abs(set.getEntryForIndex(i).getVal()) / total;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            angle += sweep;
        }
        // Only the white hole at half the radius is drawn, whereas the library by default also
        // draws a translucent ring around the hole.
        if (mDrawHole) {
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius / 2f, mPaint);
        }
        mPaint.setTextAlign(Paint.Align.CENTER);
        angle = 270f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            float sweep = 360f * Math.abs(e.getVal()) / total;
            double mid = Math.toRadians(angle + sweep / 2f);
            float tx = cx + (float) Math.cos(mid) * radius * 0.75f;
            float ty = cy + (float) Math.sin(mid) * radius * 0.75f;
            mPaint.setColor(set.getValueTextColor());
            mPaint.setTextSize(dp(set.getValueTextSize()));
            if (set.isDrawValuesEnabled()) {
                float value = mUsePercentValues ? Math.abs(e.getVal()) / total * 100f : e.getVal();
                String text = set.getValueFormatter().getFormattedValue(value, e, 0);
                // The stub appends " %" itself, whereas in the library that suffix comes only from
                // the value formatter, such as its PercentFormatter.
                canvas.drawText(mUsePercentValues ? text + " %" : text, tx, ty, mPaint);
                ty += mPaint.getFontSpacing();
            }
            if (mDrawSliceText && i < mData.getXValCount() && mData.getXVals().get(i) != null) {
                canvas.drawText(mData.getXVals().get(i), tx, ty, mPaint);
            }
            angle += sweep;
        }
        if (mCenterText != null && mCenterText.length() > 0) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(dp(mCenterTextSize));
            canvas.drawText(mCenterText.toString(), cx, cy + mPaint.getTextSize() / 3f, mPaint);
        }
    }
}
