/*
 * Checks the phone number typed into the add-emergency-contact dialog. Only when it passes does it
 * hand the number to the caller's result listener and close the dialog.
 */
package com.qr.trace.uitls

import android.view.View
import android.widget.EditText
import com.qr.trace.R
import com.qr.xcy.mvvm_frame.utils.other.CheckUtil
import com.qr.xcy.mvvm_frame.utils.other.ToastUtil
import kotlin.jvm.internal.Ref

/**
 * The view Ref is read at click time, so it must hold the inflated dialog view by then.
 */
class AddEmergencyContactConfirmListener(private val view: Ref.ObjectRef<View>,private val onResultListener: DialogHelperX.Companion.OnResultListener?):View.OnClickListener {

    override fun onClick(v: View?) {
        // An empty field shows a toast and returns, leaving the dialog open.
        if (view.element.findViewById<EditText>(R.id.et_phone).text.toString().isEmpty()) {
            ToastUtil.shortShow("请输入手机号码")
            return
        }
        // Non-empty text that fails CheckUtil.checkMobile is rejected the same way.
        if (!CheckUtil.checkMobile(view.element.findViewById<EditText>(R.id.et_phone).text.toString())) {
            ToastUtil.shortShow("手机号码格式不正确")
            return
        }
        // The listener receives the number before the dialog is dismissed.
        onResultListener?.onResult(view.element.findViewById<EditText>(R.id.et_phone).text.toString())
        DialogHelperX.addEmergencyContactDialog?.dismiss()
    }

}
