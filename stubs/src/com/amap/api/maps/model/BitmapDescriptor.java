// Part of the AMap map stand-in: a marker image (the code only passes it on).
package com.amap.api.maps.model;

public class BitmapDescriptor {
}
