/*
 * Binds one image string per item. convert passes the item view's context, the string and the
 * holder's PhotoView to GlideUtil.load.
 */
package com.qr.xcy.mvvm_frame.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.chrisbanes.photoview.PhotoView
import com.qr.xcy.mvvm_frame.R
import com.qr.xcy.mvvm_frame.utils.glide.GlideUtil

/** One zoomable picture per page; the item layout holds PhotoView pv_picture. */
class PicturesAdapter(layoutResId: Int, data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: String) {
        GlideUtil.load(holder.itemView.context, item, holder.getView<PhotoView>(R.id.pv_picture))
    }
}
