/*
 * Immutable latitude and longitude pair, set only by the constructor.
 */
package com.bravavio.ac18pro.module.device_location.bean;

/**
 * A point in degrees.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
