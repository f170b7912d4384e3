// Part of the Baidu map stand-in: a point with an image (a dot if it has none).
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    final LatLng position;
    final BitmapDescriptor icon;
    final int zIndex;
    final float alpha;
    private String title;

    Marker(LatLng position, BitmapDescriptor icon, int zIndex, float alpha) {
        this.position = position;
        this.icon = icon;
        this.zIndex = zIndex;
        this.alpha = alpha;
    }

    public LatLng getPosition() { return position; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    /** The stand-in shows no info windows. */
    public void hideInfoWindow() { }
}
