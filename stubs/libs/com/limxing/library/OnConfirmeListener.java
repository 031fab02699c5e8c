/*
 * Stand-in for the limxing AlertView library's OnConfirmeListener (com.limxing.library, not served
 * by any registry here): receives the confirmed date as "yyyy年MM月dd日".
 */
package com.limxing.library;

public interface OnConfirmeListener {

    void result(String date);
}
