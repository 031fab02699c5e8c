/*
 * Stand-in for AlertViewTwo, the second date picker the code takes from the limxing library
 * (com.limxing.library, not served by any registry here): the same dialog as AlertView.
 */
package com.limxing.library;

import android.content.Context;

public class AlertViewTwo extends AlertView {

    public AlertViewTwo(String title, Context context, int startYear, int endYear, OnConfirmeListener listener) {
        super(title, context, startYear, endYear, listener);
    }
}
