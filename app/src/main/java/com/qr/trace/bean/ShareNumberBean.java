/*
 * Neither the outer class nor DataBean has a field.
 */
package com.qr.trace.bean;

public class ShareNumberBean {
    public static class DataBean {
    }
}
