/*
 * DataBean holds five ints, member_status through is_weixin, and five strings, phone through
 * level_text.
 */
package com.qr.trace.bean;

public class UserInfoBean {
    public static class DataBean {
        public int member_status, is_password, level, is_vip, is_weixin;
        public String phone, avatar, nickname, member_time, level_text;
    }
}
