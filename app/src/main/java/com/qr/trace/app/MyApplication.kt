/*
 * Sets up process-wide state once at start. The global context is stored and MMKV initialised
 * first, then the WeChat and QQ settings are handed to PlatformConfig, and then the shared
 * location service and push are started. The companion also holds two mutable values: the
 * red-packet service fee and the shop switch.
 */
package com.qr.trace.app

import android.app.Application
import cn.jpush.android.api.JPushInterface
import com.qr.perfect.share.util.PlatformConfig
import com.qr.trace.baidu.LocationService
import com.qr.xcy.mvvm_frame.base.BaseAppGlobals
import com.tencent.mmkv.MMKV

class MyApplication : Application() {
    /**
     * This is lateinit, so reading it before onCreate has run throws.
     */
    lateinit var locationService: LocationService

    override fun onCreate() {
        super.onCreate()
        BaseAppGlobals.setContext(this)
        MMKV.initialize(this)
        // 分享/登录/支付所用的平台参数 (占位值)
        PlatformConfig.setWeiXin(WX_APP_ID)
        PlatformConfig.setWeiXinSecret(WX_APP_SECRET)
        PlatformConfig.setQQZone(QQ_APP_ID)
        PlatformConfig.setQQFileProvider("com.qr.xcy.mvvm_frame_trace_fileprovider")
        locationService = LocationService(applicationContext)
        JPushInterface.init(this)
    }

    companion object {
        const val WX_APP_ID = "wx-appid-not-set"
        const val WX_APP_SECRET = "wx-secret-not-set"
        const val QQ_APP_ID = "qq-appid-not-set"

        /** 红包服务费 (元), 来自配置 */
        var PRICE: Double = 0.0
        /** 是否显示商城: 1 显示, 0 不显示 */
        var ISSHOP: Int = 0
    }
}
