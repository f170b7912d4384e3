// Part of the Baidu map stand-in. Flat, clickable, draggable and the appear animation do not change how the
// stand-in draws or acts.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    public enum MarkerAnimateType { grow }

    private LatLng position;
    private BitmapDescriptor icon;
    private int zIndex;
    private float alpha = 1f;

    public MarkerOptions position(LatLng position) { this.position = position; return this; }

    public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }

    public MarkerOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }

    public MarkerOptions alpha(float alpha) { this.alpha = alpha; return this; }

    public MarkerOptions flat(boolean flat) { return this; }

    public MarkerOptions clickable(boolean clickable) { return this; }

    public MarkerOptions draggable(boolean draggable) { return this; }

    public MarkerOptions animateType(MarkerAnimateType type) { return this; }

    @Override
    Overlay newOverlay() { return new Marker(position, icon, zIndex, alpha); }
}
