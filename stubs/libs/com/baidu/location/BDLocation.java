/*
 * Stand-in for the Baidu location SDK's BDLocation (the SDK is not served by any registry here):
 * one fix in the coordinate type the options asked for, with its accuracy and, where the
 * platform's Geocoder answers, its address and city.
 */
package com.baidu.location;

public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final float radius;
    private final String addrStr;
    private final String city;

    BDLocation(double latitude, double longitude, float radius, String addrStr, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.addrStr = addrStr;
        this.city = city;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The accuracy in metres. */
    public float getRadius() {
        return radius;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }
}
