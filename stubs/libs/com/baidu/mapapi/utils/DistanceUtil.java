/*
 * Stand-in for the Baidu map SDK's DistanceUtil (the SDK is not served by any registry here): the
 * distance in metres between two points, as the platform's Location computes it.
 */
package com.baidu.mapapi.utils;

import android.location.Location;

import com.baidu.mapapi.model.LatLng;

public class DistanceUtil {

    private DistanceUtil() {
    }

    public static double getDistance(LatLng a, LatLng b) {
        float[] results = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, results);
        return results[0];
    }
}
