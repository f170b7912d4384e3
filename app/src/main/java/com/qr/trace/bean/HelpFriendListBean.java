/*
 * DataBean pairs an int id with a phone string.
 */
package com.qr.trace.bean;

public class HelpFriendListBean {
    public static class DataBean {
        public int id;
        public String phone;
    }
}
