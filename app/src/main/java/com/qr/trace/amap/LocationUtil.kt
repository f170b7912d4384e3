package com.qr.trace.amap

import android.app.Activity
import android.content.Context
import android.location.LocationManager

import java.lang.ref.WeakReference

object LocationUtil {
    /** True when the GPS or the network location provider is switched on. */
    fun isOpenGps(activity: WeakReference<Activity>): Boolean {
        val lm = activity.get()?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }
}
