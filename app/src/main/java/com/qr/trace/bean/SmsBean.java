/*
 * DataBean holds a single session_id string.
 */
package com.qr.trace.bean;

public class SmsBean {
    public static class DataBean {
        public String session_id;
    }
}
