/*
 * Closes the remove-friends dialog in DialogHelperX, if one is set.
 */
package com.qr.trace.uitls

import android.view.View

object RemoveFriendsDismissListener:View.OnClickListener {

    override fun onClick(v: View?) {
        DialogHelperX.removeFriendsDialog?.dismiss()
    }

}
