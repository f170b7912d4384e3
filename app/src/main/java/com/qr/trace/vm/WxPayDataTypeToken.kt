package com.qr.trace.vm

import com.google.gson.reflect.TypeToken
import com.qr.trace.bean.WxPayBean

/**
 * Captures the type WxPayBean.DataBean so Gson can decode WeChat payment data.
 */
class WxPayDataTypeToken : TypeToken<WxPayBean.DataBean>() {

}
