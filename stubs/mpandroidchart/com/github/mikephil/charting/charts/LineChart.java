/*
 * Stand-in for MPAndroidChart 2.x (com.github.mikephil.charting), written for this project from its
 * call sites. It is not the library's code.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * A plain line chart. onDraw scales every entry of every data set into the view: x from the
 * entry's x index over the x labels, y between min(0, smallest value) and the largest value. It
 * draws the lines in each set's colour with circles at the points, the x labels (skipping
 * getLabelsToSkip() between shown ones), the enabled y axes with min/max labels, optional grid
 * lines, border and grid background, and the description. Without data (or with no entries) it
 * draws "No chart data available." and the no-data description. animateX reveals the lines from
 * left to right.
 */
public class LineChart extends View {

    private static final String NO_DATA_TEXT = "No chart data available.";

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private LineData data;
    private boolean drawBorders;
    private boolean drawGridBackground = true;
    private String description = "Description";
    private String noDataTextDescription;
    private float phaseX = 1f;
    private ValueAnimator animator;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF content = new RectF();
    private final Path path = new Path();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setStyle(Paint.Style.STROKE);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(dp(10));
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setDescription(String desc) {
        this.description = desc;
    }

    public void setNoDataTextDescription(String desc) {
        this.noDataTextDescription = desc;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    /** Redraws from the current data (the data objects are read on every draw). */
    public void notifyDataSetChanged() {
        invalidate();
    }

    /** Reveals the lines from left to right over durationMillis. */
    public void animateX(int durationMillis) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(Math.max(0, durationMillis));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phaseX = 0f;
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        phaseX = 1f;
        super.onDetachedFromWindow();
    }

