/*
 * Wraps android.util.Log behind two gates: a message is written only when IS_DEBUG is true and
 * level is at or below the method's severity constant. Null or empty tags and messages are
 * dropped. Messages longer than a chunk size are split and written as consecutive entries, so long
 * text is not cut off by Logcat's per-entry limit. The one-argument overloads route through
 * getTag(), so every call ends in one of the five two-argument methods.
 */
package com.qr.xcy.mvvm_frame.utils.other

import android.util.Log

import com.qr.xcy.mvvm_frame.BuildConfig
import com.youth.banner.util.LogUtils

class LogUtilsX {
    companion object{

        /**
         * The tag comes from the banner library's LogUtils class, so default-tag messages appear
         * under that class's simple name, not under LogUtilsX.
         */
        private val tag: String = LogUtils::class.java.simpleName

        val VERBOSE = 1

        val DEBUG = 2

        val INFO = 3

        val WARN = 4

        val ERROR = 5

        val ERRORX = "ERRORX"

        /**
         * This is the minimum severity that is written. Setting it to WARN (4) silences v, d and
         * i, because each method checks level <= its own constant.
         */
        var level = VERBOSE

        /**
         * Only v uses this chunk size. No String can be longer than Int.MAX_VALUE, so v always
         * logs in a single call.
         */
        val segmentSize = Int.MAX_VALUE

        /**
         * Defaults to the build's debug flag. Because it is a var, it can be changed at runtime to
         * enable or mute all output.
         */
        var IS_DEBUG = BuildConfig.DEBUG

        /**
         * 获取日志标识，日志过滤的时候需要输入的内容
         */
        fun getTag(): String {
            return tag
        }

        fun v(tag: String?, msg: String?) {
            if (level <= VERBOSE && IS_DEBUG) {
                // Returns before any output, so null or empty input produces no log entry.
                if (tag.isNullOrEmpty() || msg.isNullOrEmpty()) {
                    return
                }
                if (segmentSize < msg.length) { // 长度超过最大限制
                    var subMsg: String = msg
                    while (subMsg.length > segmentSize) {
                        val logContent: String = subMsg.substring(0, segmentSize)
                        subMsg = subMsg.substring(segmentSize)
                        Log.v(tag, logContent)
                    }
                    Log.v(tag, subMsg)
                } else Log.v(tag, msg)
            }
        }
        fun d(tag: String?, msg: String?) {
            if (level <= DEBUG && IS_DEBUG) {
                if (tag.isNullOrEmpty() || msg.isNullOrEmpty()) {
                    return
                }
                // For example, a 7000-character message logs characters 0–3071 and then 3072–6143.
                // The loop then exits with 856 characters left, which the trailing Log.d writes.
                if (msg.length > 3072) { // 长度超过最大限制
                    var subMsg: String = msg
                    while (subMsg.length > 3072) {
                        val logContent: String = subMsg.substring(0, 3072)
                        subMsg = subMsg.substring(3072)
                        Log.d(tag, logContent)
                    }
                    Log.d(tag, subMsg)
                } else Log.d(tag, msg)
            }
        }

        fun i(tag: String?, msg: String?) {
            if (level <= INFO && IS_DEBUG) {
                if (tag.isNullOrEmpty() || msg.isNullOrEmpty()) {
                    return
                }
                if (msg.length > 3072) { // 长度超过最大限制
                    var subMsg: String = msg
                    while (subMsg.length > 3072) {
                        val logContent: String = subMsg.substring(0, 3072)
                        subMsg = subMsg.substring(3072)
                        Log.i(tag, logContent)
                    }
                    Log.i(tag, subMsg)
                } else Log.i(tag, msg)
            }
        }

        fun w(tag: String?, msg: String?) {
            if (level <= WARN && IS_DEBUG) {
                if (tag.isNullOrEmpty() || msg.isNullOrEmpty()) {
                    return
                }
                if (msg.length > 3072) { // 长度超过最大限制
                    var subMsg: String = msg
                    while (subMsg.length > 3072) {
                        val logContent: String = subMsg.substring(0, 3072)
                        subMsg = subMsg.substring(3072)
                        Log.w(tag, logContent)
                    }
                    Log.w(tag, subMsg)
                } else Log.w(tag, msg)
            }
        }

        fun e(tag: String?, msg: String?) {
            if (level <= ERROR && IS_DEBUG) {
                if (tag.isNullOrEmpty() || msg.isNullOrEmpty()) {
                    return
                }
                if (msg.length > 3072) { // 长度超过最大限制
                    var subMsg: String = msg
                    while (subMsg.length > 3072) {
                        val logContent: String = subMsg.substring(0, 3072)
                        subMsg = subMsg.substring(3072)
                        Log.e(tag, logContent)
                    }
                    Log.e(tag, subMsg)
                } else Log.e(tag, msg)
            }
        }


        /**
         * These shorthand overloads use the shared tag from getTag(). The level and debug checks
         * happen in the two-argument method.
         */
        fun v(msg: String?) {
            v(getTag(), msg)
        }

        fun d(msg: String?) {
            d(getTag(), msg)
        }

        fun i(msg: String?) {
            i(getTag(), msg)
        }

        fun w(msg: String?) {
            w(getTag(), msg)
        }

        fun e(msg: String?) {
            e(getTag(), msg)
        }
    }
}
