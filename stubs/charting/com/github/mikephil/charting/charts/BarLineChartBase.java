// Stand-in for the chart library's API used by this app, written from the app's calls (plain drawing, no animation).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.text.DecimalFormat;

/**
 * A chart with an x axis and left/right y axes. It lays out the axes, draws grid lines, axis
 * lines and labels, lets the subclass draw the data, then draws the highlighted value's marker.
 * Values always use the left axis range.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet>> extends Chart<T> {

    protected final XAxis mXAxis = new XAxis();
    protected final YAxis mAxisLeft = new YAxis();
    protected final YAxis mAxisRight = new YAxis();
    protected boolean mHighlightPerDragEnabled = true;
    protected boolean mPinchZoom = false;
    protected boolean mDoubleTapToZoomEnabled = true;
    protected boolean mScaleEnabled = true;
    protected boolean mDrawGridBackground = true;

    /** Layout of the last draw: the data area, the y range and the number of x slots. */
    protected final RectF mContent = new RectF();
    protected float mYMin;
    protected float mYMax;
    protected int mXCount;

    private final DecimalFormat mYFormat = new DecimalFormat("#0.#");

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public boolean isHighlightPerDragEnabled() {
        return mHighlightPerDragEnabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /**
     * This stub only stores the pinch, double-tap and scale flags set here and in the next two
     * setters, and no gesture zooms or scales the chart, unlike the library, where these settings
     * govern its zoom gestures.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
        invalidate();
    }

    /** Draws the data sets inside mContent. */
    protected abstract void drawData(Canvas canvas);

    /** Draws the mark of the highlighted value at its position. */
    protected void drawHighlight(Canvas canvas, IDataSet set, float x, float y) {
    }

    /** Pixel x of an x index: the first and last index sit on the edges of the data area. */
    protected float xPx(int xIndex) {
        if (mXCount <= 1) {
            return mContent.centerX();
        }
        return mContent.left + xIndex * mContent.width() / (mXCount - 1);
    }

    /** Pixel y of a value on the left axis range. */
    protected float yPx(float value) {
        return mContent.bottom - (value - mYMin) / (mYMax - mYMin) * mContent.height();
    }

    @Override
    protected void drawChart(Canvas canvas, RectF area) {
        mXCount = mData.getXValCount();
        for (IDataSet set : mData.getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                mXCount = Math.max(mXCount, set.getEntryForIndex(i).getXIndex() + 1);
            }
        }
        mYMin = mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinValue() : mData.getYMin();
        mYMax = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaxValue() : mData.getYMax();
        if (!mAxisLeft.isAxisMaxCustom()) {
            float range = mYMax - mYMin;
            mYMax += (range == 0f ? Math.abs(mYMax) + 1f : range) * mAxisLeft.getSpaceTop() / 100f;
        }
        if (mYMax <= mYMin) {
            mYMax = mYMin + 1f;
        }

        float left = labelWidth(mAxisLeft);
        float right = labelWidth(mAxisRight);
        mPaint.setTextSize(dp(mXAxis.getTextSize()));
        float xLabels = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled()
                ? mPaint.getFontSpacing() + dp(4f) : 0f;
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        mContent.set(area.left + Math.max(left, dp(8f)), area.top + (xTop ? xLabels : 0f) + dp(8f),
                area.right - Math.max(right, dp(8f)), area.bottom - (xTop ? 0f : xLabels));
        if (mContent.width() <= 0f || mContent.height() <= 0f) {
            return;
        }

        mPaint.setStyle(Paint.Style.FILL);
        if (mDrawGridBackground) {
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawYAxis(canvas, mAxisLeft, true);
        // The right axis draws its labels from the same left-axis range, whereas in the library
        // each axis gets its own range from the data sets that depend on it.
        drawYAxis(canvas, mAxisRight, false);
        drawXAxis(canvas, xTop);

        canvas.save();
        canvas.clipRect(mContent);
        drawData(canvas);
        canvas.restore();

        if (mHighlight != null) {
            IDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
            Entry e = set == null ? null : set.getEntryForXIndex(mHighlight.getXIndex());
            if (e != null) {
                float x = xPx(e.getXIndex());
                float y = yPx(e.getVal());
                drawHighlight(canvas, set, x, y);
                if (mDrawMarkerViews && mMarkerView != null) {
                    mMarkerView.refreshContent(e, mHighlight);
                    mMarkerView.draw(canvas, x, y);
                }
            }
        }
    }

    /** Width taken by an axis' labels outside the data area. */
    private float labelWidth(YAxis axis) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()
                || axis.getPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART) {
            return 0f;
        }
        mPaint.setTextSize(dp(axis.getTextSize()));
        return Math.max(mPaint.measureText(mYFormat.format(mYMin)),
                mPaint.measureText(mYFormat.format(mYMax))) + dp(8f);
    }

    private void drawYAxis(Canvas canvas, YAxis axis, boolean isLeft) {
        if (!axis.isEnabled()) {
            return;
        }
        int count = Math.max(2, axis.getLabelCount());
        boolean inside = axis.getPosition() == YAxis.YAxisLabelPosition.INSIDE_CHART;
        mPaint.setTextSize(dp(axis.getTextSize()));
        mPaint.setStrokeWidth(dp(0.5f));
        for (int i = 0; i < count; i++) {
            // Labels split the range into equal steps that end exactly at the minimum and maximum,
            // for example 0, 25, 50, 75 and 100 for five labels on 0 to 100; the library rounds
            // the step to a significant number, so its labels can differ.
            float value = mYMin + i * (mYMax - mYMin) / (count - 1);
            float y = yPx(value);
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(axis.getGridColor());
                canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
            }
            if (axis.isDrawLabelsEnabled()) {
                mPaint.setColor(axis.getTextColor());
                boolean alignRight = isLeft != inside;
                mPaint.setTextAlign(alignRight ? Paint.Align.RIGHT : Paint.Align.LEFT);
                float x = isLeft ? mContent.left : mContent.right;
                x += (isLeft == inside ? 1 : -1) * dp(4f);
                canvas.drawText(mYFormat.format(value), x, y + mPaint.getTextSize() / 3f, mPaint);
            }
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setColor(axis.getAxisLineColor());
            mPaint.setStrokeWidth(dp(1f));
            float x = isLeft ? mContent.left : mContent.right;
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
        }
    }

    private void drawXAxis(Canvas canvas, boolean top) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        mPaint.setTextSize(dp(mXAxis.getTextSize()));
        mPaint.setStrokeWidth(dp(0.5f));
        float widest = 0f;
        for (String label : mData.getXVals()) {
            widest = Math.max(widest, label == null ? 0f : mPaint.measureText(label));
        }
        int step = Math.max(1, (int) Math.ceil((widest + dp(6f)) * mXCount / mContent.width()));
        float baseline = top ? mContent.top - dp(4f) : mContent.bottom + dp(2f) + mPaint.getTextSize();
        for (int i = 0; i < mXCount; i += step) {
            float x = xPx(i);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mPaint);
            }
            String label = i < mData.getXValCount() ? mData.getXVals().get(i) : null;
            if (mXAxis.isDrawLabelsEnabled() && label != null) {
                float half = mPaint.measureText(label) / 2f;
                if (mXAxis.isAvoidFirstLastClippingEnabled()) {
                    x = Math.max(half, Math.min(getWidth() - half, x));
                }
                mPaint.setColor(mXAxis.getTextColor());
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(label, x, baseline, mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            mPaint.setStrokeWidth(dp(1f));
            float y = top ? mContent.top : mContent.bottom;
            canvas.drawLine(mContent.left, y, mContent.right, y, mPaint);
        }
    }

    /** The entry at the x slot nearest the touch, from the data set whose value is nearest. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mXCount == 0 || mContent.isEmpty()) {
            return null;
        }
        int xIndex = 0;
        for (int i = 1; i < mXCount; i++) {
            if (Math.abs(xPx(i) - x) < Math.abs(xPx(xIndex) - x)) {
                xIndex = i;
            }
        }
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int d = 0; d < mData.getDataSetCount(); d++) {
            Entry e = mData.getDataSetByIndex(d).getEntryForXIndex(xIndex);
            if (e != null && e.getXIndex() == xIndex && Math.abs(yPx(e.getVal()) - y) < bestDistance) {
                bestDistance = Math.abs(yPx(e.getVal()) - y);
                best = new Highlight(xIndex, d);
            }
        }
        return best;
    }

    @Override
    protected boolean isHighlightOnDrag() {
        return mHighlightPerDragEnabled;
    }

    /** Draws one value's text above a point. */
    protected void drawValue(Canvas canvas, IDataSet set, int dataSetIndex, Entry e, float x, float y) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(set.getValueTextColor());
        mPaint.setTextSize(dp(set.getValueTextSize()));
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(set.getValueFormatter().getFormattedValue(e.getVal(), e, dataSetIndex),
                x, y - dp(5f), mPaint);
    }
}
