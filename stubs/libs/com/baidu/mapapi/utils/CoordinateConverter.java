/*
 * Stand-in for the Baidu map SDK's CoordinateConverter (the SDK is not served by any registry
 * here): turns a GPS (WGS-84) point into the map's BD-09 coordinates.
 */
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

import chinamobile.gc.com.utils.CommonUtil;

public class CoordinateConverter {

    public enum CoordType {
        GPS
    }

    private LatLng source;

    public CoordinateConverter from(CoordType type) {
        return this;
    }

    public CoordinateConverter coord(LatLng source) {
        this.source = source;
        return this;
    }

    public LatLng convert() {
        return CommonUtil.convertGPSToBaidu(source);
    }
}
