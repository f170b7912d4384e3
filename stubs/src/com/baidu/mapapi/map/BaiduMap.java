// Part of the Baidu map stand-in: keeps what the code puts on the map (overlays, camera, location layer,
// marker click listener) for its MapView to draw. Read access for tests: getOverlays(), getMapStatus(),
// getMyLocationData(); performMarkerClick(Marker) plays a tap on a marker.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(null, 12f);
    MyLocationData myLocationData;
    boolean myLocationEnabled;
    MyLocationConfiguration myLocationConfiguration;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView view) { this.view = view; }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status);
        view.postInvalidate();
    }

    /** Moves the camera at once (the stand-in does not animate). */
    public void animateMapStatus(MapStatusUpdate update) { setMapStatus(update); }

    public MapStatus getMapStatus() { return status; }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        view.postInvalidate();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlay.map = null;
        overlays.remove(overlay);
        view.postInvalidate();
    }

    public List<Overlay> getOverlays() { return Collections.unmodifiableList(new ArrayList<>(overlays)); }

    /** Removes every overlay. */
    public void clear() {
        for (Overlay o : overlays) o.map = null;
        overlays.clear();
        view.postInvalidate();
    }

    public void setMyLocationData(MyLocationData data) { myLocationData = data; view.postInvalidate(); }

    public MyLocationData getMyLocationData() { return myLocationData; }

    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; view.postInvalidate(); }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        view.postInvalidate();
    }

    /** The stand-in has no traffic layer. */
    public void setTrafficEnabled(boolean enabled) { }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    /** A tap on a marker of this map: calls the marker click listener; returns its answer (false if none). */
    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && overlays.contains(marker) && markerClickListener.onMarkerClick(marker);
    }
}
