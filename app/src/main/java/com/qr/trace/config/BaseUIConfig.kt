package com.qr.trace.config

import android.app.Activity

import com.umeng.umverify.UMVerifyHelper

/**
 * Page config for a UI type. The login SDK offers no page styling, so the page keeps its look and
 * these hooks have nothing to set or free.
 */
open class BaseUIConfig(protected val mActivity: Activity?, protected val mAuthHelper: UMVerifyHelper) : AuthPageConfig {
    override fun configAuthPage() {}

    override fun onResume() {}

    override fun release() {}

    companion object {
        @JvmStatic
        fun init(type: Constant.UI_TYPE, activity: Activity?, helper: UMVerifyHelper): AuthPageConfig? = when (type) {
            Constant.UI_TYPE.DIALOG_BOTTOM -> BaseUIConfig(activity, helper)
        }
    }
}
