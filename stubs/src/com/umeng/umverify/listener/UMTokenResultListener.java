// Part of the Umeng one-click login stand-in: receives the token result as a JSON string (see UMTokenRet).
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
