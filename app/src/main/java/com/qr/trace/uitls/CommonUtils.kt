package com.qr.trace.uitls

object CommonUtils {
    private var lastClickTime = 0L

    /** True when called again within 500 ms of the last accepted click. */
    fun isFastDoubleClick(): Boolean {
        val time = System.currentTimeMillis()
        if (time - lastClickTime in 0 until 500) return true
        lastClickTime = time
        return false
    }
}
