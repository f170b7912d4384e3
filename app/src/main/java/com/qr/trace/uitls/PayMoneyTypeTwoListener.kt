/*
 * Closes the payment dialog, then reports payment type 2 to the listener, if one was given.
 */
package com.qr.trace.uitls

import android.view.View

class PayMoneyTypeTwoListener(private val onPayMoneyTypeListener: DialogHelperX.Companion.OnPayMoneyTypeListener?):View.OnClickListener {

    override fun onClick(it: View?) {
        DialogHelperX.payMoneyDialog?.dismiss()
        onPayMoneyTypeListener?.onPayMoneyType(2)
    }

}
