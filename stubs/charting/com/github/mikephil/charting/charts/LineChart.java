// Stand-in for the chart library's API used by this app, written from the app's calls (plain drawing, no animation).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/** Draws each data set as a line (smoothed when cubic), with optional fill, circles and values. */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int d = 0; d < mData.getDataSetCount(); d++) {
            ILineDataSet set = mData.getDataSetByIndex(d);
            int count = set.getEntryCount();
            if (count == 0) {
                continue;
            }
            Path path = new Path();
            float prevX = 0f;
            float prevY = 0f;
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = xPx(e.getXIndex());
                float y = yPx(e.getVal());
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.isDrawCubicEnabled()) {
                    // Control points sit at the horizontal midpoint, whereas the library shapes
                    // cubic curves with the set's cubic intensity.
                    float mid = (prevX + x) / 2f;
                    path.cubicTo(mid, prevY, mid, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(path);
                fill.lineTo(prevX, mContent.bottom);
                fill.lineTo(xPx(set.getEntryForIndex(0).getXIndex()), mContent.bottom);
                fill.close();
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(set.getColor());
                // The fill uses the line colour at a fixed alpha of 60, whereas the library uses
                // the set's own fill colour and fill alpha.
                mPaint.setAlpha(60);
                canvas.drawPath(fill, mPaint);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(set.getColor());
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                float x = xPx(e.getXIndex());
                float y = yPx(e.getVal());
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setColor(set.getCircleColor(i));
                    canvas.drawCircle(x, y, dp(set.getCircleRadius()), mPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mPaint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, dp(set.getCircleRadius()) / 2f, mPaint);
                    }
                }
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, set, d, e, x, y);
                }
            }
        }
    }

    /** A vertical line through the highlighted value. */
    @Override
    protected void drawHighlight(Canvas canvas, IDataSet set, float x, float y) {
        if (((ILineDataSet) set).isDrawHighlightIndicatorsEnabled()) {
            // Only a vertical line in fixed dark grey is drawn, whereas the library uses the set's
            // highlight colour and by default also draws a horizontal line.
            mPaint.setColor(Color.DKGRAY);
            mPaint.setStrokeWidth(dp(1f));
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
    }
}
