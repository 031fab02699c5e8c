/*
 * Stand-in for the Baidu map SDK's MyLocationConfiguration (the SDK is not served by any registry
 * here): only the display mode the code names.
 */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public enum LocationMode {
        NORMAL
    }
}
