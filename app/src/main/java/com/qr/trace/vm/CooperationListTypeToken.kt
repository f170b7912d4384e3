package com.qr.trace.vm

import com.google.gson.reflect.TypeToken
import com.qr.trace.bean.CooperationBean

/**推广与合作页列表*/
class CooperationListTypeToken : TypeToken<List<CooperationBean.DataBean>>() {

}
