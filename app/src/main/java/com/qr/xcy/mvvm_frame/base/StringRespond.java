/*
 * Parses a JSON response text into a StringRespond, reading msg and data as strings and code as an
 * int; malformed text is logged and an unfilled object is still returned.
 */
package com.qr.xcy.mvvm_frame.base;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返回数据格式为字符串的解析
 */
public class StringRespond extends BaseBean<String>{
    public static StringRespond parseFromJsonString(String str){
        StringRespond stringRespond = new StringRespond();
        try {
            JSONObject jsonObject = new JSONObject(str);
            stringRespond.msg = jsonObject.optString("msg");
            stringRespond.data = jsonObject.optString("data");
            // A missing or non-numeric code becomes 1, and a missing msg or data becomes an empty
            // string through optString.
            stringRespond.code = jsonObject.optInt("code",1);
        } catch (JSONException e) {
            // Only the JSONObject constructor can throw here, so on this path none of the three
            // fields are assigned.
            e.printStackTrace();
        }
        return stringRespond;
    }

}
