/*
 * Neither the outer class nor its nested DataBean declares any field.
 */
package com.qr.trace.bean;

public class CustomerServiceBean {
    public static class DataBean {
    }
}
