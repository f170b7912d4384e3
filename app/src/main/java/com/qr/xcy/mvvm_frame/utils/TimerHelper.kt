/*
 * Counts down once per second on a Handler and reports each new remaining value to
 * onTimerListener. start sets the count and posts the first tick, and each tick reschedules itself
 * one second later until the count reaches zero. pause removes pending ticks and marks isPause,
 * and resume restarts from the recorded ntime minus one.
 */
package com.qr.xcy.mvvm_frame.utils

import android.os.Handler
import android.os.Message
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX

class TimerHelper {
    private val TAG = TimerHelper::class.java.simpleName
    private var time: Int = 0
    private var ntime = 0  //用ntime记录当前的time
    private var isPause: Boolean = false  //记录是否为暂停之后的恢复

    /**
     * Must be assigned before start; if it is unset, the first tick throws, the catch prints it,
     * and no further tick is scheduled.
     */
    lateinit var onTimerListener: OnTimerListener


    /**
     * The no-argument Handler binds to the constructing thread's Looper, so a TimerHelper must be
     * created on a thread that has one.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    if (time > 0) {
                        try {
                            // Example: with time 3, ntime becomes 3, time becomes 2, and the
                            // listener receives 2.
                            ntime = time--
                            onTimerListener.timerListener(time)
                            sendEmptyMessageDelayed(0, 1000)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // A start(0) or a countdown that has run out stops here without notifying
                        // the listener.
                        removeMessages(0)
                    }
                }
            }
        }
    }

    fun start(time: Int) {
        this.time = time
        handler.sendEmptyMessage(0)
    }

    fun pause() {
        LogUtilsX.d(TAG,"pause")
        isPause = true
        handler.removeMessages(0)
    }

    fun resume() {
        LogUtilsX.d(TAG,"resume")
        if (isPause) {
            //从记录的ntime减一后继续计时
            if (ntime > 0) {
                // Example: after a tick that reported 2, ntime is 3; resume sets time to 2, and
                // the next tick reports 1.
                ntime--
            }
            time = ntime
            handler.sendEmptyMessage(0)
        }
    }

    fun destroy() {
        LogUtilsX.d(TAG,"destroy")
        handler.removeMessages(0)
    }

    /**
     * 计时监听
     */
    interface OnTimerListener {
        fun timerListener(time: Int)
    }
}
