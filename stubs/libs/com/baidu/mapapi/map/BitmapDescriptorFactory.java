/*
 * Stand-in for the Baidu map SDK's BitmapDescriptorFactory (the SDK is not served by any registry
 * here).
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
