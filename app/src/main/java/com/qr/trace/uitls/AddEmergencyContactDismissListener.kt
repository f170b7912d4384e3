/*
 * Closes the add-emergency-contact dialog through DialogHelperX, doing nothing if it is null.
 */
package com.qr.trace.uitls

import android.view.View

object AddEmergencyContactDismissListener:View.OnClickListener {

    override fun onClick(v: View?) {
        DialogHelperX.addEmergencyContactDialog?.dismiss()
    }

}
