/*
 * Closes the add-emergency-contact dialog held in DialogHelperX, doing nothing when none is set.
 */
package com.qr.trace.uitls

import android.view.View

object AddEmergencyContactCloseListener:View.OnClickListener {

    override fun onClick(v: View?) {
        DialogHelperX.addEmergencyContactDialog?.dismiss()
    }

}
