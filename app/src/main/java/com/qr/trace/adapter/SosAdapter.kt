/*
 * Shows each help contact's phone number in tv_phone. iv_delete is registered as a child-click
 * view, so delete taps reach the adapter's item-child-click listener.
 */
package com.qr.trace.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qr.trace.R
import com.qr.trace.bean.HelpFriendListBean

/**
 * @Describe : SOS列表求助人列表适配器
 *
 */
class SosAdapter(layoutResId: Int) : BaseQuickAdapter<HelpFriendListBean.DataBean, BaseViewHolder>(layoutResId) {

    init {
        addChildClickViewIds(R.id.iv_delete)
    }

    override fun convert(holder: BaseViewHolder, item: HelpFriendListBean.DataBean) {
        holder.setText(R.id.tv_phone, item.phone)
    }
}
