/*
 * Stand-in for MPAndroidChart 2.x's ViewPortHandler (the 2.x API is not served by any registry
 * here): handed to value formatters, which the code's formatters do not read.
 */
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
