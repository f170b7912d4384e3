/*
 * Density conversion and a shorter jumpActivity call for activities.
 */
package com.qr.xcy.mvvm_frame.base

import android.app.Activity
import android.content.res.Resources

/** dp to px with the display density. */
fun dp2px(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

/**
 * The JVM name is needed because this function and dp2px(dp) would both compile to a static
 * dp2px(int).
 */
@JvmName("intDp2px")
fun Int.dp2px(): Float = dp2px(this)

fun <T> Activity.jumpActivity(targetClz: Class<T>, finish: Boolean = false) = jumpActivity(this, targetClz, finish)
