/*
 * Binds each ShareItemBean to a row in the layout given to the constructor, setting the row's icon
 * drawable and title text.
 */
package com.qr.perfect.share.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qr.perfect.share.R
import com.qr.perfect.share.bean.ShareItemBean

class ShareAdapter(layoutResId: Int) : BaseQuickAdapter<ShareItemBean, BaseViewHolder>(layoutResId) {
  override fun convert(holder: BaseViewHolder, item: ShareItemBean) {
    holder.setImageResource(R.id.iv_share_icon,item.icon)
    holder.setText(R.id.tv_share_title,item.title)
  }
}
