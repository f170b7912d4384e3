/*
 * Keeps one shared stack of open activities and adds assorted app and device helpers. get()
 * returns a single lazily created instance. The add, remove and finish methods all change the same
 * stack and log it through printAppTask afterwards. Only addActivity creates the stack, so
 * removeActivity and currentActivity throw NullPointerException before the first add. The other
 * helpers keep no state: they read identifiers, version data or the IP address, or format times
 * and byte sizes.
 */
package com.qr.xcy.mvvm_frame.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils

import com.qr.xcy.mvvm_frame.utils.http.NetworkUtilsX
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Stack
import java.util.UUID

class AppManager {
    /**
     * This is null until the first addActivity; the last activity pushed counts as the current
     * one.
     */
    private var activitys: Stack<Activity>? = null
    fun addActivity(activity: Activity) {
        if (activitys == null) {
            activitys = Stack<Activity>()
        }
        activitys?.add(activity)
        printAppTask()
    }

    fun removeActivity(activity: Activity) {
        // The elvis throws when the stack was never created; an activity that isn't tracked is
        // skipped, but the stack is still logged.
        if (activitys?.contains(activity) ?: throw NullPointerException()) {
            activitys?.remove(activity)
        }
        printAppTask()
    }

    fun currentActivity(): Activity {
        // lastElement throws NoSuchElementException when the stack exists but is empty.
        return activitys?.lastElement() ?: throw NullPointerException()
    }

    /**
     * The activity is finished even when it was never tracked or the stack is null.
     */
    fun finishActivity(activity: Activity) {
        activitys?.remove(activity)
        activity.finish()
        printAppTask()
    }

    fun finishAllActivity() {
        activitys?.forEach {
            if (it != null) {
                it.finish()
            }
        }
        // Cleared after the loop, so later calls see an empty but non-null stack.
        activitys?.clear()
        printAppTask()
    }


    fun appExit(context: Context) {
        try {
            finishAllActivity()
            System.exit(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun printAppTask() {
        activitys?.apply {
            LogUtilsX.e(AppManager::class.simpleName, activitys?.toString())
        }

    }


    fun getPhoneIdentifier(context: Context): String {
        val identifier =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        // Falls back to a random UUID when ANDROID_ID is null, so that fallback differs on every
        // call.
        return identifier ?: getUUID()
    }

    /**
     * 获取uuid
     */
    fun getUUID(): String {
        val uuid = UUID.randomUUID()
        return uuid.toString()
    }

    fun getIP(context: Context): String {
        return NetworkUtilsX.getIpAddress(context)

    }


    /**
     * 毫秒时间转化为年月日时分
     */
    fun longToDate(milliseconds: Long): String {
        val date = Date(milliseconds)
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
        return dateFormat.format(date)
    }

    /**
     * 转换文件大小
     */
    fun strToPackageSize(size: Long): String {
        var fileSizeString = ""
        // Thresholds are powers of 1024, with one decimal kept; for example, 1536 becomes 1.5 and
        // gives "1.5KB", and 1048576 gives "1.0MB".
        val df = DecimalFormat("###.0")
        var f: Double
        if (size >= 1024 * 1024 * 1024) {
            f = size / (1024.0 * 1024.0 * 1024.0)
            val ds = df.format(f)
            fileSizeString = ds + "GB"
        } else if (size >= 1024 * 1024) {
            f = size / (1024.0 * 1024.0)
            val ds = df.format(f)
            fileSizeString = ds + "MB"
        } else if (size >= 1024) {
            f = size / 1024.0
            val ds = df.format(f)
            fileSizeString = ds + "KB"
        } else if (size < 1024) {
            // Zero and negative sizes both print "0B"; 512 prints "512B".
            if (size <= 0) {
                fileSizeString = "0B"
            } else {
                fileSizeString = size.toInt().toString() + "B"
            }
        }
        return fileSizeString
    }

    /** 获取App版本号  */
    fun getAppVersionName(context: Context): String {
        var versionName: String? = ""
        try {
            val pm = context.packageManager
            val pi = pm.getPackageInfo(context.packageName, 0)
            versionName = pi.versionName
            // A null or blank name returns "", and a lookup failure keeps the initial "", so
            // callers never get null.
            if (versionName == null || versionName.length <= 0) {
                return ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return versionName.toString()
    }



    /** 获取App版本号  */
    fun getAppVersionNumber(context: Context): String {
        var versionNameNumber: String? = ""
        try {
            val pm = context.packageManager
            val pi = pm.getPackageInfo(context.packageName, 0)
            // The integer versionCode is returned as text, for example 12 becomes "12"; on failure
            // the initial "" is returned.
            versionNameNumber = pi.versionCode.toString()
            if (versionNameNumber == null || versionNameNumber.length <= 0) {
                return ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return versionNameNumber.toString()
    }

    /** 获取App名字  */
    fun getAppName(context: Context): String? {
        val pm = context.packageManager
        try {
            val packageInfo = pm.getPackageInfo(context.packageName, 0)
            val labelRes = packageInfo.applicationInfo.labelRes
            return context.resources.getString(labelRes)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

        // Reached only when the package lookup throws NameNotFoundException.
        return null
    }

    /**
     * 获取设备id
     */
    fun getDeviceId(): String? {
        try {
            // Builds "35" followed by one digit per Build field, each the field's length modulo
            // 10. Its hash becomes the UUID's high 64 bits, and the hash of SERIAL, read by
            // reflection, becomes the low bits.
            var m_szDevIDShort =
                    "35" + (Build.BOARD.length % 10) + (Build.BRAND.length % 10) + (Build.CPU_ABI.length % 10) + (Build.DEVICE.length % 10) + (Build.MANUFACTURER.length % 10) + (Build.MODEL.length % 10) + (Build.PRODUCT.length % 10)
            val serial = Build::class.java.getField("SERIAL").get(null).toString()
            return UUID(m_szDevIDShort.hashCode().toLong(), serial.hashCode().toLong()).toString()
        } catch (exception: Exception) {
            var serial = "serial" // 无法读取序列号时使用固定值

            var m_szDevIDShort =
                    "35" + (Build.BOARD.length % 10) + (Build.BRAND.length % 10) + (Build.CPU_ABI.length % 10) + (Build.DEVICE.length % 10) + (Build.MANUFACTURER.length % 10) + (Build.MODEL.length % 10) + (Build.PRODUCT.length % 10)
            // The same digit string supplies the high bits here, so the result depends only on the
            // Build field lengths.
            return UUID(
                    m_szDevIDShort.hashCode().toLong(),
                    serial.hashCode().toLong()
            ).toString()

        }

    }

    fun getIMEI(context: Context): String? { // 先调用DeviceId属性，如果为空则调用ANDROID_ID
        var deviceId: String? = ""
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        deviceId = tm.getDeviceId()
        if (TextUtils.isEmpty(deviceId)) {
            deviceId =
                    Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        }
        return deviceId
    }



    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls to get() still build
         * one instance.
         */
        private val instance by lazy { AppManager() }
        fun get(): AppManager = instance
    }

}
