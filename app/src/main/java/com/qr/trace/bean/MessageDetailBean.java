/*
 * DataBean holds a single content string.
 */
package com.qr.trace.bean;

public class MessageDetailBean {
    public static class DataBean {
        public String content;
    }
}
