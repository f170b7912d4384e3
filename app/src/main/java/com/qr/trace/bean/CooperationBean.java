/*
 * The nested DataBean holds title, url and icon strings plus the int is_external.
 */
package com.qr.trace.bean;

public class CooperationBean {
    public static class DataBean {
        public String title, url, icon;
        public int is_external;
    }
}
