/*
 * Stand-in for the haibin CalendarView (com.haibin.calendarview, not served by any registry here):
 * a month of days under a week header, each scheme day marked with its colour (a filled circle, or
 * a small dot when the scheme has no colour), the selected day ringed. A tap selects a day, a long
 * press reports it, a sideways fling moves a month; showYearSelectLayout shows the twelve months
 * of a year (a fling moves a year) and a tap opens that month. Moving to another month selects its
 * first day, or today in the current month.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarView extends View {

    public interface OnDateSelectedListener {
        void onDateSelected(Calendar calendar, boolean isClick);
    }

    public interface OnDateLongClickListener {
        void onDateLongClick(Calendar calendar);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private static final String WEEK = "日一二三四五六";

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private final java.util.Calendar today = java.util.Calendar.getInstance();
    private final Map<Integer, Calendar> schemes = new HashMap<>();
    private int year = today.get(java.util.Calendar.YEAR);
    private int month = today.get(java.util.Calendar.MONTH) + 1;
    private Calendar selected = day(year, month, today.get(java.util.Calendar.DAY_OF_MONTH));
    private boolean yearMode;
    private int pickerYear;
    private OnDateSelectedListener dateSelectedListener;
    private OnDateLongClickListener dateLongClickListener;
    private boolean preventLongPressedSelect;
    private OnMonthChangeListener monthChangeListener;
    private OnYearChangeListener yearChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    /**
     * The attrs go only to View, so none of the library's calendar attributes (week start,
     * colours, year range, month view class) are read, and weeks here always begin on Sunday.
     */
    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                tap(e.getX(), e.getY(), false);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                tap(e.getX(), e.getY(), true);
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                int step = velocityX < 0 ? 1 : -1;
                if (yearMode) {
                    pickerYear += step;
                    invalidate();
                    if (yearChangeListener != null) {
                        yearChangeListener.onYearChange(pickerYear);
                    }
                } else {
                    // Fling paging has no bounds here, unlike the library, which keeps months and
                    // years within its min_year and max_year attributes.
                    int index = year * 12 + month - 1 + step;
                    showMonth(index / 12, index % 12 + 1);
                }
                return true;
            }
        });
    }

    public int getCurYear() {
        return today.get(java.util.Calendar.YEAR);
    }

    public int getCurMonth() {
        return today.get(java.util.Calendar.MONTH) + 1;
    }

    public int getCurDay() {
        return today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.dateSelectedListener = listener;
    }

    public void setOnDateLongClickListener(OnDateLongClickListener listener, boolean preventLongPressedSelect) {
        this.dateLongClickListener = listener;
        this.preventLongPressedSelect = preventLongPressedSelect;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        this.monthChangeListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        this.yearChangeListener = listener;
    }

    public void setSchemeDate(List<Calendar> dates) {
        schemes.clear();
        for (Calendar date : dates) {
            schemes.put(date.key(), date);
        }
        invalidate();
    }

    public void scrollToCurrent() {
        showMonth(getCurYear(), getCurMonth());
    }

    public void showYearSelectLayout(int year) {
        pickerYear = year;
        yearMode = true;
        invalidate();
    }

    private void showMonth(int newYear, int newMonth) {
        boolean changed = newYear != year || newMonth != month;
        year = newYear;
        month = newMonth;
        yearMode = false;
        boolean current = year == getCurYear() && month == getCurMonth();
        selected = day(year, month, current ? getCurDay() : 1);
        invalidate();
        if (changed && monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(selected, false);
        }
    }

    private void tap(float x, float y, boolean longPress) {
        float cellWidth = getWidth() / (yearMode ? 3f : 7f);
        float top = headerHeight();
        if (y < top || getWidth() == 0) {
            return;
        }
        int column = Math.min((int) (x / cellWidth), yearMode ? 2 : 6);
        int row = (int) ((y - top) / rowHeight());
        if (yearMode) {
            if (!longPress && row < 4) {
                showMonth(pickerYear, row * 3 + column + 1);
            }
            return;
        }
        int dayOfMonth = row * 7 + column - firstWeekday() + 1;
        if (dayOfMonth < 1 || dayOfMonth > daysInMonth()) {
            return;
        }
        Calendar date = day(year, month, dayOfMonth);
        if (longPress && dateLongClickListener != null) {
            dateLongClickListener.onDateLongClick(date);
            if (preventLongPressedSelect) {
                return;
            }
        }
        selected = date;
        invalidate();
        if (dateSelectedListener != null) {
            dateSelectedListener.onDateSelected(date, true);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = (int) (width / 7f * 0.8f * 6 + width / 7f * 0.6f);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / (yearMode ? 3f : 7f);
        float header = headerHeight();
        float rowHeight = rowHeight();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(Math.min(cellWidth, rowHeight) * 0.35f);
        paint.setColor(0xFF666666);
        if (yearMode) {
            canvas.drawText(pickerYear + "年", getWidth() / 2f, header * 0.7f, paint);
            for (int m = 0; m < 12; m++) {
                paint.setColor(pickerYear == selected.getYear() && m + 1 == selected.getMonth() ? 0xFF1E88E5 : 0xFF333333);
                canvas.drawText((m + 1) + "月", cellWidth * (m % 3 + 0.5f), header + rowHeight * (m / 3 + 0.6f), paint);
            }
            return;
        }
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK.substring(i, i + 1), cellWidth * (i + 0.5f), header * 0.7f, paint);
        }
        float radius = Math.min(cellWidth, rowHeight) * 0.4f;
        for (int d = 1; d <= daysInMonth(); d++) {
            int cell = firstWeekday() + d - 1;
            float cx = cellWidth * (cell % 7 + 0.5f);
            float cy = header + rowHeight * (cell / 7 + 0.5f);
            Calendar scheme = schemes.get(day(year, month, d).key());
            int textColor = 0xFF333333;
            paint.setStyle(Paint.Style.FILL);
            if (scheme != null && scheme.getSchemeColor() != 0) {
                paint.setColor(scheme.getSchemeColor());
                canvas.drawCircle(cx, cy, radius, paint);
                int c = scheme.getSchemeColor();
                textColor = Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114 < 150000 ? 0xFFFFFFFF : 0xFF333333;
            } else if (scheme != null) {
                paint.setColor(0xFF90A4AE);
                canvas.drawCircle(cx, cy + radius * 0.75f, radius * 0.12f, paint);
            }
            if (selected.getYear() == year && selected.getMonth() == month && selected.getDay() == d) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(radius * 0.12f);
                paint.setColor(0xFF1E88E5);
                canvas.drawCircle(cx, cy, radius, paint);
                paint.setStyle(Paint.Style.FILL);
            }
            boolean isToday = year == getCurYear() && month == getCurMonth() && d == getCurDay();
            paint.setColor(isToday && textColor != 0xFFFFFFFF ? 0xFF1E88E5 : textColor);
            // Only the day number and scheme text are drawn, whereas the library's default month
            // view also draws the lunar day from Calendar.getLunar() under each number.
            canvas.drawText(String.valueOf(d), cx, cy + paint.getTextSize() * 0.35f, paint);
            if (scheme != null && scheme.getScheme() != null && !scheme.getScheme().isEmpty()) {
                float size = paint.getTextSize();
                paint.setTextSize(size * 0.6f);
                canvas.drawText(scheme.getScheme(), cx, cy + radius * 0.9f, paint);
                paint.setTextSize(size);
            }
        }
    }

    private float headerHeight() {
        return getWidth() / 7f * 0.6f;
    }

    private float rowHeight() {
        return (getHeight() - headerHeight()) / (yearMode ? 4f : 6f);
    }

    /** The column (0 = Sunday) of the shown month's first day. */
    private int firstWeekday() {
        return new GregorianCalendar(year, month - 1, 1).get(java.util.Calendar.DAY_OF_WEEK) - 1;
    }

    private int daysInMonth() {
        return new GregorianCalendar(year, month - 1, 1).getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }
}
