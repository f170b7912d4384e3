/*
 * Pager title that scales linearly between minScale and full size as its tab is entered or left,
 * on top of the color fade from ColorTransitionPagerTitleView. Setting isScale to false turns the
 * scaling off.
 */
package com.qr.xcy.mvvm_frame.view

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView

/**
 * 可以自己修改最小缩放比例
 */
class ScaleTransitionPagerTitleView : ColorTransitionPagerTitleView {

    private var minScale: Float = 0.75f
    private var isScale: Boolean = true

    /**
     * Keeps the defaults of 0.75 with scaling on.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, minScale: Float = 0.75f, isScale: Boolean = true) : super(context) {
        this.minScale = minScale
        this.isScale = isScale
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) { // 实现颜色渐变
        super.onEnter(index, totalCount, enterPercent, leftToRight)
        if (isScale){
            // Grows from minScale at 0 to 1 at 1; with 0.75 and an enterPercent of 0.5 the scale
            // is 0.875.
            scaleX = minScale + (1.0f - minScale) * enterPercent
            scaleY = minScale + (1.0f - minScale) * enterPercent
        }
    }

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) { // 实现颜色渐变
        super.onLeave(index, totalCount, leavePercent, leftToRight)
        if (isScale){
            // Shrinks from 1 to minScale; with 0.75 and a leavePercent of 0.5 it is again 0.875.
            scaleX = 1.0f + (minScale - 1.0f) * leavePercent
            scaleY = 1.0f + (minScale - 1.0f) * leavePercent
        }
    }
}
