/*
 * Closes the go-settings dialog in DialogHelperX, if one is set.
 */
package com.qr.trace.uitls

import android.view.View

object GoSettingsDismissListener : View.OnClickListener {

    override fun onClick(v: View?) {
        DialogHelperX.goSettingsDialog?.dismiss()
    }

}
