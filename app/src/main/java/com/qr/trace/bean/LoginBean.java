/*
 * DataBean holds token and avatar strings and the int is_vip.
 */
package com.qr.trace.bean;

public class LoginBean {
    public static class DataBean {
        public String token, avatar;
        public int is_vip;
    }
}
