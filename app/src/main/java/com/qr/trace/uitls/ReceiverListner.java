/*
 * Shows a short toast based on the broadcast's result code: a success message for RESULT_OK, a
 * failure message for any other code, and a third message if reading the result or showing the
 * toast throws.
 */
package com.qr.trace.uitls;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.qr.xcy.mvvm_frame.utils.other.ToastUtil;

public class ReceiverListner extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            switch (getResultCode()) {
                case Activity.RESULT_OK:
                    ToastUtil.INSTANCE.shortShow("发送成功");
                    break;
                default:
                    ToastUtil.INSTANCE.shortShow("发送失败");
            }
        } catch (Exception e) {
            ToastUtil.INSTANCE.shortShow("发送异常");
        }
    }

}
