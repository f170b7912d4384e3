/*
 * Sets up a dialog whose content view, on-screen position, size and open/close animation all come
 * from constructor arguments. Everything happens in init: the layout is set, then the window
 * attributes are changed and written back to the window. Width and height are read the same way:
 * match-parent is kept as is, a positive value is converted with dp2px, and anything else wraps
 * the content.
 */
package com.qr.perfect.share.view

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.qr.perfect.share.R

class ShareDialogX(
    activity: Activity, layout: View, style: Int = R.style.DialogTheme,
    width: Int, height: Int, gravity: Int = Gravity.CENTER, animation: Int = R.style.BottomInAndOutStyle, isOpenAnimation: Boolean = true
) : Dialog(activity, style) {
    init {
        setContentView(layout)

        // The window's attributes are changed and only take effect when they are assigned back at
        // the end of init.
        val lp = window!!.attributes
        // A gravity of 0 falls back to the bottom of the screen
        if (gravity == 0) {
            lp.gravity = Gravity.BOTTOM
        }else{
            lp.gravity = gravity
        }
        // Clearing the decor view's padding removes any inset the theme adds around the content.
        window!!.decorView.setPadding(0, 0, 0, 0)
        // Example: 300 goes through dp2px(activity, 300) and is truncated to an Int. Zero and
        // WRAP_CONTENT (-2) both fall to the else branch.
        when {
            width == MATCH_PARENT -> {
                lp.width = MATCH_PARENT
            }
            width > 0 -> {
                lp.width = dp2px(activity, width).toInt()
            }
            else -> {
                lp.width = WRAP_CONTENT
            }
        }
        when {
            height == MATCH_PARENT -> {
                lp.height = MATCH_PARENT
            }
            height > 0 -> {
                lp.height = dp2px(activity, height).toInt()
            }
            else -> {
                lp.height = WRAP_CONTENT
            }
        }
        // When this is false, the window keeps whatever animation the dialog theme sets.
        if (isOpenAnimation) {
            lp.windowAnimations = animation
        }
        window!!.attributes = lp
    }

}
