/*
 * DataBean holds a single int, totalNum.
 */
package com.qr.trace.bean;

public class MessageNumberBean {
    public static class DataBean {
        public int totalNum;
    }
}
