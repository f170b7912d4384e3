/*
 * Calls the result listener with an empty string because no input is collected, then closes the
 * relieve-concern dialog.
 */
package com.qr.trace.uitls

import android.view.View

class RelieveConcernConfirmListener(private val onResultListener: DialogHelperX.Companion.OnResultListener?):View.OnClickListener {

    override fun onClick(v: View?) {
        onResultListener?.onResult("")
        DialogHelperX.relieveConcernDialog?.dismiss()
    }

}
