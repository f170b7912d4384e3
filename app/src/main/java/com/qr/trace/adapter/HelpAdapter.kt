/*
 * Shows each helper's phone number in tv_help_title. iv_delete is registered as a child-click
 * view, so delete taps reach the adapter's item-child-click listener.
 */
package com.qr.trace.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qr.trace.R
import com.qr.trace.bean.HelpFriendListBean

/**
 * @Describe : 助力列表适配器
 *
 */
class HelpAdapter(layoutResId: Int) :
    BaseQuickAdapter<HelpFriendListBean.DataBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: HelpFriendListBean.DataBean) {
        holder.setText(R.id.tv_help_title, item.phone)
    }

    init {
        addChildClickViewIds(R.id.iv_delete)
    }

}
