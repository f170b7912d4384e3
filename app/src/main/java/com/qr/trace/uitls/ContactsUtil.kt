package com.qr.trace.uitls

import android.app.Activity
import com.qr.trace.ui.tab.home.MyAttentionFriendsActivity
import com.qr.xcy.mvvm_frame.base.jumpActivity

/**
 * Opens the people I care about to pick one: a row's icon there posts SOS_ADD_UID, which HelpActivity adds as an
 * emergency contact, closing the add dialog.
 */
object ContactsUtil {
    fun gotoSelectContacts(activity: Activity) = jumpActivity(activity, MyAttentionFriendsActivity::class.java)
}
