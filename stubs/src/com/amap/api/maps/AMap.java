// Stand-in for the AMap map controller (com.amap.api.maps): keeps the markers added to it (no renderer here).
package com.amap.api.maps;

import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final UiSettings uiSettings = new UiSettings();
    private final List<MarkerOptions> markers = new ArrayList<>();

    public UiSettings getUiSettings() { return uiSettings; }

    public void addMarker(MarkerOptions options) { markers.add(options); }

    public List<MarkerOptions> getMarkers() { return markers; }
}
