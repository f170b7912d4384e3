// Stand-in for the AMap location SDK's client options (see AMapLocationClient); the app sets none.
package com.amap.api.location;

public class AMapLocationClientOption {
}
