/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize sums
 * file sizes recursively through getFolderSize and formats the total with getFormatSize.
 * clearAllCache empties folders recursively through deleteDir. Both methods touch the external
 * cache only while external storage reports mounted.
 */
package com.qr.trace.uitls

import android.content.Context
import android.os.Environment

import java.io.File
import java.math.BigDecimal

/**
 * Size and clearing of the app's cache folders (internal and external).
 */
object CleanDataUtils {
    fun getTotalCacheSize(context: Context): String {
        var size = getFolderSize(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) size += getFolderSize(context.externalCacheDir)
        return getFormatSize(size.toDouble())
    }

    fun clearAllCache(context: Context) {
        deleteDir(context.cacheDir)
        if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) deleteDir(context.externalCacheDir)
    }

    /** Deletes what the folder holds; the folder itself stays. */
    private fun deleteDir(dir: File?) {
        // Empties a subfolder before deleting it, because File.delete fails on a directory that is
        // not empty.
        dir?.listFiles()?.forEach { if (it.isDirectory) deleteDir(it); it.delete() }
    }

    private fun getFolderSize(file: File?): Long {
        if (file == null || !file.exists()) return 0
        if (!file.isDirectory) return file.length()
        return file.listFiles()?.sumOf { getFolderSize(it) } ?: 0
    }

    /** 0 -> "0.0Byte", 2048 -> "2.00KB", then "MB", "GB", "TB". */
    fun getFormatSize(size: Double): String {
        var value = size / 1024
        if (value < 1) return size.toString() + "Byte"
        for (unit in arrayOf("KB", "MB", "GB")) {
            // Example: 3145728 bytes gives 3072 KB, which is not below 1024, so it is divided
            // again to 3 MB and reads "3.00MB".
            if (value / 1024 < 1) return BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + unit
            value /= 1024
        }
        return BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB"
    }
}
