/*
 * Starts PositionRecordActivity from the given activity, then closes the position-record dialog in
 * DialogHelperX.
 */
package com.qr.trace.uitls

import android.app.Activity
import android.view.View
import com.qr.trace.ui.tab.position.PositionRecordActivity
import com.qr.xcy.mvvm_frame.base.jumpActivity

/**
 * Holds a strong reference to the activity for as long as the listener lives.
 */
class PositionRecordJumpListener(private val activity: Activity):View.OnClickListener {

    override fun onClick(v: View?) {
        activity.jumpActivity(PositionRecordActivity::class.java)
        DialogHelperX.goPositionRecordDialog?.dismiss()
    }

}
