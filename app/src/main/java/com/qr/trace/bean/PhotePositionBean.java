/*
 * Neither the outer class nor DataBean declares a field.
 */
package com.qr.trace.bean;

public class PhotePositionBean {
    public static class DataBean {
    }
}
