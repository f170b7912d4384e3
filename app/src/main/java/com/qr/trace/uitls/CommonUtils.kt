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

    /** Compares dotted versions part by part: "1.0.10" > "1.0.9", "1.1" > "1.0.0"; a non-numeric part counts as 0. */
    fun compareVersion(a: String, b: String): Int {
        val x = a.split(".").map { it.toIntOrNull() ?: 0 }
        val y = b.split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(x.size, y.size)) {
            val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
            if (c != 0) return c
        }
        return 0
    }
}
