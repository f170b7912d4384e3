package com.qr.trace.vm

import com.google.gson.reflect.TypeToken
import com.qr.trace.bean.QuestionListData

/**
 * 常见问题列表
 */
class QuestionListTypeToken : TypeToken<List<QuestionListData.DataBean>>() {

}
