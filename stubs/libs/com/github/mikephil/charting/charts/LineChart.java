/*
 * Stand-in for MPAndroidChart 2.x's LineChart (a renderer; the 2.x API is not served by any
 * registry here): a plain view that keeps the LineData it is given and draws it simply, a legend
 * of the data sets, each set as a plain line with its circles and formatted values, and the x
 * labels under the points.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;
import java.util.Locale;

/**
 * This stub draws no y axis labels or grid lines and handles no touch, drag, zoom or highlight,
 * all of which MPAndroidChart's LineChart provides by default.
 */
public class LineChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private LineData data;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no data or no data sets this stub leaves the view blank, whereas MPAndroidChart's
        // chart draws its no-data text in that case.
        if (data == null || data.getDataSets().isEmpty()) {
            return;
        }
        float dp = getResources().getDisplayMetrics().density;
        List<String> xVals = data.getXVals();
        int count = xVals.size();
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : data.getDataSets()) {
            for (Entry entry : set.getYVals()) {
                min = Math.min(min, entry.getVal());
                max = Math.max(max, entry.getVal());
                count = Math.max(count, entry.getXIndex() + 1);
            }
        }
        if (max <= min) {
            max = min + 1;
        }
        float left = 16 * dp;
        float right = getWidth() - 16 * dp;
        float top = 40 * dp;
        float bottom = getHeight() - 24 * dp;

        paint.setTextSize(10 * dp);
        paint.setStyle(Paint.Style.FILL);
        float legendX = left;
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            canvas.drawRect(legendX, 8 * dp, legendX + 8 * dp, 16 * dp, paint);
            paint.setColor(0xFF333333);
            canvas.drawText(set.getLabel(), legendX + 11 * dp, 16 * dp, paint);
            legendX += 15 * dp + paint.measureText(set.getLabel());
        }
        paint.setColor(0xFFBBBBBB);
        canvas.drawLine(left, bottom, right, bottom, paint);
        paint.setColor(0xFF333333);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xVals.size(); i++) {
            canvas.drawText(xVals.get(i), x(i, count, left, right), bottom + 16 * dp, paint);
        }

        for (int s = 0; s < data.getDataSets().size(); s++) {
            LineDataSet set = data.getDataSets().get(s);
            Path path = new Path();
            List<Entry> entries = set.getYVals();
            for (int i = 0; i < entries.size(); i++) {
                Entry entry = entries.get(i);
                float px = x(entry.getXIndex(), count, left, right);
                float py = y(entry.getVal(), min, max, top, bottom);
                if (i == 0) {
                    path.moveTo(px, py);
                } else {
                    path.lineTo(px, py);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(set.getLineWidth() * dp);
            paint.setColor(set.getColor());
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(set.getValueTextSize() * dp);
            for (Entry entry : entries) {
                float px = x(entry.getXIndex(), count, left, right);
                float py = y(entry.getVal(), min, max, top, bottom);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(px, py, set.getCircleSize() * dp, paint);
                paint.setColor(set.getCircleHoleColor());
                canvas.drawCircle(px, py, set.getCircleSize() * dp / 2, paint);
                paint.setColor(0xFF333333);
                String text = set.getValueFormatter() == null
                        ? String.format(Locale.US, "%.1f", entry.getVal())
                        : set.getValueFormatter().getFormattedValue(entry.getVal(), entry, s, viewPortHandler);
                canvas.drawText(text, px, py - set.getCircleSize() * dp - 3 * dp, paint);
            }
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private static float y(float val, float min, float max, float top, float bottom) {
        return bottom - (val - min) / (max - min) * (bottom - top);
    }

    private static float x(int index, int count, float left, float right) {
        return count <= 1 ? (left + right) / 2 : left + index * (right - left) / (count - 1);
    }
}
