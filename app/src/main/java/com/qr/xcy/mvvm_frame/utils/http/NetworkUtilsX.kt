/*
 * Network helpers. getNetWorkType reads the active connection through the app-global context's
 * ConnectivityManager and maps it to a small integer code. getIpAddress scans every interface's
 * addresses for the first suitable IPv4 one.
 */
package com.qr.xcy.mvvm_frame.utils.http

import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.qr.xcy.mvvm_frame.base.BaseAppGlobals
import java.net.Inet4Address
import java.net.NetworkInterface

object NetworkUtilsX {
    /** 1 WIFI, 2/3/4 mobile 2G/3G/4G (newer or unknown mobile counts as 4), -1 no network. */
    @Suppress("DEPRECATION")
    fun getNetWorkType(): Int {
        val cm = BaseAppGlobals.get().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = cm.activeNetworkInfo
        // A network that is present but not connected also gives -1.
        if (info == null || !info.isConnected) return -1
        // Any connected type other than mobile, such as Ethernet, also reads as 1.
        if (info.type != ConnectivityManager.TYPE_MOBILE) return 1
        // Mobile subtypes are grouped by generation. For example, LTE falls into else and gives 4,
        // as does an unknown subtype.
        return when (info.subtype) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN -> 2
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0, TelephonyManager.NETWORK_TYPE_EVDO_A,
            TelephonyManager.NETWORK_TYPE_HSDPA, TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD, TelephonyManager.NETWORK_TYPE_HSPAP -> 3
            else -> 4
        }
    }

    /** First non-loopback IPv4 address of the device, "" when there is none. */
    fun getIpAddress(context: Context): String = try {
        // Interfaces and addresses are taken in enumeration order, so the first match wins. An
        // empty enumeration or any exception gives "".
        NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress ?: ""
    } catch (e: Exception) {
        ""
    }
}
