// Stand-in for the Baidu coordinate converter (com.baidu.mapapi.utils). The stand-in map and location use one
// coordinate system for everything, so converting gives back the same point.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
    public enum CoordType { COMMON }

    private LatLng point;

    public CoordinateConverter from(CoordType type) { return this; }

    public CoordinateConverter coord(LatLng point) {
        this.point = point;
        return this;
    }

    public LatLng convert() { return point; }
}
