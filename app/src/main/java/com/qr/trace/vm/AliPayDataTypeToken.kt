/*
 * Captures the type AliPayBean.DataBean so Gson can decode Alipay payment data.
 */
package com.qr.trace.vm

import com.google.gson.reflect.TypeToken
import com.qr.trace.bean.AliPayBean

class AliPayDataTypeToken : TypeToken<AliPayBean.DataBean>() {

}
