/*
 * Passes the entered username to the result listener and closes the modify-username dialog. An
 * empty field instead shows a toast and keeps the dialog open.
 */
package com.qr.trace.uitls

import android.view.View
import android.widget.EditText
import com.qr.trace.R
import com.qr.xcy.mvvm_frame.utils.other.ToastUtil
import kotlin.jvm.internal.Ref

class ModifyUserNameConfirmListener(private val view: Ref.ObjectRef<View>,private val onResultListener: DialogHelperX.Companion.OnResultListener?):View.OnClickListener {

    override fun onClick(v: View?) {
        // Only emptiness is checked, so text made only of whitespace passes through.
        if (view.element.findViewById<EditText>(R.id.et_username).text.toString().isEmpty()) {
            ToastUtil.shortShow("当前用户名不可为空")
        } else {
            onResultListener?.onResult(view.element.findViewById<EditText>(R.id.et_username).text.toString())
            DialogHelperX.modifyUserNameDialog?.dismiss()
        }
    }

}
