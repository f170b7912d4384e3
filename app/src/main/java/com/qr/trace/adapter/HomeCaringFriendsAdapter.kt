/*
 * Binds the home screen's list of cared-for friends, using rv_caringfriends_item unless a layout
 * id is passed in. Each row gets a circular avatar from GlideUtil, the remark, an address with a
 * fallback, and type-dependent visibility. No child-click views are registered, so only row clicks
 * are reported.
 */
package com.qr.trace.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qr.trace.R
import com.qr.trace.bean.HomeFriendsBean
import com.qr.xcy.mvvm_frame.utils.glide.GlideUtil

/**
 * @Describe : 首页关心的朋友列表适配器
 *
 */
class HomeCaringFriendsAdapter(layoutResId: Int = R.layout.rv_caringfriends_item) :
    BaseQuickAdapter<HomeFriendsBean.DataBean, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: HomeFriendsBean.DataBean) {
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
        // An empty address shows the fixed "unknown location" text.
        if (address.isEmpty()) {
            holder.setText(R.id.tv_address, "未知位置")
        } else {
            holder.setText(R.id.tv_address, item.address)
        }

        // Type 3 shows the try-out badge and hides the time and img_edit. Type 2
        // shows the edit icon, and other types hide it.
        if (item.type == 3) {
            // All three views are set in every branch so that a reused holder never carries the
            // previous row's visibility.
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
