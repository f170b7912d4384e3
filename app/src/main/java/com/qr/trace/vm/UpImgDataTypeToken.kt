/*
 * Captures the type UpImgBean.DataBean so Gson can decode uploaded-image data.
 */
package com.qr.trace.vm

import com.google.gson.reflect.TypeToken
import com.qr.trace.bean.UpImgBean

class UpImgDataTypeToken : TypeToken<UpImgBean.DataBean>() {

}
