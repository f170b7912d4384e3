/*
 * Closes the payment dialog, then reports payment type 1 to the listener, if one was given.
 */
package com.qr.trace.uitls

import android.view.View

class PayMoneyTypeOneListener(private val onPayMoneyTypeListener: DialogHelperX.Companion.OnPayMoneyTypeListener?):View.OnClickListener {

    override fun onClick(it: View?) {
        DialogHelperX.payMoneyDialog?.dismiss()
        onPayMoneyTypeListener?.onPayMoneyType(1)
    }

}
