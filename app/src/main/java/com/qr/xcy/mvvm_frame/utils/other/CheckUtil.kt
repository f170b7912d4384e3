package com.qr.xcy.mvvm_frame.utils.other

object CheckUtil {
    /** Mainland mobile number: 11 digits starting with 1. */
    fun checkMobile(phone: String): Boolean = Regex("1\\d{10}").matches(phone)
}
