// Stand-in for Alipay's PayTask (billing): no payment can be made here, so pay() answers unpaid
// (resultStatus 6001, the user left without paying). Only a test's own call may set another answer.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static final String UNPAID = "resultStatus={6001};result={};memo={用户取消}";
    private static volatile String sTestResult;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean showLoading) {
        String result = sTestResult;
        return result != null ? result : UNPAID;
    }

    /** For tests only: the raw result pay() gives from now on; null restores the unpaid answer. */
    public static void setResultForTest(String rawResult) {
        sTestResult = rawResult;
    }
}
