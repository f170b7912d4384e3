// Part of the AMap map stand-in: makes a marker image from a view (nothing is drawn here).
package com.amap.api.maps.model;

import android.view.View;

public class BitmapDescriptorFactory {
    public static BitmapDescriptor fromView(View view) { return new BitmapDescriptor(); }
}
