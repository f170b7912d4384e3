/*
 * Broadcast receiver that logs each broadcast it gets and, for connectivity changes, forwards the
 * current network type from NetworkUtilsX.getNetWorkType to the listener passed to its
 * constructor. printlnNetStatus maps those type codes to log lines.
 */
package com.qr.xcy.mvvm_frame.utils.http

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX

class NetWorkBroadcastReceiver constructor(listener: NetWorkChangeListener):BroadcastReceiver(){
        //测试TAG
        var tag: String = NetWorkBroadcastReceiver::class.java.simpleName

        var listener: NetWorkChangeListener? = listener

        override fun onReceive(context: Context?, intent: Intent) {
            LogUtilsX.i(
                NetWorkBroadcastReceiver::class.java.simpleName,
                "NetBroadcastReceiver----->监测到网络状态已改变"
            )
            // Other actions are logged above but not forwarded. A null listener makes the
            // notification a no-op.
            if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
                //把当前网络状态通知监听者
                listener?.onChangeListener(NetworkUtilsX.getNetWorkType())
            }
        }

        fun printlnNetStatus(status: Int) {
            // Codes 1, 2, 3 and 4 log WIFI, 2G, 3G and 4G, -1 logs no network, and any other value
            // logs nothing.
            when (status) {
                1 -> {
                    LogUtilsX.i(tag, "当前网络为WIFI")
                }
                2 -> {
                    LogUtilsX.i(tag, "当前网络为:2G")
                }
                3 -> {
                    LogUtilsX.i(tag, "当前网络为:3G")
                }
                4 -> {
                    LogUtilsX.i(tag, "当前网络为:4G")
                }
                -1 -> {
                    LogUtilsX.i(tag, "当前无网络")
                }
            }
        }

        interface NetWorkChangeListener{
            fun showContent(status: Int)
            fun onChangeListener(status: Int)
        }


}
