/*
 * Closes the position-record dialog in DialogHelperX, if one is set.
 */
package com.qr.trace.uitls

import android.view.View

object PositionRecordDismissListener:View.OnClickListener {

    override fun onClick(v: View?) {
        DialogHelperX.goPositionRecordDialog?.dismiss()
    }

}
