package com.qr.trace.uitls

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

import com.qr.xcy.mvvm_frame.utils.AppManager

object AppUtils {
    /**
     * The device id when the app may read it, else ANDROID_ID; "" without a context.
     */
    @SuppressLint("HardwareIds")
    fun getIMEI(context: Context?): String {
        if (context == null) return ""
        val id = try { AppManager.get().getIMEI(context) } catch (e: SecurityException) { null }
        return if (id.isNullOrEmpty()) Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "" else id
    }
}
