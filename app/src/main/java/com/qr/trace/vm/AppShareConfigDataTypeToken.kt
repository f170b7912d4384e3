package com.qr.trace.vm

import com.google.gson.reflect.TypeToken
import com.qr.trace.bean.AppShareConfigBean

/**
 * 分享配置
 */
class AppShareConfigDataTypeToken : TypeToken<AppShareConfigBean.DataBean>() {

}
