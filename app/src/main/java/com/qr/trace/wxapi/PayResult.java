/*
 * Parses a raw pay-result string into three string fields read through getters. The constructor
 * splits on "};", takes the text after "={" as each part's value, and matches the key before it to
 * a field. Unknown keys and parts without "={" are skipped.
 */
package com.qr.trace.wxapi;

/**
 * Alipay's pay result string "resultStatus={9000};result={...};memo={...}" split into its parts;
 * a part that is absent reads "".
 */
public class PayResult {
    private String resultStatus = "";
    private String result = "";
    private String memo = "";

    public PayResult(String rawResult) {
        if (rawResult == null) return;
        String[] parts = rawResult.split("\\};");
        for (int i = 0; i < parts.length; i++) {
            int eq = parts[i].indexOf("={");
            if (eq < 0) continue;
            String value = parts[i].substring(eq + 2);
            // The split removed the "}" from every earlier part; only the last part still ends
            // with one.
            if (i == parts.length - 1 && value.endsWith("}")) value = value.substring(0, value.length() - 1);
            switch (parts[i].substring(0, eq).trim()) {
                case "resultStatus": resultStatus = value; break;
                case "result": result = value; break;
                case "memo": memo = value; break;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
