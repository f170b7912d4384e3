/*
 * ScrollView that reports each vertical scroll offset to an optional listener and decides touch
 * interception by the direction of a drag. Vertical drags stay with this view, while horizontal
 * drags are left to child views.
 */
package com.qr.xcy.mvvm_frame.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ScrollView

class MyScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ScrollView(context, attrs, defStyleAttr) {

    var  lastY:Float=0f

    var lastX:Float=0f

    var listener: OnScrollListener? = null


    /**
     * t is the new vertical scroll position, passed unchanged to onScroll.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (listener != null) {
            listener!!.onScroll(t)
        }
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        var intercept = super.onInterceptTouchEvent(event)
        // Actions other than down, move and up, such as cancel, keep the value returned by super.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // Only the press point is stored, so each move is measured from where the finger
                // went down, not from the previous move.
                lastX = event.x
                lastY = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = Math.abs(event.x -lastX)
                val dy = Math.abs(event.y - lastY)
                if (dx > 0 || dy > 0) {
                    // Ties count as vertical: dx 5 with dy 12 is intercepted, dx 12 with dy 5 is
                    // not. Disallowing parent interception keeps an enclosing container from
                    // taking the drag.
                    if (dx <= dy) {
                        requestDisallowInterceptTouchEvent(true)
                        intercept = true
                    } else {
                        intercept = false
                    }
                } else {
                    intercept = false
                }
            }
            MotionEvent.ACTION_UP -> {
                intercept = false
            }
        }
        return intercept
    }

    interface OnScrollListener {
        /**
         * 回调方法， 返回MyScrollView滑动的Y方向距离
         *
         * @param scrollY
         */
        fun onScroll(scrollY: Int)
    }

}
