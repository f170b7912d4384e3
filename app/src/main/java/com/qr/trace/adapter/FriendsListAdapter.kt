/*
 * Binds friend-list rows: circular avatar, remark, address, and a per-type set of badge, edit icon
 * and add-time views. The iv_locus and img_edit ids are registered as child-click views in init.
 * Taps on them go to the adapter's item-child-click listener, not to the row click.
 */
package com.qr.trace.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qr.trace.R
import com.qr.trace.bean.FriendsListBean
import com.qr.xcy.mvvm_frame.utils.glide.GlideUtil

/**
 * 功能描述：好友列表适配器
 */
class FriendsListAdapter(layoutResId: Int) :
    BaseQuickAdapter<FriendsListBean.DataBean, BaseViewHolder>(layoutResId) {
    /**
     * Only views registered here report taps to the item-child-click listener.
     */
    init {
        addChildClickViewIds(R.id.iv_locus)
        addChildClickViewIds(R.id.img_edit)
    }

    var isGone = false
    override fun convert(holder: BaseViewHolder, item: FriendsListBean.DataBean) {
        val headImgUrl = item.avatar
        val headImg =
            holder.getView<ImageView>(R.id.iv_headImg)
        GlideUtil.loadCircleImage(
            context,
            headImgUrl,
            headImg
        )
        // The name slot shows the remark, not a nickname.
        holder.setText(R.id.tv_nickname, item.remark)
        val address = item.address
        // An empty address shows the fixed "unknown location" text instead.
        if (address.isEmpty()) {
            holder.setText(R.id.tv_address, "未知位置")
        } else {
            holder.setText(R.id.tv_address, item.address)
        }

        // Type 3 shows the try-out badge and hides the add time and img_edit.
        // Type 2 shows the edit icon, and every other type hides it.
        if (item.type == 3) {
            // Every branch sets all three views, iv_tryout, img_edit and tv_add_time. This is
            // needed because holders are reused and would otherwise keep the previous row's
            // visibility.
            holder.setGone(R.id.iv_tryout, false)
            holder.setGone(R.id.img_edit, true)

            holder.setGone(R.id.tv_add_time, true)
        } else if (item.type == 2) {
            holder.setGone(R.id.img_edit, false)
            holder.setGone(R.id.tv_add_time, false)
            holder.setText(R.id.tv_add_time, item.create_time)
            holder.setGone(R.id.iv_tryout, true)
        } else {
            holder.setGone(R.id.img_edit, true)
            holder.setGone(R.id.tv_add_time, false)
            holder.setText(R.id.tv_add_time, item.create_time)
            holder.setGone(R.id.iv_tryout, true)
        }
    }
}
