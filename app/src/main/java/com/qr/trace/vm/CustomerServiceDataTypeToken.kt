package com.qr.trace.vm

import com.google.gson.reflect.TypeToken
import com.qr.trace.bean.CustomerServiceBean

/**
 * 客服信息
 */
class CustomerServiceDataTypeToken : TypeToken<CustomerServiceBean.DataBean>() {

}
