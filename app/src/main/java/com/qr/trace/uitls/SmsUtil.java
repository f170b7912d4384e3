package com.qr.trace.uitls;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.Toast;

import com.nirvana.tools.core.ComponentSdkCore;

public class SmsUtil {
    public static String SMS_SEND_ACTION = "SMS_SEND_ACTION";
    public static ReceiverListner receiverlistner = new ReceiverListner();
    public static IntentFilter intentfilter = new IntentFilter();

    /**
     * 打开短信应用并填入号码和内容，同时注册发送结果的广播接收器
     *
     * @param phonenumber
     * @param message
     * @param ctx
     */
    public static void SendMsgIfSuc(String phonenumber, String message, Context ctx) {

        try {
            // ACTION_SENDTO with an smsto: URI opens a messaging app with the number and body
            // filled in; the user does the actual sending. If starting it throws, the message is
            // toasted through the application context.
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SENDTO);
            Uri uri = Uri.parse("smsto:" + phonenumber);
            intent.setData(uri);
            intent.putExtra("sms_body", message);
            ctx.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(ComponentSdkCore.getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
        }

        // The receiver and filter are static and shared by every call. Registration happens even
        // when starting the activity failed; it is on the application context, which outlives ctx.
        if (!intentfilter.hasAction(SMS_SEND_ACTION)) intentfilter.addAction(SMS_SEND_ACTION);
        ctx.getApplicationContext().registerReceiver(receiverlistner, intentfilter);

    }
}
