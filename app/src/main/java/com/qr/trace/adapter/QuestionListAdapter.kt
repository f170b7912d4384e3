/*
 * Shows question rows. The title is plain text, and the content is parsed with Html.fromHtml so
 * that its HTML tags become styled text in tv_perWord.
 */
package com.qr.trace.adapter

import android.text.Html
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qr.trace.R
import com.qr.trace.bean.QuestionListData

/**
 * @Describe : 问题列表适配器
 *
 */
class QuestionListAdapter(layoutResId : Int) : BaseQuickAdapter<QuestionListData.DataBean, BaseViewHolder>(layoutResId) {



    override fun convert(holder: BaseViewHolder, item: QuestionListData.DataBean) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_perWord,Html.fromHtml(item.content))
    }
}
