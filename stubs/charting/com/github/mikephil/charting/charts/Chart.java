// Stand-in for the chart library's API used by this app, written from the app's calls (plain drawing, no animation).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart view: keeps its data, legend, description, marker and highlight, and draws the legend
 * and description around what the concrete chart draws in drawChart.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet>> extends View {

    protected T mData;
    protected final Legend mLegend = new Legend();
    protected String mDescription = "";
    protected boolean mTouchEnabled = true;
    protected boolean mHighlightPerTapEnabled = true;
    protected boolean mDrawMarkerViews = true;
    protected MarkerView mMarkerView;
    protected Highlight mHighlight;
    protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public T getData() {
        return mData;
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(String description) {
        mDescription = description;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public boolean isHighlightPerTapEnabled() {
        return mHighlightPerTapEnabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTapEnabled = enabled;
    }

    public void setMarkerView(MarkerView markerView) {
        mMarkerView = markerView;
    }

    public void setDrawMarkerViews(boolean enabled) {
        mDrawMarkerViews = enabled;
    }

    /** Stores the highlight (null clears it) and redraws. */
    public void highlightValue(Highlight highlight) {
        mHighlight = highlight;
        invalidate();
    }

    /**
     * This and both animateY calls only redraw at once, ignoring duration and easing, whereas the
     * library animates the drawing over the given time.
     */
    public void animateX(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis) {
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    /** Draws the data inside the given area. */
    protected abstract void drawChart(Canvas canvas, RectF area);

    /** The value nearest to a touch point, or null. */
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        return null;
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setStyle(Paint.Style.FILL);
        if (mData == null || mData.getEntryCount() == 0) {
            mPaint.setColor(Color.GRAY);
            mPaint.setTextSize(dp(12f));
            mPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        RectF area = new RectF(getPaddingLeft(), getPaddingTop(),
                getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        if (mDescription != null && !mDescription.isEmpty()) {
            mPaint.setColor(Color.BLACK);
            mPaint.setTextSize(dp(9f));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription, area.right - dp(4f), area.bottom - dp(4f), mPaint);
            area.bottom -= mPaint.getFontSpacing() + dp(4f);
        }
        if (mLegend.isEnabled()) {
            drawLegend(canvas, area);
        }
        drawChart(canvas, area);
    }

    /** Draws the legend as one row above or below the chart and takes that row out of the area. */
    private void drawLegend(Canvas canvas, RectF area) {
        List<Integer> colors = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        if (mLegend.getCustomColors() != null && mLegend.getCustomLabels() != null) {
            int n = Math.min(mLegend.getCustomColors().length, mLegend.getCustomLabels().length);
            for (int i = 0; i < n; i++) {
                colors.add(mLegend.getCustomColors()[i]);
                labels.add(mLegend.getCustomLabels()[i]);
            }
        } else {
            for (IDataSet set : mData.getDataSets()) {
                if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                    colors.add(set.getColor());
                    labels.add(set.getLabel());
                }
            }
        }
        if (labels.isEmpty()) {
            return;
        }
        mPaint.setTextSize(dp(mLegend.getTextSize()));
        mPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(8f);
        float gap = dp(mLegend.getXEntrySpace());
        float rowHeight = mPaint.getFontSpacing() + dp(mLegend.getYEntrySpace());
        float width = 0f;
        for (String label : labels) {
            width += form + dp(3f) + mPaint.measureText(label) + gap;
        }
        // Any position other than ABOVE_CHART_RIGHT becomes one row at the bottom left, whereas
        // the library also places legends beside the chart for its RIGHT_OF_CHART and
        // LEFT_OF_CHART positions.
        boolean above = mLegend.getPosition() == Legend.LegendPosition.ABOVE_CHART_RIGHT;
        float x = above ? area.right - width : area.left + dp(4f);
        float baseline = above ? area.top + mPaint.getFontSpacing() : area.bottom - dp(mLegend.getYEntrySpace());
        for (int i = 0; i < labels.size(); i++) {
            mPaint.setColor(colors.get(i));
            float formTop = baseline - form - dp(1f);
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + form / 2f, formTop + form / 2f, form / 2f, mPaint);
            } else {
                canvas.drawRect(x, formTop, x + form, formTop + form, mPaint);
            }
            x += form + dp(3f);
            mPaint.setColor(mLegend.getTextColor());
            canvas.drawText(labels.get(i), x, baseline, mPaint);
            x += mPaint.measureText(labels.get(i)) + gap;
        }
        if (above) {
            area.top += rowHeight;
        } else {
            area.bottom -= rowHeight;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            if (mHighlightPerTapEnabled) {
                highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()));
            }
            performClick();
        } else if (action == MotionEvent.ACTION_MOVE && isHighlightOnDrag()) {
            highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()));
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Whether dragging moves the highlight. */
    protected boolean isHighlightOnDrag() {
        return false;
    }
}
