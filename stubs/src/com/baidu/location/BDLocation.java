// Part of the Baidu location stand-in: one fix (position, address). The stand-in's fixes are network fixes
// (locType 161) with no radius, direction or place description.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private final double latitude, longitude;
    private final String addrStr;

    public BDLocation(double latitude, double longitude, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
    }

    public int getLocType() { return TypeNetWorkLocation; }

    public double getLatitude() { return latitude; }

    public double getLongitude() { return longitude; }

    public String getAddrStr() { return addrStr; }

    public String getLocationDescribe() { return ""; }

    public float getRadius() { return 0f; }

    public float getDirection() { return 0f; }
}
