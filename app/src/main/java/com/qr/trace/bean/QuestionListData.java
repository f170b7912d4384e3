/*
 * DataBean holds title and content strings.
 */
package com.qr.trace.bean;

public class QuestionListData {
    public static class DataBean {
        public String title, content;
    }
}
