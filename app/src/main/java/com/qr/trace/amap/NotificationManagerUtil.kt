/*
 * Posts one ongoing notification through a single shared instance reached by get(). Callers pass
 * the activity in a WeakReference, and nothing happens once it has been collected. On Android 8
 * and later the low-importance channel is created before the builder that names it. The
 * notification always goes out under the same id, so each call replaces the previous one instead
 * of adding another.
 */
package com.qr.trace.amap

import android.app.Activity
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import com.qr.trace.R

import java.lang.ref.WeakReference

/**
 * The ongoing "正在定位" notification shown while location runs; tapping it returns to the activity.
 */
class NotificationManagerUtil private constructor() {
    companion object {
        const val CHANNEL_ID = "location"
        const val NOTIFICATION_ID = 1001
        private val instance by lazy { NotificationManagerUtil() }
        fun get(): NotificationManagerUtil = instance
    }

    fun buildNotification(activity: WeakReference<Activity>) {
        val act = activity.get() ?: return
        val manager = act.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, "定位", NotificationManager.IMPORTANCE_LOW))
            Notification.Builder(act, CHANNEL_ID)
        } else Notification.Builder(act)
        // The intent targets the calling activity's own class, so a tap brings that screen back.
        // Recent Android versions require a mutability flag on a PendingIntent, and FLAG_IMMUTABLE
        // supplies it.
        val pendingIntent = PendingIntent.getActivity(act, 0, Intent(act, act.javaClass), PendingIntent.FLAG_IMMUTABLE)
        val notification = builder.setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(act.applicationInfo.loadLabel(act.packageManager))
            .setContentText("正在定位")
            .setContentIntent(pendingIntent)
            .setOngoing(true)
            .build()
        manager.notify(NOTIFICATION_ID, notification)
    }
}
