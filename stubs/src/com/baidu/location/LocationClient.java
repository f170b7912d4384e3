// Stand-in for the Baidu location client (com.baidu.location), the device's location service: while
// started, it reports the position that system property "stub.location" gives ("lat,lng" or
// "lat,lng,address"; unset: no fix) to each registered listener on the main thread, once at start() and then
// every scan span (if >= 1000 ms).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            deliver();
            if (option.getScanSpan() >= 1000) handler.postDelayed(this, option.getScanSpan());
        }
    };

    public LocationClient(Context context) { }

    public void setLocOption(LocationClientOption option) { this.option = option != null ? option : new LocationClientOption(); }

    public LocationClientOption getLocOption() { return option; }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) { listeners.remove(listener); }

    public boolean isStarted() { return started; }

    public void start() {
        if (started) return;
        started = true;
        handler.post(tick);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(tick);
    }

    private void deliver() {
        String setting = System.getProperty("stub.location");
        if (setting == null || setting.trim().isEmpty()) return;
        String[] parts = setting.split(",", 3);
        BDLocation fix = new BDLocation(Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
                parts.length > 2 ? parts[2].trim() : "");
        for (BDLocationListener l : new ArrayList<>(listeners)) l.onReceiveLocation(fix);
    }
}
