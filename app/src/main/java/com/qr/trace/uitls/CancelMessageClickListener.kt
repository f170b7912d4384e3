/*
 * Handles the message dialog's cancel button. It reports "取消" and the holder's current TimerHelper
 * to the optional listener, then closes the dialog held by DialogHelperX.
 */
package com.qr.trace.uitls

import android.view.View

import com.qr.xcy.mvvm_frame.utils.TimerHelper

import kotlin.jvm.internal.Ref

/*
 * 消息取消按钮点击事件
 *@param onCancelResultListener 点击事件接口
 *@param timerHelper 定时器
 */
internal class CancelMessageClickListener(
    private val onCancelResultListener: DialogHelperX.Companion.OnMessageResultListener?,
    private val timerHelper: Ref.ObjectRef<TimerHelper>
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        onCancelResultListener?.onResult("取消", timerHelper.element)
        // The dialog closes even when no listener was given.
        DialogHelperX.messageDialog?.dismiss()
    }

}
