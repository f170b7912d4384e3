/*
 * Clips the layout and its children to a rounded rectangle. The outline provider recomputes the
 * rectangle from the view's current size on each request, and clipToOutline applies it.
 */
package com.qr.xcy.mvvm_frame.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.RelativeLayout
import com.qr.xcy.mvvm_frame.base.dp2px

/** RelativeLayout clipped to a rounded rectangle (8 dp corners). */
class RoundRelativeLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    init {
        outlineProvider = object : ViewOutlineProvider() {
            // The radius uses the system display density: 8 dp is 24 px at density 3.
            override fun getOutline(view: View, outline: Outline) =
                outline.setRoundRect(0, 0, view.width, view.height, dp2px(8))
        }
        clipToOutline = true
    }
}
