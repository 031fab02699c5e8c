/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate (the SDK is not served by any registry here): a
 * change of centre and zoom, applied to the map's current status.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    private final MapStatus status;
    private final float zoomBy;

    MapStatusUpdate(MapStatus status, float zoomBy) {
        this.status = status;
        this.zoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus current) {
        float zoom = Float.isNaN(status.zoom) ? current.zoom : status.zoom;
        return new MapStatus(status.target != null ? status.target : current.target, zoom + zoomBy);
    }
}
