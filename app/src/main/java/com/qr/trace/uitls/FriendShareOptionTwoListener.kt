/*
 * Closes the friend-share dialog, then reports option 2 to the share listener, if one was given.
 */
package com.qr.trace.uitls

import android.view.View

class FriendShareOptionTwoListener(private val onShareListener: DialogHelperX.Companion.OnShareListener?):View.OnClickListener {

    override fun onClick(v: View?) {
        DialogHelperX.friendShareDialog?.dismiss()
        onShareListener?.onShareListener(2)
    }

}
