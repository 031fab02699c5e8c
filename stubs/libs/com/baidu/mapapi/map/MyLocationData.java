/*
 * Stand-in for the Baidu map SDK's MyLocationData (the SDK is not served by any registry here): the
 * user's position and its accuracy, drawn by the stand-in map as a blue dot.
 */
package com.baidu.mapapi.map;

public class MyLocationData {

    final double latitude;
    final double longitude;
    final float accuracy;

    private MyLocationData(Builder builder) {
        this.latitude = builder.latitude;
        this.longitude = builder.longitude;
        this.accuracy = builder.accuracy;
    }

    public static class Builder {

        private double latitude;
        private double longitude;
        private float accuracy;

        public Builder latitude(double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder accuracy(float accuracy) {
            this.accuracy = accuracy;
            return this;
        }

        /** The heading is not drawn. */
        public Builder direction(float direction) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData(this);
        }
    }
}
