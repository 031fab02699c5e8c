/*
 * Stand-in for MPAndroidChart 2.x's ValueFormatter (the 2.x API is not served by any registry
 * here): turns a point's value into the text drawn above it.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface ValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
