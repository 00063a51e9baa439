// Stand-in for the Baidu location SDK (not served): a position as LocationClient reports it, built from an Android Location.
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;

import java.io.Serializable;

public class BDLocation implements Serializable {

    /** Location types: a GPS fix, a cached fix, a network fix. */
    public static final int TypeGpsLocation = 61;
    public static final int TypeCacheLocation = 65;
    public static final int TypeNetWorkLocation = 161;

    private final double longitude;
    private final double latitude;
    private final double altitude;
    private final float radius;
    private final int locType;
    private final String coorType;

    public BDLocation(Location location, String coorType) {
        this.longitude = location.getLongitude();
        this.latitude = location.getLatitude();
        this.altitude = location.getAltitude();
        this.radius = location.getAccuracy();
        this.locType = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
        this.coorType = coorType;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public float getRadius() {
        return radius;
    }

    public int getLocType() {
        return locType;
    }

    public String getCoorType() {
        return coorType;
    }
}
