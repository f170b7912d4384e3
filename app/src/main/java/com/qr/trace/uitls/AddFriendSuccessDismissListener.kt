/*
 * Closes the add-friend-success dialog in DialogHelperX, if one is set.
 */
package com.qr.trace.uitls

import android.view.View

object AddFriendSuccessDismissListener:View.OnClickListener {

    override fun onClick(v: View?) {
        DialogHelperX.addFriendSuccessDialog?.dismiss()
    }

}
