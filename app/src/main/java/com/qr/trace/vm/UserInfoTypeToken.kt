package com.qr.trace.vm

import com.google.gson.reflect.TypeToken
import com.qr.trace.bean.UserInfoBean

/**
 * 获取个人信息
 */
class UserInfoTypeToken : TypeToken<UserInfoBean.DataBean>() {

}
