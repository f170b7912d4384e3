package com.qr.trace.baidu;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * One shared Baidu LocationClient for the app: listeners register here, screens start and stop it.
 */
public class LocationService {
    private final LocationClient client;
    private final Object lock = new Object();
    private LocationClientOption mOption;

    public LocationService(Context context) {
        client = new LocationClient(context);
        client.setLocOption(getDefaultLocationClientOption());
    }

    /** True for a real fix (GPS, network or offline); every other type is a failed one. */
    public static boolean isFix(BDLocation location) {
        int type = location.getLocType();
        return type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation || type == BDLocation.TypeOffLineLocation;
    }

    public void registerListener(BDAbstractLocationListener listener) {
        if (listener != null) client.registerLocationListener(listener);
    }

    public void unregisterListener(BDAbstractLocationListener listener) {
        if (listener != null) client.unRegisterLocationListener(listener);
    }

    /** Applies the option; a running client is stopped first and must be started again. */
    public void setLocationOption(LocationClientOption option) {
        if (option == null) return;
        if (client.isStarted()) client.stop();
        client.setLocOption(option);
    }

    /** High accuracy, GPS on, bd09ll coordinates, a fix every 3 s. */
    public LocationClientOption getDefaultLocationClientOption() {
        if (mOption == null) {
            mOption = new LocationClientOption();
            mOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            mOption.setCoorType("bd09ll");
            mOption.setScanSpan(3000);
            mOption.setOpenGps(true);
        }
        return mOption;
    }

    public void start() {
        synchronized (lock) {
            if (!client.isStarted()) client.start();
        }
    }

    public void stop() {
        synchronized (lock) {
            if (client.isStarted()) client.stop();
        }
    }
}
