// Stand-in for the QQ SDK's Tencent entry point. The QQ app cannot be had here, so login and
// sharing answer an error through the listener and no session ever becomes valid by itself.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    static final UiError NO_QQ = new UiError(-1, "QQ is not available", null);

    private final QQToken mToken = new QQToken();

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent();
    }

    /** Hands a QQ activity result to the listener: a cancelled result is a cancel, anything else an error. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        if (listener == null) return false;
        if (resultCode == Activity.RESULT_CANCELED) listener.onCancel();
        else listener.onError(NO_QQ);
        return true;
    }

    public boolean isSessionValid() {
        return mToken.isSessionValid();
    }

    public int login(Activity activity, String scope, IUiListener listener, boolean qrcode) {
        listener.onError(NO_QQ);
        return -1;
    }

    public void logout(Context context) {
        mToken.setAccessToken(null, "0");
        mToken.setOpenId(null);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        mToken.setAccessToken(accessToken, expiresIn);
    }

    public String getOpenId() {
        return mToken.getOpenId();
    }

    public void setOpenId(String openId) {
        mToken.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return mToken;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(NO_QQ);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(NO_QQ);
    }
}