    /**
     * Draws once per frame with plain Canvas calls and has no legend, no highlighting of touched
     * values and no touch, drag or zoom handling, whereas the library's line chart has all of
     * these on by default.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            drawNoData(canvas);
            return;
        }
        List<String> xVals = data.getXVals();
        int xCount = xVals.size();
        float minY = 0f;
        float maxY = 0f;
        boolean first = true;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry e : set.getYVals()) {
                xCount = Math.max(xCount, e.getXIndex() + 1);
                if (first) {
                    minY = Math.min(0f, e.getVal());
                    maxY = e.getVal();
                    first = false;
                } else {
                    minY = Math.min(minY, e.getVal());
                    maxY = Math.max(maxY, e.getVal());
                }
            }
        }
        if (maxY <= minY) {
            maxY = minY + 1f;
        }

        float pad = dp(8);
        float labelSpace = textPaint.getTextSize() + dp(4);
        float left = getPaddingLeft() + pad + (axisLeft.isEnabled() ? dp(32) : 0);
        float right = getWidth() - getPaddingRight() - pad - (axisRight.isEnabled() ? dp(32) : 0);
        boolean xOnTop = xAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float top = getPaddingTop() + pad + (xOnTop ? labelSpace : 0);
        float bottom = getHeight() - getPaddingBottom() - pad - (xOnTop ? 0 : labelSpace);
        if (right <= left || bottom <= top) {
            return;
        }
        content.set(left, top, right, bottom);

        if (drawGridBackground) {
            fillPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, fillPaint);
        }
        drawGrid(canvas, xCount);
        drawAxes(canvas, xVals, xCount, minY, maxY, xOnTop);
        if (drawBorders) {
            linePaint.setColor(Color.BLACK);
            linePaint.setStrokeWidth(dp(1));
            canvas.drawRect(content, linePaint);
        }

        float lastVisibleX = phaseX * Math.max(1, xCount - 1);
        for (LineDataSet set : data.getDataSets()) {
            drawDataSet(canvas, set, xCount, minY, maxY, lastVisibleX);
        }

        if (description != null && description.length() > 0) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - pad,
                    getHeight() - getPaddingBottom() - dp(2), textPaint);
        }
    }

    private boolean hasEntries() {
        if (data == null) {
            return false;
        }
        for (LineDataSet set : data.getDataSets()) {
            if (set != null && set.getEntryCount() > 0) {
                return true;
            }
        }
        return false;
    }

    private void drawNoData(Canvas canvas) {
        textPaint.setTextAlign(Paint.Align.CENTER);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.drawText(NO_DATA_TEXT, cx, cy, textPaint);
        if (noDataTextDescription != null && noDataTextDescription.length() > 0) {
            canvas.drawText(noDataTextDescription, cx, cy + textPaint.getTextSize() * 1.5f, textPaint);
        }
    }

    private void drawGrid(Canvas canvas, int xCount) {
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(dp(0.5f));
        if (xAxis.isDrawGridLinesEnabled()) {
            for (int i = 0; i < xCount; i++) {
                float x = xPos(i, xCount);
                canvas.drawLine(x, content.top, x, content.bottom, linePaint);
            }
        }
        if ((axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled())
                || (axisRight.isEnabled() && axisRight.isDrawGridLinesEnabled())) {
            for (int i = 0; i <= 4; i++) {
                float y = content.bottom - content.height() * i / 4f;
                canvas.drawLine(content.left, y, content.right, y, linePaint);
            }
        }
    }

    private void drawAxes(Canvas canvas, List<String> xVals, int xCount, float minY, float maxY, boolean xOnTop) {
        linePaint.setStrokeWidth(dp(1));
        float axisY = xOnTop ? content.top : content.bottom;
        linePaint.setColor(xAxis.getAxisLineColor());
        canvas.drawLine(content.left, axisY, content.right, axisY, linePaint);

        textPaint.setTextAlign(Paint.Align.CENTER);
        float labelY = xOnTop ? content.top - dp(4) : content.bottom + textPaint.getTextSize() + dp(2);
        int step = xAxis.getLabelsToSkip() + 1;
        for (int i = 0; i < xVals.size(); i += step) {
            String label = xVals.get(i);
            if (label != null) {
                canvas.drawText(label, xPos(i, xCount), labelY, textPaint);
            }
        }

        if (axisLeft.isEnabled()) {
            linePaint.setColor(axisLeft.getAxisLineColor());
            canvas.drawLine(content.left, content.top, content.left, content.bottom, linePaint);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            drawYLabels(canvas, content.left - dp(4), minY, maxY);
        }
        if (axisRight.isEnabled()) {
            linePaint.setColor(axisRight.getAxisLineColor());
            canvas.drawLine(content.right, content.top, content.right, content.bottom, linePaint);
            textPaint.setTextAlign(Paint.Align.LEFT);
            drawYLabels(canvas, content.right + dp(4), minY, maxY);
        }
    }

    /**
     * Labels only the smallest and largest value at the ends of the axis, whereas the library
     * spreads several evenly spaced labels along it.
     */
    private void drawYLabels(Canvas canvas, float x, float minY, float maxY) {
        float half = textPaint.getTextSize() / 2f;
        canvas.drawText(format(minY), x, content.bottom + half, textPaint);
        canvas.drawText(format(maxY), x, content.top + half, textPaint);
    }

    private void drawDataSet(Canvas canvas, LineDataSet set, int xCount, float minY, float maxY, float lastVisibleX) {
        List<Entry> entries = set.getYVals();
        path.reset();
        boolean started = false;
        for (Entry e : entries) {
            if (e.getXIndex() > lastVisibleX) {
                continue;
            }
            float x = xPos(e.getXIndex(), xCount);
            float y = yPos(e.getVal(), minY, maxY);
            if (started) {
                path.lineTo(x, y);
            } else {
                path.moveTo(x, y);
                started = true;
            }
        }
        linePaint.setColor(set.getColor());
        linePaint.setStrokeWidth(dp(1.5f));
        canvas.drawPath(path, linePaint);

        float radius = dp(4);
        for (Entry e : entries) {
            if (e.getXIndex() > lastVisibleX) {
                continue;
            }
            float x = xPos(e.getXIndex(), xCount);
            float y = yPos(e.getVal(), minY, maxY);
            fillPaint.setColor(set.getCircleColor());
            canvas.drawCircle(x, y, radius, fillPaint);
            fillPaint.setColor(set.getCircleHoleColor());
            canvas.drawCircle(x, y, radius / 2f, fillPaint);
        }
    }

    private float xPos(int index, int xCount) {
        if (xCount <= 1) {
            return content.centerX();
        }
        return content.left + content.width() * index / (float) (xCount - 1);
    }

    private float yPos(float val, float minY, float maxY) {
        return content.bottom - content.height() * (val - minY) / (maxY - minY);
    }

    private static String format(float v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(java.util.Locale.US, "%.1f", v);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
