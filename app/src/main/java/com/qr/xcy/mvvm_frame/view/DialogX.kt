/*
 * Dialog that takes its content view and theme when it is built, then sizes, places and animates
 * its window in one initDialog call. The secondary constructor sets the layout and whether the
 * dialog can be cancelled. initDialog must come after construction, because it edits the window
 * attributes of the finished dialog and, by default, shows it.
 */
package com.qr.xcy.mvvm_frame.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.qr.xcy.mvvm_frame.R
import com.qr.xcy.mvvm_frame.base.dp2px

class DialogX : Dialog {

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {

    }

    constructor(
        activity: Activity, layout: View, style: Int,
        isCancelable:Boolean=true
    ) : this(activity,style) {
        setContentView(layout)
        setCancelable(isCancelable)
    }

    fun initDialog(
        width: Int,
        height: Int,
        gravity: Int = Gravity.CENTER,
        animation: Int = 0,
        isAnimation: Boolean = true,
        isShow: Boolean = true
    ) {
        val dialogWindow = window
        val params: WindowManager.LayoutParams = dialogWindow!!.attributes
        // A gravity of 0 means bottom placement, not no gravity.
        if (gravity == 0) {
            params.gravity = Gravity.BOTTOM
        } else {
            params.gravity = gravity
        }
        // Removing the decor padding lets the layout reach the full width and height set below.
        window!!.decorView.setPadding(0, 0, 0, 0)
        // WRAP_CONTENT and MATCH_PARENT pass through, 0 also means wrap, and any other value goes
        // through dp2px; for example, FloatDialogUtils passes 300, which becomes dp2px(300).
        if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        } else if (width == ViewGroup.LayoutParams.MATCH_PARENT) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
        } else if (width == 0) {
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            params.width = dp2px(width).toInt()
        }
        if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
        } else if (height == 0) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            params.height = dp2px(height).toInt()
        }
        // With isAnimation false the theme's window animation is kept; with animation 0 the bottom
        // in-and-out style is used.
        if (isAnimation) {
            if (animation == 0) {
                params.windowAnimations = R.style.BottomInAndOutStyle
            } else {
                params.windowAnimations = animation
            }
        }
        // Reassigning the attributes is what applies the edited params to the window.
        window!!.attributes = params
        if (isShow) show()
    }
}
