/*
 * Turns plain text into a SpannableStringBuilder in which each regex match of the given titles is
 * colored and clickable. checkAutoLink builds one Matcher per title and walks them in order. For
 * every match, setClickableSpan adds a color span and a ClickableSpan that reports the mode stored
 * at the title's index. Taps go to the listener passed as an argument.
 */
package com.qr.trace.uitls

import android.app.Activity
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import java.lang.ref.WeakReference
import java.util.regex.Matcher
import java.util.regex.Pattern

class CheckAutoLinkUtil {

    interface OnClickModeListener{
        fun onClickMode(mode: Int)
    }

    //接口回调mode
    var onClickModeListener: OnClickModeListener? = null

    /**
     * context：上下文
     * content：原内容
     * matcherTitles:需要匹配的字符串的集合
     * modes:对应包含字符串要跳转的目的模式
     * color:包含字符串的字体色（一致）
     */

    companion object {

        /**
         * matcherTitles and modes are paired by index, so modes needs at least as many entries as
         * matcherTitles or modes[index] throws. Example: content "Read Terms and Privacy", titles
         * ["Terms","Privacy"], modes [1,2]: tapping "Terms" gives onClickMode(1).
         */
        fun checkAutoLink(
            context: WeakReference<Activity>,
            content: String,
            matcherTitles: MutableList<String>,
            modes: MutableList<Int>,
            color: String,
            onClickModeListener: OnClickModeListener
        ): CharSequence {
            //需要跟原文保持字段一致的SpannableStringBuilder(content)
            val clickableHtmlBuilder = SpannableStringBuilder(content)
          val matchers : MutableList<Matcher> = mutableListOf()
            for (title in matcherTitles){
              // Titles are compiled as regular expressions, so characters such as . or ( act as
              // regex syntax; setSpan never changes the text, so these early matchers stay valid.
              val matcher = Pattern.compile(title).matcher(clickableHtmlBuilder)
                matchers.add(matcher)
            }

            var index = 0
            matchers.forEach { matcher ->

                while (matcher.find()){
                    // Every occurrence of a title gets spans; context.get()!! throws if the
                    // activity is gone, but only once a match exists.
                    setClickableSpan(context.get()!!, clickableHtmlBuilder, matcher,modes[index] ,color,onClickModeListener)
                }

              index ++
            }

            return clickableHtmlBuilder
        }

        private fun setClickableSpan(
            context: Activity,
            clickableHtmlBuilder: SpannableStringBuilder,
            matcher: Matcher,
            mode: Int,
            color: String,
            onClickModeListener: OnClickModeListener
        ) {
            val start = matcher.start()
            val end = matcher.end()
            // Color.parseColor below throws IllegalArgumentException when it can't parse the color
            // string.
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false //去掉下划线
                }

                /**
                 * 用户点击时触发
                 * @param widget
                 */
                override fun onClick(widget: View) {
                    // Each span captures its own mode, so it reports the mode of the title that
                    // matched it.
                    onClickModeListener.onClickMode(mode)
                }
            }
            //设置点击的链接文本颜色
            clickableHtmlBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor(color)),
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // The clickable span is exclusive-inclusive, so text inserted right after a match
            // joins the link, while the exclusive-exclusive color span does not grow.
            clickableHtmlBuilder.setSpan(
                clickableSpan,
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }

    }
}
