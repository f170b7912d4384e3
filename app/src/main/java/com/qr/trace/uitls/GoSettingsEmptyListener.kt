/*
 * Click handler with an empty onClick, so clicks on its view have no effect.
 */
package com.qr.trace.uitls

import android.view.View

object GoSettingsEmptyListener :View.OnClickListener{

    override fun onClick(v: View?) {
        //空
    }

}
