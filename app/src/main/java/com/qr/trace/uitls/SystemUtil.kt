/*
 * Reads the device brand, model and Android release from Build.
 */
package com.qr.trace.uitls

import android.os.Build

object SystemUtil {
    fun getPhoneBrand(): String = Build.BRAND

    fun getSystemModel(): String = Build.MODEL

    fun getSystemVersion(): String = Build.VERSION.RELEASE
}
