/*
 * Closes the modify-username dialog in DialogHelperX, if one is set.
 */
package com.qr.trace.uitls

import android.view.View

object ModifyUserNameDismissListener:View.OnClickListener {

    override fun onClick(v: View?) {
        DialogHelperX.modifyUserNameDialog?.dismiss()
    }

}
