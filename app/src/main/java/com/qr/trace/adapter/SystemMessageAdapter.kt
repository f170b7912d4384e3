package com.qr.trace.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qr.trace.R
import com.qr.trace.bean.HomeSystemBean

/**
 * System notices: title, content and time of each; a tap opens the notice's detail.
 */
class SystemMessageAdapter(layoutResId: Int) :
    BaseQuickAdapter<HomeSystemBean.DataBean.ListBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: HomeSystemBean.DataBean.ListBean) {
        holder.setText(R.id.tv_title, item.title)
        holder.setText(R.id.tv_content, item.content)
        holder.setText(R.id.tv_time, item.create_time)
    }
}
