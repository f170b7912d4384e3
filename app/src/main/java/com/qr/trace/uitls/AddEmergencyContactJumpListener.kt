/*
 * Opens MyAttentionFriendsActivity from the weakly held activity, then posts true on the
 * LiveDataBus channel "IS_GONE" for its observers.
 */
package com.qr.trace.uitls

import android.app.Activity
import android.view.View
import com.qr.trace.ui.tab.home.MyAttentionFriendsActivity
import com.qr.xcy.mvvm_frame.base.jumpActivity
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import java.lang.ref.WeakReference

class AddEmergencyContactJumpListener(private val context: WeakReference<Activity>):View.OnClickListener {

    override fun onClick(v: View) {
        // get() must still return the activity on click; a cleared reference makes !! throw.
        context.get()!!.jumpActivity(MyAttentionFriendsActivity::class.java)
        LiveDataBus.get().with("IS_GONE").postValue(true)
    }

}
