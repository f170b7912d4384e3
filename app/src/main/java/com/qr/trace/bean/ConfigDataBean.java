/*
 * The nested DataBean holds two strings, four ints and the double red_service.
 */
package com.qr.trace.bean;

public class ConfigDataBean {
    public static class DataBean {
        public String index_screen, weixin_service;
        public int screen_second, is_red, is_shop, is_map;
        public double red_service;
    }
}
