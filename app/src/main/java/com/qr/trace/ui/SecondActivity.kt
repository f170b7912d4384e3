/*
 * Shows a splash screen driven by a config posted on the "ADDATA" bus key. Each config loads its
 * index_screen image as the background and starts a countdown of screen_second seconds on the
 * label. When the countdown ends, the screen opens MainActivity if mmkv holds IS_LOGIN as true, or
 * LoginActivity otherwise, and finishes itself.
 */
package com.qr.trace.ui

import androidx.lifecycle.Observer

import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.bean.ConfigDataBean
import com.qr.trace.databinding.ActivitySecondBinding
import com.qr.trace.vm.LoginViewModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseActivity
import com.qr.xcy.mvvm_frame.base.mmkv
import com.qr.xcy.mvvm_frame.base.jumpActivity
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.qr.xcy.mvvm_frame.utils.TimerHelper
import com.qr.xcy.mvvm_frame.utils.glide.GlideUtil

class SecondActivity : MVVMBaseActivity<ActivitySecondBinding, LoginViewModel>() {

    override fun getLayoutId() = R.layout.activity_second
    override fun getVariableId() = BR.viewModel
    var time = 3
    // The running countdown: a new config replaces it, and leaving the screen stops it.
    private var timerHelper: TimerHelper? = null

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its listener cannot navigate after the screen is gone.
        timerHelper?.destroy()
    }

    override fun initObserver() {
        LiveDataBus.get().with("ADDATA", ConfigDataBean.DataBean::class.java)
            .observeSticky(this, Observer {
                GlideUtil.loadBg(this, it.index_screen, binding.imgSplsh)
                // Each new config restarts the countdown with its own length.
                beginTime(it.screen_second)
            })
    }

    fun beginTime(number: Int) {
        // The previous timer is destroyed first, so two timers never update the label or navigate
        // at the same time.
        timerHelper?.destroy()
        TimerHelper().also { timerHelper = it }.run {
            onTimerListener = (object : TimerHelper.OnTimerListener {
                override fun timerListener(time: Int) {
                    // A positive value is shown as seconds, for example 2 becomes "2s"; a value of
                    // zero or less calls initHome instead.
                    if (time > 0) binding.textNumber.text = "${time}s"
                    else {
                        //activity跳转
                        initHome()
                    }
                }
            })
            start(number)
        }
    }

    fun initHome() {
        // A missing IS_LOGIN key counts as false, which leads to the login screen.
        if (mmkv.getBoolean("IS_LOGIN", false)) {
            jumpActivity(this, MainActivity::class.java)
            finish()
        } else {
            jumpActivity(this, LoginActivity::class.java)
            finish()
        }
    }
}
