/*
 * Top-level helpers: a shared default MMKV store, an activity launcher that can also finish the
 * caller, and a stored login check.
 */
package com.qr.xcy.mvvm_frame.base

import android.app.Activity
import android.content.Intent

import com.tencent.mmkv.MMKV

val mmkv: MMKV = MMKV.defaultMMKV()
fun <T> jumpActivity(currentActivity: Activity, targetClz: Class<T>, finish: Boolean = false) {
    val intent = Intent(currentActivity, targetClz)
    currentActivity.startActivity(intent)
    if (finish){
        currentActivity.finish()
    }
}

fun isLogin(): Boolean {//是否登录
    // Returns false when IS_LOGIN has never been stored.
    return mmkv.getBoolean("IS_LOGIN", false)
}
