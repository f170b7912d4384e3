/*
 * Decides where the app goes after launch. initView asks the view model for config and to save a
 * record, and initObserver waits for the config result. A null result, or one with an empty
 * index_screen, goes through initHome, which opens MainActivity or LoginActivity after a
 * countdown. A non-empty index_screen opens SecondActivity after its own countdown and passes the
 * config along on a bus channel. The timer field keeps whichever countdown was started so
 * onDestroy can release it, and each path finishes this activity when its countdown ends.
 */
package com.qr.trace.ui

import androidx.lifecycle.Observer

import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.databinding.ActivityLoginBinding
import com.qr.trace.vm.LauncherViewModel
import com.qr.xcy.mvvm_frame.base.jumpActivity
import com.qr.xcy.mvvm_frame.base.mmkv
import com.qr.xcy.mvvm_frame.base.MVVMBaseActivity
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.qr.xcy.mvvm_frame.utils.TimerHelper

class LauncherActivity : MVVMBaseActivity<ActivityLoginBinding, LauncherViewModel>() {
    /**
     * Countdown length passed to TimerHelper.start, used only by initHome; the splash branch
     * passes its own value of 2.
     */
    var time = 3
    // The running countdown, stopped when the screen is left.
    private var timer: TimerHelper? = null

    override fun onDestroy() {
        super.onDestroy()
        timer?.destroy()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_launcher
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initView() {
        viewmodel.getConfig()
        viewmodel.saveRecordToWeb()
    }

    override fun hideFloatStatus(): Boolean {
        return true
    }

    override fun initObserver() {
        // Inside the timer listener below, it still means this config value, because the also
        // block's it is scoped to that lambda alone, so the config object is what gets posted on
        // ADDATA.
        viewmodel.getConfigData.observe(this, Observer { it ->
            if (it != null) {
                if (it.index_screen.isEmpty()) {
                    initHome()
                } else {
                    // Show the splash screen page for two seconds before moving on
                    var timerHelper = TimerHelper().also { timer = it }
                    timerHelper.onTimerListener = (object : TimerHelper.OnTimerListener {
                        override fun timerListener(time: Int) {
                            // Only a tick value of zero or below acts, so earlier ticks do
                            // nothing.
                            if (time <= 0) {
                                jumpActivity(
                                    this@LauncherActivity,
                                    SecondActivity::class.java
                                )
                                // Posted after jumpActivity has been called, with the same config
                                // object that was checked for a non-empty index_screen.
                                LiveDataBus.get().with("ADDATA")
                                    .postValue(it)
                                finish()
                            }
                        }
                    })
                    timerHelper.start(2)
                }
            } else {
                initHome()
            }
        })
    }

    fun initHome() {
        var timerHelper = TimerHelper().also { timer = it }
        timerHelper.onTimerListener = (object : TimerHelper.OnTimerListener {
            override fun timerListener(time: Int) {
                if (time <= 0) {
                    // Defaults to false, so a missing IS_LOGIN flag sends the user to
                    // LoginActivity.
                    if (mmkv.getBoolean("IS_LOGIN", false)) {
                        jumpActivity(this@LauncherActivity, MainActivity::class.java)
                        finish()
                    } else {
                        jumpActivity(this@LauncherActivity, LoginActivity::class.java)
                        finish()
                    }
                }

            }
        })
        timerHelper.start(time)
    }

}
