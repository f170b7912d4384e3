// Stand-in for the Umeng one-click (SIM number) login SDK (com.umeng.umverify). The SIM's number is system
// property "stub.phone": getLoginToken answers on the main thread with onTokenSuccess, code 600000 and the
// token "ONEKEY-<phone>" (which the app's server replacement accepts as that number), or, with no number set,
// onTokenFailed, code 600008. There is no authorisation page, and no wait, so the timeout is not used; system
// property "stub.umverify" = "cancel" stands for the person closing that page (onTokenFailed, code 700000).
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMTokenResultListener;

import org.json.JSONException;
import org.json.JSONObject;

public class UMVerifyHelper {
    private static UMVerifyHelper instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private UMTokenResultListener listener;

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) instance = new UMVerifyHelper();
        instance.listener = listener;
        return instance;
    }

    /** The vendor account key; the stand-in checks none. */
    public void setAuthSDKInfo(String info) { }

    public void getLoginToken(Context context, int timeoutMillis) {
        final String phone = System.getProperty("stub.phone");
        final boolean cancel = "cancel".equals(System.getProperty("stub.umverify"));
        final boolean ok = !cancel && phone != null && !phone.trim().isEmpty();
        final String json;
        try {
            json = cancel ? new JSONObject().put("code", "700000").put("msg", "用户取消登录").toString()
                    : ok ? new JSONObject().put("code", "600000").put("token", "ONEKEY-" + phone.trim())
                    .put("msg", "获取token成功 (stand-in: number from stub.phone)").toString()
                    : new JSONObject().put("code", "600008")
                    .put("msg", "未检测到手机号码 (stand-in: no SIM number set)").toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        final UMTokenResultListener l = listener;
        handler.post(() -> {
            if (l == null) return;
            if (ok) l.onTokenSuccess(json);
            else l.onTokenFailed(json);
        });
    }

    /** No login page is shown, so there is none to close. */
    public void quitLoginPage() { }
}
