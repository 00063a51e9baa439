/*
 * Serializable value holder for one position; each field reads 0.0 until its setter is called, so
 * a fresh model reports longitude 0 and latitude 0.
 */
package com.ixrirex.firstgrid.commontools.location;

import java.io.Serializable;

/**
 * One position (degrees and metres) as the location service reports it.
 */
public class LocationModel implements Serializable {

    private double longitude;
    private double latitude;
    private double altitude;

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }
}
