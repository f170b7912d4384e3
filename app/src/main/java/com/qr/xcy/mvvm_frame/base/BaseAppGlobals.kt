/*
 * Process-wide globals held in one companion object: two mutable flags, a set of string key names
 * and a static Context. @JvmField exposes each as a plain static field, so Java code reads them
 * without getters. setContext has to be called before get(), which otherwise throws.
 */
package com.qr.xcy.mvvm_frame.base

import android.content.Context

open class BaseAppGlobals {
    companion object{
        @JvmField
        var hideFloatStatus = true
        @JvmField
        var wechatText = ""
        @JvmField
        val IS_LOGIN = "IS_LOGIN"
        @JvmField
        val IS_VIP = "IS_VIP"
        @JvmField
        val IS_FRIST = "IS_FRIST"
        @JvmField
        val IS_SPECIAL_VIP = "IS_SPECIAL_VIP"
        @JvmField
        val USE_CUSTOM_URL = "USE_CUSTOM_URL"
        @JvmField
        val LOGIN = "LOGIN"
        @JvmField
        val IS_PASSWORD = "IS_PASSWORD"
        @JvmField
        val SIGNOUT = "SIGNOUT"
        @JvmField
        val TOKEN = "TOKEN"
        @JvmField
        val VIDEO_AD_URL = "VIDEO_AD_URL"

        /**
         * Unlike most keys here, this value differs from its name: it is VERSION.
         */
        @JvmField
        val APP_VERSION = "VERSION"
        @JvmField
        val PHONE = "PHONE"
        @JvmField
        val REFERNECE = "REFERNECE"

        @JvmField
        val WEB_URL = "WEB_URL"
        @JvmField
        val WEB_TITLE = "WEB_TITLE"
        @JvmField
        val RESULT = "RESULT"
        @JvmField
        val EQUAL_VERSION = "EQUAL_VERSION"
        @JvmField
        val CUTOVERTAB = "CUTOVERTAB"
        @JvmField
        val FIRST_POSITION = "FIRST_POSITION"

        @JvmField
        val CONTENT_POSITION = "CONTENT_POSITION"
        @JvmField
        val CONTENT_DATA = "CONTENT_DATA"


        @JvmField
        val PHOTO_POSITION = "PHOTO_POSITION"
        @JvmField
        val PHOTO_URLS = "PHOTO_URLS"
        @JvmField
        val PHOTO_URL = "PHOTO_URL"

        /**
         * const values are inlined at each use site, so changing them requires recompiling the
         * callers.
         */
        const val md5Appid = ""
        const val md5Appkey = ""
        const val md5AppVersion = ""

        //全局context
        private var mContext: Context? = null
        fun setContext(context: Context) {
            mContext = context
        }
        fun get(): Context {
            // The !! throws NullPointerException when setContext has not yet run.
            return mContext!!
        }
    }


}
