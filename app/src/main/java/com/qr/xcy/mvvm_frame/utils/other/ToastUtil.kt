/*
 * Shows custom-layout toasts built on the application context from BaseAppGlobals, and turns
 * network exceptions into messages. shortShow inflates default_toast with a text line; promptShow
 * inflates top_toast with an icon and text, then sizes, places and times it from its arguments.
 * The error and warning helpers call promptShow with one preset: full width less a 20 dp margin,
 * the layout's height, 10 dp down from the top, and short duration. checkNetShow picks a message
 * by exception type and routes it to those helpers or to shortShow. Every call builds a new Toast
 * and stores it in toast, so the field holds only the latest one.
 */
package com.qr.xcy.mvvm_frame.utils.other

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.google.gson.JsonSyntaxException
import com.qr.xcy.mvvm_frame.R
import com.qr.xcy.mvvm_frame.base.BaseAppGlobals
import com.qr.xcy.mvvm_frame.base.dp2px

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

import retrofit2.HttpException

/**
 * 关于程序中的各种显示
 * */
@SuppressLint("StaticFieldLeak")
object ToastUtil {
    private lateinit var toast: Toast
    /**
     * Created once when the object is first used, so BaseAppGlobals must already have its context
     * by then.
     */
    private var infiater: LayoutInflater = LayoutInflater.from(BaseAppGlobals.get())
    private var msg: String? = null

    fun shortShow(msg: String) {
        val contentView: View = infiater.inflate(R.layout.default_toast, null)
        val tvToastMsg = contentView.findViewById<TextView>(R.id.tv_toast_msg)
        tvToastMsg.text = msg

        toast = Toast(BaseAppGlobals.get())
        toast.view = contentView
        // Offsets in setGravity are pixels, so the text sits 300 px above the bottom edge whatever
        // the screen density.
        toast.setGravity(Gravity.BOTTOM, 0, 300)
        toast.duration = Toast.LENGTH_SHORT
        toast.show()
    }

    /**
     * Shows a caller-built view unchanged; by default it is centred, with no offset and short
     * duration.
     */
    fun shortView(view: View, gravity: Int = Gravity.CENTER, duration: Int = Toast.LENGTH_SHORT) {
        toast = Toast(BaseAppGlobals.get())
        toast.view = view
        toast.setGravity(gravity, 0, 0)
        toast.duration = duration
        toast.show()
    }

    /**
     * 错误相关的提示
     */
    fun netErrorShow(msg: String) {
        promptShow(R.drawable.ic_warning, msg, 0, -1, 20, 0, 10, 0, 0)
    }

    /**
     * 错误相关的提示
     */
    fun netErrorShow() {
        netErrorShow("网络异常,请等待或稍后重试")
    }

    fun noNetErrorShow() {
        promptShow(
            R.drawable.ic_prompt,
            "当前网络不可用,请检查网络你的网络设置",
            0,
            -1,
            20,
            0,
            10,
            0,
            0
        )
    }

    /**
     * 提示相关的显示
     */
    fun shortWarningShow(msg: String) {
        promptShow(R.drawable.ic_prompt, msg, 0, -1, 20, 0, 10, 0, 0)
    }

    /**
     * 根据网络错误的类型返回不同错误toast
     */
    fun checkNetShow(e: Exception) {
        e.printStackTrace()
        // HttpException is matched before the else branch, so the 404 message test there only
        // applies to other exception types whose message reads that way.
        when (e) {
            is ConnectException, is SocketTimeoutException -> {
                netErrorShow("连接超时,请稍后再试")
            }
            is UnknownHostException -> {
                netErrorShow("未知主机异常")
            }
            is HttpException -> {
                // The status line, e.g. "HTTP 404 Not Found".
                netErrorShow(e.message ?: "HTTP 500 Internal Server Error")
            }
            //404没有做处理，直接display
            else -> {
                if ("HTTP 404 Not Found" == e.message) {
                    netErrorShow(e.message!!)
                } else if (e is JsonSyntaxException) {
                    shortShow(e.message!!)
                } else if (e is ClassCastException) {
                    shortShow(e.message!!)
                } else {
                    // Shows two toasts in a row, the generic network message and then the raw
                    // message; each builds its own Toast.
                    netErrorShow()
                    shortShow(e.message.toString())
                }
            }
        }
        // Logged after the toast, for every exception type.
        LogUtilsX.e(LogUtilsX.ERRORX, e.toString())
    }

    /**
     * 错误相关封装提示
     * @param resId 用于资源文件的id
     * @param width 0表示屏幕宽度减去margin，其他值宽度为0
     * @param height 0表示屏幕高度，其他值单位为dp,-1表示不修改高度
     * @param margin 宽度为0时从屏幕宽度中减去的dp值
     * @param xOffset 移动的dp值
     * @param yOffset 移动的dp值
     * @param gravity 0表示Gravity.TOP，其他值与Gravity的值相关
     * @param duration 设置时间 0为短时
     */
    fun promptShow(
        resId: Int,
        msg: String,
        width: Int,
        height: Int,
        margin: Int,
        xOffset: Int,
        yOffset: Int,
        gravity: Int,
        duration: Int
    ) {
        val contentView: View = infiater.inflate(R.layout.top_toast, null)
        contentView.findViewById<ImageView>(R.id.iv_top_toast)
            .setImageResource(resId)

        contentView.findViewById<TextView>(R.id.tv_top_toast)
            .text = msg

        val wm: WindowManager = BaseAppGlobals.get()
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager

        val root = contentView.findViewById<RelativeLayout>(R.id.root)
        val lp = root.layoutParams as FrameLayout.LayoutParams
        // Any non-zero width sets the layout width to 0. For width 0, at a density where dp2px(20)
        // gives 60, a 1080 px wide display yields 1020 px.
        lp.width = when (width) {
            0 -> {
                (wm.defaultDisplay.width - dp2px(margin)).toInt()
            }
            else -> 0
        }
        // -1 keeps the height from the layout file, 0 fills the display height in pixels, and any
        // other value is taken as dp.
        if (height != -1) {
            when (height) {
                0 -> {
                    lp.height = wm.defaultDisplay.height
                }
                else -> {
                    lp.height = dp2px(height).toInt()
                }
            }
        }
        // Setting the params back on the view applies the changed size.
        contentView.findViewById<RelativeLayout>(R.id.root).layoutParams = lp

        toast = Toast(BaseAppGlobals.get())
        toast.view = contentView

        // Zero offsets skip the dp conversion; any other value is converted to pixels.
        val xmOffsetTemp = if (xOffset != 0) {
            dp2px(xOffset).toInt()
        } else 0
        val ymOffsetTemp = if (yOffset != 0) {
            dp2px(yOffset).toInt()
        } else 0

        if (gravity == 0) {//未指定gravity时默认显示在顶部
            toast.setGravity(Gravity.TOP, xmOffsetTemp, ymOffsetTemp)
        } else {
            toast.setGravity(gravity, xmOffsetTemp, ymOffsetTemp)
        }

        // Toast.LENGTH_SHORT is 0 and LENGTH_LONG is 1, so 0 gives a short toast and any other
        // value is passed through as is.
        toast.duration = if (duration != 0) duration
        else Toast.LENGTH_SHORT
        toast.show()
    }
}
