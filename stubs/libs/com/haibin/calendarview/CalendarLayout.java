/*
 * Stand-in for the haibin CalendarView library's CalendarLayout (com.haibin.calendarview, not
 * served by any registry here): a vertical container; the stand-in month view never folds into a
 * week, so it is always expanded.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isExpand() {
        return true;
    }
}
