/*
 * Binds "mine" menu rows with an icon and a label. item.isImgId decides where the icon comes from.
 * When true, item.key is used as a local image resource. Otherwise item.imgUrl is loaded through
 * GlideUtil.loadBg.
 */
package com.qr.trace.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qr.trace.R
import com.qr.xcy.mvvm_frame.bean.KeyValueImgBean
import com.qr.xcy.mvvm_frame.utils.glide.GlideUtil

/**
 * @Describe : 我的菜单适配器
 *
 */
class MineMenuAdapter(layoutResId: Int) :
    BaseQuickAdapter<KeyValueImgBean<Int, String, Boolean, String, Int, String>, BaseViewHolder>(layoutResId) {
    override fun convert(
        holder: BaseViewHolder,
        item: KeyValueImgBean<Int, String, Boolean, String, Int, String>
    ) {
        val isImgId = item.isImgId
        // The !! calls throw if isImgId is null. key must be non-null for resource rows, and
        // imgUrl must be non-null for URL rows.
        if (isImgId!!) {
            holder.setImageResource(R.id.iv_mine_menu, item.key!!)
        } else {
            GlideUtil.loadBg(
                holder.itemView.context,
                item.imgUrl!!,
                holder.getView<ImageView>(R.id.iv_mine_menu)
            )
        }
        holder.setText(R.id.tv_mine_menu, item.value)
    }
}
