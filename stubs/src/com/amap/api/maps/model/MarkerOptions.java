// Part of the AMap map stand-in: a marker's position and image (flatness and anchor: nothing is drawn here).
package com.amap.api.maps.model;

public class MarkerOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }

    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }

    public MarkerOptions setFlat(boolean flat) { return this; }

    public MarkerOptions anchor(float u, float v) { return this; }

    public LatLng getPosition() { return position; }

    public BitmapDescriptor getIcon() { return icon; }
}
