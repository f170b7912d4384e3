/*
 * Captures the type GetVersionBean.DataBean so Gson can decode version-check data.
 */
package com.qr.trace.vm

import com.google.gson.reflect.TypeToken
import com.qr.trace.bean.GetVersionBean

class GetVersionDataTypeToken:TypeToken<GetVersionBean.DataBean>() {

}
