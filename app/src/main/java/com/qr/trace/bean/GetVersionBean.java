/*
 * DataBean holds url and version strings and the ints is_force and is_show.
 */
package com.qr.trace.bean;

public class GetVersionBean {
    public static class DataBean {
        public String url, version;
        public int is_force, is_show;
    }
}
