// Stand-in for the AMap location SDK (a vendor's location service: the real client reports to its maker's servers as
// soon as it is created, which can't be had here). The app creates a client and stops it, and never starts one.
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {
    public AMapLocationClient(Context context) {
    }

    public void stopLocation() {
    }
}
