/*
 * DataBean holds content, title and url strings.
 */
package com.qr.trace.bean;

public class SetFriendApplyBean {
    public static class DataBean {
        public String content, title, url;
    }
}
