/*
 * Timer callback for the message dialog. While time is above zero it shows the seconds left on the
 * send button, and at zero it reports "发送" to the listener.
 */
package com.qr.trace.uitls

import android.view.View
import android.widget.TextView

import com.qr.trace.R
import com.qr.xcy.mvvm_frame.utils.TimerHelper

import kotlin.jvm.internal.Ref

/**
 * 消息
 * 定时器显示倒计时时间
 */
class TimerCountdownListener(
    private val viewRef: Ref.ObjectRef<View?>,
    private val onResultListener: DialogHelperX.Companion.OnMessageResultListener?,
    private val timerHelper: Ref.ObjectRef<TimerHelper>
) : TimerHelper.OnTimerListener {
    override fun timerListener(time: Int) {
        if (time > 0) {
            (viewRef.element!!.findViewById<TextView>(R.id.text_sure)).text = "发送($time)"
        } else {
            // Runs on any tick where time is 0 or less.
            onResultListener?.onResult("发送", timerHelper.element)
        }
    }

}
