/*
 * Both the outer class and its DataBean are empty.
 */
package com.qr.trace.bean;

public class MessageBean {
    public static class DataBean {
    }
}
