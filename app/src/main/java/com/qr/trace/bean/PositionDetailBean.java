/*
 * Both classes here declare no fields.
 */
package com.qr.trace.bean;

public class PositionDetailBean {
    public static class DataBean {
    }
}
