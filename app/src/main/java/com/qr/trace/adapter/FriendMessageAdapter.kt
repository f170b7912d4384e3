/*
 * Binds friend-request message rows. Each row loads the avatar as a circle through GlideUtil and
 * fills in the nickname and title. The text_accept view is shown or hidden, and its text, colour
 * and background are set, according to item.status.
 */
package com.qr.trace.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qr.trace.R
import com.qr.trace.bean.FriendMessage
import com.qr.xcy.mvvm_frame.utils.glide.GlideUtil

class FriendMessageAdapter(layoutResId: Int) :
    BaseQuickAdapter<FriendMessage.DataBean.ListBean, BaseViewHolder>(layoutResId) {
    override fun convert(holder: BaseViewHolder, item: FriendMessage.DataBean.ListBean) {
        val headImgUrl = item.avatar
        val headImg =
            holder.getView<ImageView>(R.id.iv_headImg)
        GlideUtil.loadCircleImage(
            context,
            headImgUrl,
            headImg
        )
        holder.setText(R.id.text_phone, item.nickname)
        holder.setText(R.id.tv_title, item.title)
        // For status values other than 0, 1 and 2, text_accept is not touched, so the row keeps
        // whatever look its reused holder had last.
        when (item.status) {
            0 -> {
                // A recycled row may still carry an accepted or rejected look.
                holder.setGone(R.id.text_accept, false)
                holder.setText(R.id.text_accept, "接受")
                holder.setTextColorRes(R.id.text_accept, R.color.white)
                holder.setBackgroundResource(R.id.text_accept, R.color.colorPrimary)
            }
            1 -> {
                // Accepted (1) and rejected (2) rows hide text_accept with GONE. Its text and grey
                // style are still set, but they only show if the view is made visible again.
                holder.setGone(R.id.text_accept, true)
                holder.setText(R.id.text_accept, "已接受")
                holder.setTextColorRes(R.id.text_accept, R.color.color_999999)
                holder.setBackgroundResource(R.id.text_accept, R.drawable.shape_pass)
            }
            2 -> {
                holder.setTextColorRes(R.id.text_accept, R.color.color_999999)
                holder.setBackgroundResource(R.id.text_accept, R.drawable.shape_pass)
                holder.setGone(R.id.text_accept, true)
                holder.setText(R.id.text_accept, "已拒绝")
            }
        }
    }
}
