/*
 * Shows the installed app version and opens the user agreement or privacy policy in WebActivity.
 * Each row starts WebActivity first and then sends the page address and title on the LiveDataBus
 * keys "WEB_URL" and "WEB_TITLE", not as Intent extras.
 */
package com.qr.trace.ui.tab.mine

import android.widget.RelativeLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.qr.trace.R
import com.qr.trace.app.getPrivacyAgreement_url
import com.qr.trace.app.getPrivacyUserAgreement_url
import com.qr.xcy.mvvm_frame.base.BaseActivity
import com.qr.xcy.mvvm_frame.base.jumpActivity
import com.qr.xcy.mvvm_frame.ui.WebActivity
import com.qr.xcy.mvvm_frame.utils.AppManager
import com.qr.xcy.mvvm_frame.utils.LiveDataBus

class AboutActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun initView() {
        // Status bar is white with dark icons, and content is padded below it.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.white).init()

        //获取版本号
        val mVersion: String = AppManager.get().getAppVersionName(this)
        findViewById<TextView>(R.id.text_version).text = mVersion

        //用户协议
        findViewById<RelativeLayout>(R.id.rl_aggrement).setOnClickListener {
            jumpActivity(WebActivity::class.java)
            // postValue hands the value to the main thread later, so it arrives after this click
            // handler returns.
            LiveDataBus.get().with("WEB_URL").postValue(getPrivacyUserAgreement_url())
            LiveDataBus.get().with("WEB_TITLE").postValue("用户协议")
        }

        //隐私政策
        findViewById<RelativeLayout>(R.id.rl_police).setOnClickListener {
            // Same key pair as the agreement row; only the address getter and title text differ.
            jumpActivity(WebActivity::class.java)
            LiveDataBus.get().with("WEB_URL").postValue(getPrivacyAgreement_url())
            LiveDataBus.get().with("WEB_TITLE").postValue("隐私政策")
        }
    }

}
