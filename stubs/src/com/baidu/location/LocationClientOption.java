// Part of the Baidu location stand-in: client settings. Only the scan span changes what the stand-in does.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy }

    private int scanSpan;

    public void setOpenGps(boolean openGps) { }

    public void setLocationMode(LocationMode mode) { }

    /** The stand-in has one coordinate system, so the type is not used. */
    public void setCoorType(String coorType) { }

    /** Milliseconds between fixes; below 1000 there is a single fix per start(). */
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }

    public int getScanSpan() { return scanSpan; }
}
