/*
 * Builds a WeChat ID dialog from R.layout.dialog_wechat and keeps it in the shared wechatDialog
 * field while it is showing. The close button only dismisses the dialog, while the open button
 * dismisses it and then calls the listener passed in. Dismissal by any route clears wechatDialog
 * through the dismiss listener.
 */
package com.qr.xcy.mvvm_frame.view

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.qr.xcy.mvvm_frame.R
import com.qr.xcy.mvvm_frame.utils.TimerHelper
import java.lang.ref.WeakReference

class FloatDialogUtils {

    companion object {
        var onResultListener: OnResultListener? = null

        var wechatDialog: DialogX? = null
        fun createWechatDialog(
            context: WeakReference<Activity>,

            onResultListener: OnResultListener, content: String): DialogX {
            // The weak reference must still hold the activity, since the dialog constructor below
            // uses get()!!.
            val view = LayoutInflater.from(context.get()).inflate(
                R.layout.dialog_wechat, null
            )
            view.findViewById<TextView>(R.id.text_number).text = "微信号：$content"
            view.findViewById<LinearLayout>(R.id.ly_close)
                .setOnClickListener {
                    wechatDialog?.dismiss()
                }

            view.findViewById<TextView>(R.id.text_open_wechat)
                .setOnClickListener {
                    wechatDialog?.dismiss()
                    // This is the onResultListener parameter; the companion's field of the same
                    // name is neither set nor read here.
                    onResultListener.onResult()
                }
            wechatDialog = DialogX(context.get()!!, view, R.style.DialogTheme)
            wechatDialog?.setOnDismissListener { wechatDialog = null }
            // Centered, width 300 through dp2px, height wrapping, the default bottom in-and-out
            // animation, and shown at once.
            wechatDialog?.initDialog(300, ViewGroup.LayoutParams.WRAP_CONTENT, isAnimation = true)

            return wechatDialog!!
        }

        interface OnResultListener {
            fun onResult()
        }

        interface OnMessageResultListener {
            fun onResult(result: String, timerHelper: TimerHelper)
        }
    }
}
