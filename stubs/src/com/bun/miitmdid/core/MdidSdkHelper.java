// Stand-in for the MIIT OAID SDK (device ids; native vendor code): this device does not support
// OAID, so InitSdk says so and calls back with an unsupported, empty id.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isGetOAID, IIdentifierListener listener) {
        listener.OnSupport(false, () -> "");
        return ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
