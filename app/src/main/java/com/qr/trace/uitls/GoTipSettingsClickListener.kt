/*
 * A shared click listener that dismisses DialogHelperX's go-to-settings tip dialog when one
 * exists.
 */
package com.qr.trace.uitls

import android.view.View

/**
 * 单例点击监听，关闭去设置提示弹窗
 */
internal object GoTipSettingsClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        DialogHelperX.goTipSettingsDialog?.dismiss()
    }
}
