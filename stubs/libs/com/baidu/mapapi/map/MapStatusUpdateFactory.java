/*
 * Stand-in for the Baidu map SDK's MapStatusUpdateFactory (the SDK is not served by any registry
 * here).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdateFactory {

    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status, 0);
    }

    public static MapStatusUpdate newLatLng(LatLng target) {
        return new MapStatusUpdate(new MapStatus(target, Float.NaN), 0);
    }

    public static MapStatusUpdate zoomBy(float amount) {
        return new MapStatusUpdate(new MapStatus(null, Float.NaN), amount);
    }
}
