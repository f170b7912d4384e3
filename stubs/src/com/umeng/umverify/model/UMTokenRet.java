// Part of the Umeng one-click login stand-in: a token result, read from its JSON form
// {"code": "...", "token": "...", "msg": "..."}.
package com.umeng.umverify.model;

import org.json.JSONException;
import org.json.JSONObject;

public class UMTokenRet {
    private String code, token, msg;

    public static UMTokenRet fromJson(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        UMTokenRet ret = new UMTokenRet();
        ret.code = o.optString("code");
        ret.token = o.optString("token", null);
        ret.msg = o.optString("msg");
        return ret;
    }

    public String getCode() { return code; }

    public String getToken() { return token; }

    public String getMsg() { return msg; }
}
