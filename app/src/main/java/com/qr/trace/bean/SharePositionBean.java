/*
 * The outer class and its DataBean are both empty.
 */
package com.qr.trace.bean;

public class SharePositionBean {
    public static class DataBean {
    }
}
