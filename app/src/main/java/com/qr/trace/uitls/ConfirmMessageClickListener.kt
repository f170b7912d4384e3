/*
 * Handles the message dialog's confirm button by reporting "确定" and the holder's current
 * TimerHelper to the optional listener.
 */
package com.qr.trace.uitls

import android.view.View

import com.qr.xcy.mvvm_frame.utils.TimerHelper

import kotlin.jvm.internal.Ref

/*
 * 消息确定按钮点击事件
 *@param onResultListener 点击事件接口
 *@param timerHelper 定时器
 */
internal class ConfirmMessageClickListener(
    private val onResultListener: DialogHelperX.Companion.OnMessageResultListener?,
    private val timerHelper: Ref.ObjectRef<TimerHelper>
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // This listener does not dismiss the dialog, unlike the cancel listener.
        onResultListener?.onResult("确定", timerHelper.element)
    }

}
