/*
 * Closes the date-selection dialog in DialogHelperX, if one is set.
 */
package com.qr.trace.uitls

import android.view.View

object SelectDateDismissListener:View.OnClickListener {

    override fun onClick(v: View?) {
        DialogHelperX.selectDateDialog?.dismiss()
    }

}
