/*
 * Closes the announcement-details dialog in DialogHelperX, if one is set.
 */
package com.qr.trace.uitls

import android.view.View

object AnnouncementDetailsDismissListener:View.OnClickListener {

    override fun onClick(v: View?) {
        DialogHelperX.announcementDetailsDialog?.dismiss()
    }

}
