package com.qr.trace.config

/** Set-up of the one-click login page, tied to the login screen's life. */
interface AuthPageConfig {
    fun configAuthPage()

    fun onResume()

    fun release()
}
