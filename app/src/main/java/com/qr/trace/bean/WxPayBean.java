/*
 * DataBean wraps a jpConfig object of seven strings. Gson maps the JSON key package to packageX,
 * because package is a reserved word in Java.
 */
package com.qr.trace.bean;

import com.google.gson.annotations.SerializedName;

public class WxPayBean {
    public static class DataBean {
        public JpConfigBean jpConfig;

        public static class JpConfigBean {
            public String appid, partnerid, prepayid, noncestr, timestamp, sign;
            @SerializedName("package")
            public String packageX;
        }
    }
}
