/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which no reachable registry serves:
 * a line chart. It draws the left y axis labels (and the right one's when enabled), the grid
 * lines, the x labels (top or bottom), each data set's line with a circle and the value at each
 * point, and the legend under the chart. At most the visible x range of values shows at once; a
 * horizontal drag moves along the others when dragging is on. animateX draws the lines from left
 * to right over the given time. With no data it says so.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

public class LineChart extends View {

    private LineData data;
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private String description = "Description";
    private String noDataTextDescription;
    private boolean drawGridBackground = true;
    private int gridBackgroundColor = Color.rgb(240, 240, 240);
    private boolean drawBorders;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private float visibleXMin = 1;
    private float visibleXMax = Float.MAX_VALUE;
    private int firstVisibleX;
    private float phaseX = 1f;
    private float lastTouchX;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setData(LineData data) {
        this.data = data;
        firstVisibleX = 0;
        invalidate();
    }


    /** Drops the data; the chart then says it has none. */
    public void clear() {
        data = null;
        firstVisibleX = 0;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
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

    public void setDescription(String desc) {
        description = desc;
        invalidate();
    }

    public void setNoDataTextDescription(String text) {
        noDataTextDescription = text;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
        invalidate();
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
        invalidate();
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        // Stored but never read in this stub, like pinchZoom, so no gesture ever zooms the chart;
        // in MPAndroidChart, scaling is on by default and a pinch zooms it.
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** How many x values show at least and at most at once. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        visibleXMin = Math.max(1, minXRange);
        visibleXMax = Math.max(visibleXMin, maxXRange);
        invalidate();
    }

    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private int xCount() {
        return data == null ? 0 : data.getXVals().size();
    }

    private int visibleCount() {
        int n = xCount();
        return (int) Math.max(1, Math.min(n, Math.min(visibleXMax, Math.max(visibleXMin, n))));
    }

    private float dp(float v) {
        return v * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || xCount() == 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            if (!TextUtils.isEmpty(noDataTextDescription)) {
                canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f + dp(16), paint);
            }
            return;
        }
        float yMin = Math.min(0, data.getYMin());
        float yMax = data.getYMax();
        if (yMax <= yMin) {
            yMax = yMin + 1;
        }
        int labels = axisLeft.getLabelCount();
        if (!axisLeft.isForceLabelsEnabled()) {
            // An unforced count is capped at 6 in this stub. MPAndroidChart takes an unforced
            // count only as a hint and picks rounded label intervals.
            labels = Math.min(labels, 6);
        }

        float legendHeight = dp(Math.max(legend.getFormSize(), 10) + 8);
        paint.setTextSize(dp(axisLeft.getTextSize()));
        float leftLabelWidth = axisLeft.isDrawLabelsEnabled() ? paint.measureText(format(yMax)) + dp(8) : dp(4);
        paint.setTextSize(dp(axisRight.getTextSize()));
        float rightLabelWidth = axisRight.isDrawLabelsEnabled() ? paint.measureText(format(yMax)) + dp(8) : dp(4);
        paint.setTextSize(dp(xAxis.getTextSize()));
        float xLabelHeight = xAxis.isDrawLabelsEnabled() ? dp(xAxis.getTextSize() + 6) : 0;
        // Every position but TOP is drawn as BOTTOM in this stub. In MPAndroidChart, BOTH_SIDED
        // puts labels on both edges, and the INSIDE positions draw them within the chart area.
        boolean xBottom = xAxis.getPosition() != XAxis.XAxisPosition.TOP;

        float left = getPaddingLeft() + leftLabelWidth;
        float right = getWidth() - getPaddingRight() - rightLabelWidth;
        float top = getPaddingTop() + dp(8) + (xBottom ? 0 : xLabelHeight);
        float bottom = getHeight() - getPaddingBottom() - legendHeight - (xBottom ? xLabelHeight : 0);
        if (right <= left || bottom <= top) {
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }

        // y axis labels and grid
        paint.setStrokeWidth(1);
        for (int i = 0; i < labels; i++) {
            float v = yMin + (yMax - yMin) * i / (labels - 1);
            float y = bottom - (bottom - top) * i / (labels - 1);
            if (axisLeft.isDrawGridLinesEnabled()) {
                paint.setColor(axisLeft.getGridColor());
                canvas.drawLine(left, y, right, y, paint);
            }
            if (axisLeft.isDrawLabelsEnabled()) {
                paint.setColor(axisLeft.getTextColor());
                paint.setTextSize(dp(axisLeft.getTextSize()));
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(format(v), left - dp(4), y + dp(3), paint);
            }
            // In this stub, the right labels repeat the left axis's values and label count, and
            // the right axis grid lines are never drawn. MPAndroidChart scales and draws each y
            // axis on its own.
            if (axisRight.isDrawLabelsEnabled()) {
                paint.setColor(axisRight.getTextColor());
                paint.setTextSize(dp(axisRight.getTextSize()));
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(format(v), right + dp(4), y + dp(3), paint);
            }
        }
        if (axisLeft.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(left, top, left, bottom, paint);
        }
        if (axisRight.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            canvas.drawLine(right, top, right, bottom, paint);
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(Color.GRAY);
            float y = xBottom ? bottom : top;
            canvas.drawLine(left, y, right, y, paint);
        }

        int visible = visibleCount();
        firstVisibleX = Math.max(0, Math.min(firstVisibleX, xCount() - visible));
        float step = visible > 1 ? (right - left - dp(16)) / (visible - 1) : 0;
        float x0 = visible > 1 ? left + dp(8) : (left + right) / 2f;

        // x labels and grid
        List<String> xVals = data.getXVals();
        for (int i = 0; i < visible; i++) {
            float x = x0 + i * step;
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setColor(xAxis.getGridColor());
                canvas.drawLine(x, top, x, bottom, paint);
            }
            if (xAxis.isDrawLabelsEnabled()) {
                paint.setColor(xAxis.getTextColor());
                paint.setTextSize(dp(xAxis.getTextSize()));
                paint.setTextAlign(Paint.Align.CENTER);
                String label = xVals.get(firstVisibleX + i);
                canvas.drawText(label == null ? "" : label, x, xBottom ? bottom + dp(xAxis.getTextSize() + 2) : top - dp(4), paint);
            }
        }

        // lines
        canvas.save();
        canvas.clipRect(left, top - dp(12), left + (right - left) * phaseX, bottom + dp(2));
        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            boolean started = false;
            for (Entry e : set.getYVals()) {
                int i = e.getXIndex() - firstVisibleX;
                if (i < 0 || i >= visible) {
                    continue;
                }
                float x = x0 + i * step;
                float y = bottom - (bottom - top) * (e.getVal() - yMin) / (yMax - yMin);
                if (!started) {
                    path.moveTo(x, y);
                    started = true;
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            for (Entry e : set.getYVals()) {
                int i = e.getXIndex() - firstVisibleX;
                if (i < 0 || i >= visible) {
                    continue;
                }
                float x = x0 + i * step;
                float y = bottom - (bottom - top) * (e.getVal() - yMin) / (yMax - yMin);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, dp(set.getCircleSize()), paint);
                paint.setColor(set.getValueTextColor());
                paint.setTextSize(dp(set.getValueTextSize()));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(format(e.getVal()), x, y - dp(set.getCircleSize() + 3), paint);
            }
        }
        canvas.restore();
        paint.setStrokeWidth(1);

        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawRect(left, top, right, bottom, paint);
            paint.setStyle(Paint.Style.FILL);
        }

        // legend
        float lx = getPaddingLeft() + dp(4);
        float ly = getHeight() - getPaddingBottom() - legendHeight / 2f;
        float form = dp(legend.getFormSize());
        for (LineDataSet set : data.getDataSets()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getColor());
            switch (legend.getForm()) {
                case CIRCLE:
                    canvas.drawCircle(lx + form / 2, ly, form / 2, paint);
                    break;
                case LINE:
                    paint.setStrokeWidth(dp(2));
                    canvas.drawLine(lx, ly, lx + form, ly, paint);
                    paint.setStrokeWidth(1);
                    break;
                default:
                    canvas.drawRect(lx, ly - form / 2, lx + form, ly + form / 2, paint);
                    break;
            }
            lx += form + dp(4);
            paint.setColor(legend.getTextColor());
            paint.setTextSize(dp(10));
            paint.setTextAlign(Paint.Align.LEFT);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, lx, ly + dp(4), paint);
            lx += paint.measureText(label) + dp(12);
        }
        if (!TextUtils.isEmpty(description)) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(dp(9));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - dp(4), getHeight() - getPaddingBottom() - dp(4), paint);
        }
    }

    private static String format(float v) {
        return v == (long) v ? String.valueOf((long) v) : String.format(java.util.Locale.US, "%.1f", v);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                int visible = visibleCount();
                if (dragEnabled && visible > 1 && xCount() > visible) {
                    float step = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) visible;
                    int moved = (int) ((lastTouchX - event.getX()) / step);
                    if (moved != 0) {
                        firstVisibleX = Math.max(0, Math.min(xCount() - visible, firstVisibleX + moved));
                        lastTouchX = event.getX();
                        getParent().requestDisallowInterceptTouchEvent(true);
                        invalidate();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
