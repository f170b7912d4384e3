/*
 * Shared handlers for server status codes. A 401 clears the stored login and sends the user back
 * to the login screen. A 402 or 403 opens the membership dialog, whose confirm button leads to the
 * purchase screen. Each check does nothing for any other code, so callers can pass every response
 * code through all of them. getVipTypeName turns a member level into its label.
 */
package com.qr.trace.app

import android.app.Activity
import android.view.View
import com.qr.trace.ui.LoginActivity
import com.qr.trace.ui.tab.mine.MemberMoneyActivity
import com.qr.trace.uitls.DialogHelperX
import com.qr.xcy.mvvm_frame.base.BaseAppGlobals
import com.qr.xcy.mvvm_frame.base.jumpActivity
import com.qr.xcy.mvvm_frame.base.mmkv
import com.qr.xcy.mvvm_frame.utils.AppManager
import com.qr.xcy.mvvm_frame.view.DialogX
import java.lang.ref.WeakReference

// 与 Urls.kt 中同名的 val 分开放 (JVM 签名相同)
fun getPrivacyAgreement_url(): String = privacyAgreement_url
fun getPrivacyUserAgreement_url(): String = privacyUserAgreement_url

/** 401: 登录失效, 清除登录状态, 关闭所有页面回到登录页 */
fun isTokenFail(code: Int, activity: WeakReference<out Activity>) {
    if (code != 401) return
    mmkv.putString(BaseAppGlobals.TOKEN, "")
    mmkv.putBoolean(BaseAppGlobals.IS_LOGIN, false)
    // The stored login is cleared before this check, so it is reset even when the activity has
    // already been collected.
    val act = activity.get() ?: return
    if (act.isFinishing) return // 已由先前的 401 处理
    AppManager.get().finishAllActivity()
    jumpActivity(act, LoginActivity::class.java)
}

/**
 * 402: 需开通会员, 弹出会员提示; "立即开通" 进入开通会员页。
 * flag: 取消时一并关闭当前页 (页面离开会员无法使用时传 true)
 */
fun isVipPurview(code: Int, activity: Activity, flag: Boolean = true) {
    if (code == 402) showVipDialog(activity, flag, "开通会员即可使用此功能")
}

/** 403: 需开通SVIP会员, 同上 */
fun isPersonSVipPurview(code: Int, activity: Activity, flag: Boolean = true) {
    if (code == 403) showVipDialog(activity, flag, "开通SVIP会员即可使用此功能")
}

private fun showVipDialog(activity: Activity, flag: Boolean, content: String) {
    if (activity.isFinishing) return
    var dialog: DialogX? = null
    // The listeners read dialog only when clicked. By then vipDialog has returned and the variable
    // is set, which is why it is declared before the call.
    dialog = DialogHelperX.vipDialog(WeakReference(activity), View.OnClickListener {
        dialog?.dismiss()
        jumpActivity(activity, MemberMoneyActivity::class.java)
    }, View.OnClickListener {
        dialog?.dismiss()
        if (flag) activity.finish()
    }, content)
}

/**
 * Any level other than 0 or 1 reads as the SVIP label, negative values included; for example, both
 * 2 and -1 give it.
 */
fun getVipTypeName(level: Int): String = when (level) {
    0 -> "普通用户"
    1 -> "VIP会员"
    else -> "SVIP会员"
}
