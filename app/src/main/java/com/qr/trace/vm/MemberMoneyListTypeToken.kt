package com.qr.trace.vm

import com.google.gson.reflect.TypeToken
import com.qr.trace.bean.MemberMoneyBean

/**开通会员列表*/
class MemberMoneyListTypeToken : TypeToken<List<MemberMoneyBean.DataBean>>() {

}
