/*
 * Stand-in for the haibin CalendarView library's Calendar (com.haibin.calendarview, not served by
 * any registry here): a day (month 1-12), the scheme text and colour a caller marks it with, and
 * its Chinese lunar day from the platform's ChineseCalendar.
 */
package com.haibin.calendarview;

import android.icu.util.ChineseCalendar;
import android.os.Build;

import java.util.GregorianCalendar;

public class Calendar {

    private static final String NUMBERS = "一二三四五六七八九十";
    private static final String MONTHS = "正二三四五六七八九十冬腊";

    private int year;
    private int month;
    private int day;
    private String scheme;
    private int schemeColor;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    /** The colour to mark the day with; 0 when none was set. */
    int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    /** The lunar day, e.g. "初八" or "廿三"; the first of a lunar month gives the month, e.g. "正月". */
    public String getLunar() {
        if (Build.VERSION.SDK_INT < 24) {
            return "";
        }
        ChineseCalendar lunar = new ChineseCalendar(new GregorianCalendar(year, month - 1, day).getTime());
        int lunarDay = lunar.get(ChineseCalendar.DAY_OF_MONTH);
        if (lunarDay == 1) {
            String leap = lunar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "";
            return leap + MONTHS.charAt(lunar.get(ChineseCalendar.MONTH)) + "月";
        }
        if (lunarDay <= 10) {
            return "初" + NUMBERS.charAt(lunarDay - 1);
        }
        if (lunarDay < 20) {
            return "十" + NUMBERS.charAt(lunarDay - 11);
        }
        if (lunarDay == 20) {
            return "二十";
        }
        return lunarDay < 30 ? "廿" + NUMBERS.charAt(lunarDay - 21) : "三十";
    }

    int key() {
        return year * 10000 + month * 100 + day;
    }
}
