/*
 * Holds one string, sign, in the nested DataBean; the outer class declares nothing else.
 */
package com.qr.trace.bean;

public class AliPayBean {
    public static class DataBean {
        public String sign;
    }
}
