/*
 * Builds, shows and returns three kinds of dialog from inflated layouts: a loading spinner, a
 * picker for choosing where a picture comes from, and a permission prompt. Each method inflates
 * its layout, fills in text and click listeners, wraps the view in a DialogX, calls show(), and
 * then calls initDialog with a size and a gravity. The companion keeps the latest picture and
 * permission dialogs in shared static fields, so click listeners and callers can dismiss them
 * later. Methods that take a WeakReference dereference it with !!, so the activity must still be
 * reachable when they are called.
 */
package com.qr.xcy.mvvm_frame.utils

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.FragmentActivity
import com.qr.xcy.mvvm_frame.R
import com.qr.xcy.mvvm_frame.utils.photo.MatisseUtil
import com.qr.xcy.mvvm_frame.view.DialogX
import com.qr.xcy.mvvm_frame.view.RoundRelativeLayout
import com.zhihu.matisse.MimeType
import java.lang.ref.WeakReference

class DialogHelper {
    companion object {
        /**
         * Holds the dialog from the latest createPermissionDialog call; each call overwrites it,
         * and a caller's listener can dismiss the prompt through it.
         */
        var permissionDialog: DialogX? = null
        /**
         * The picker's click listeners read this field at click time, not when they are built, so
         * they dismiss whichever dialog was stored last.
         */
        var picturesDialog: DialogX? = null

        /**
         * Text loading dialog; content fills tv_progress, and cancelable is passed straight to
         * DialogX. If the referenced activity has been cleared, the get()!! calls throw
         * NullPointerException.
         */
        fun createLoadingDialog(
            context: WeakReference<Activity>,
            content: String,
            cancelable: Boolean
        ): DialogX {
            val view: View =
                LayoutInflater.from(context.get()).inflate(R.layout.dialog_loading, null)
            val tv_progress = view.findViewById<TextView>(R.id.tv_progress)
            tv_progress.text = content
            val bar = view.findViewById<ProgressBar>(R.id.progress)
            // Tints the spinner's indeterminate drawable with colorPrimary, then sets it back on
            // the bar.
            val drawable = bar.indeterminateDrawable
            DrawableCompat.setTint(
                drawable,
                ContextCompat.getColor(context.get()!!, R.color.colorPrimary)
            )
            bar.indeterminateDrawable = drawable

            val dialog = DialogX(context.get()!!, view, R.style.DialogTheme, cancelable)
            dialog.show()
            // Wrap-content by 100, centered, applied after show().
            dialog.initDialog(ViewGroup.LayoutParams.WRAP_CONTENT, 100, Gravity.CENTER)
            return dialog
        }

        /**
         * Icon-only variant; it takes the Activity directly and is always cancelable, with
         * DialogTheme2 and a centered 100 by 100 size.
         */
        fun createLoadingDialog(context: Activity): DialogX {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.dialog_loading_icon, null)
            val dialog = DialogX(context, view, R.style.DialogTheme2, true)
            dialog.show()
            dialog.initDialog(100, 100, Gravity.CENTER)
            return dialog
        }

        /**
         * Image source picker shown at the bottom; maxSelectable (default 1) and code (default 0)
         * go unchanged to the photo selector.
         */
        fun createSelectPictures(
            context: FragmentActivity,
            maxSelectable: Int = 1,
            code: Int = 0
        ): DialogX {
            val view: View =
                LayoutInflater.from(context).inflate(R.layout.dialog_open_pictures, null)
            view.findViewById<RoundRelativeLayout>(R.id.rl_photograph).setOnClickListener {
                picturesDialog?.dismiss()
            }
            view.findViewById<RoundRelativeLayout>(R.id.rl_pictures).setOnClickListener {
                // Opens the selector limited to image MIME types, then dismisses the picker.
                MatisseUtil.opnePhotoSelector(context, maxSelectable, MimeType.ofImage(), code)
                picturesDialog?.dismiss()
            }
            // Stored in the companion before show() so that the listeners above can reach it; this
            // constructor call passes no cancelable flag.
            picturesDialog = DialogX(context, view, R.style.DialogTheme)
            picturesDialog?.show()
            // Full width, height argument 0, anchored to the bottom.
            picturesDialog?.initDialog(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0,
                Gravity.BOTTOM
            )
            return picturesDialog!!
        }

        /**
         * Permission prompt with caller-supplied title, content and listeners. The two buttons run
         * only those listeners, and nothing here dismisses the dialog, so a listener must do it,
         * for example through permissionDialog.
         */
        fun createPermissionDialog(
            context: WeakReference<Activity>, title: String, content: String
            , disagreeClickListener: View.OnClickListener,
            agreeClickListener: View.OnClickListener
        ): DialogX {
            val view: View =
                LayoutInflater.from(context.get()).inflate(R.layout.dialog_permissionx, null)
            val tv_title = view.findViewById<TextView>(R.id.tv_title)
            tv_title.text = title
            val tv_content = view.findViewById<TextView>(R.id.tv_content)
            tv_content.text = content
            val tv_disagree = view.findViewById<TextView>(R.id.tv_disagree)
            tv_disagree.setOnClickListener(disagreeClickListener)
            val tv_agree = view.findViewById<TextView>(R.id.tv_agree)
            tv_agree.setOnClickListener(agreeClickListener)

            // Not cancelable, so the prompt stays open until code dismisses it.
            permissionDialog = DialogX(context.get()!!, view, R.style.DialogTheme, false)
            permissionDialog?.show()
            // Width fixed at 300, height wraps the text; not cancelable, as set in the constructor.
            permissionDialog?.initDialog(
                300,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            )
            return permissionDialog!!
        }
    }

}
