/*
 * Stand-in for the Baidu map SDK's SDKInitializer (the SDK is not served by any registry here):
 * the stand-in map has no engine to start, so initialising does nothing.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
