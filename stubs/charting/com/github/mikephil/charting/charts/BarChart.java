// Stand-in for the chart library's API used by this app, written from the app's calls (plain drawing, no animation).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/** Draws one bar per entry in its x slot, data sets side by side, coloured per entry. */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Bars sit in the middle of equal slots. */
    @Override
    protected float xPx(int xIndex) {
        return mContent.left + (xIndex + 0.5f) * mContent.width() / Math.max(1, mXCount);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float slot = mContent.width() / Math.max(1, mXCount);
        float base = yPx(Math.max(mYMin, Math.min(mYMax, 0f)));
        int sets = mData.getDataSetCount();
        mPaint.setStyle(Paint.Style.FILL);
        for (int d = 0; d < sets; d++) {
            IBarDataSet set = mData.getDataSetByIndex(d);
            float group = slot * (1f - set.getBarSpacePercent() / 100f);
            float width = group / sets;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float left = xPx(e.getXIndex()) - group / 2f + d * width;
                float top = yPx(e.getVal());
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, base), left + width, Math.max(top, base), mPaint);
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, set, d, e, left + width / 2f, Math.min(top, base));
                }
            }
        }
    }

    /** A dark veil over the highlighted bar's slot. */
    @Override
    protected void drawHighlight(Canvas canvas, IDataSet set, float x, float y) {
        float half = mContent.width() / Math.max(1, mXCount) / 2f;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.argb(60, 0, 0, 0));
        canvas.drawRect(x - half, Math.min(y, mContent.bottom), x + half, mContent.bottom, mPaint);
    }
}
