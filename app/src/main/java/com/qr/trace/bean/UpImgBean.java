/*
 * DataBean holds url as a list of strings rather than as a single string.
 */
package com.qr.trace.bean;

import java.util.List;

public class UpImgBean {
    public static class DataBean {
        public List<String> url;
    }
}
