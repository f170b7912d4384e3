/*
 * The nested DataBean holds four strings: title, url, content and logo.
 */
package com.qr.trace.bean;

public class AppShareConfigBean {
    public static class DataBean {
        public String title, url, content, logo;
    }
}
