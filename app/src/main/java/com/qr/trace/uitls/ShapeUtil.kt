/*
 * Gives a view a new GradientDrawable background. The radius and stroke width are in dp and the
 * colours are strings read by Color.parseColor.
 */
package com.qr.trace.uitls

import android.graphics.drawable.GradientDrawable
import android.view.View

import com.qr.xcy.mvvm_frame.base.dp2px

//定义drawable的shape
class ShapeUtil private constructor(){
    companion object{
        /**
         * Created on first use, with synchronized initialisation.
         */
        val instance: ShapeUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ShapeUtil()}
    }

    fun setShape( view: View, radius: Float, stroke: Int=0, strokeColor: String?="#00FFFFFF", shapeBgColor:String="#00FFFFFF") :Unit{
        val  drawable =  GradientDrawable()
        drawable.cornerRadius=radius.toInt().dp2px()
        // A null stroke colour falls back to transparent, and a stroke of 0 draws no border.
        drawable.setStroke(stroke.dp2px().toInt(), android.graphics.Color.parseColor(strokeColor ?: "#00FFFFFF"))
        drawable.setColor(android.graphics.Color.parseColor(shapeBgColor)) // 设置基本背景色
        view.background = drawable
    }

}
