/*
 * Binds location-record rows. A red unread dot follows is_read, the icon is chosen by type, and
 * the status text and colour come from the combination of status and type.
 */
package com.qr.trace.adapter

import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qr.trace.R
import com.qr.trace.bean.PositionRecord

/**
 *@Describe : 定位记录列表适配器
 *
 */
class PositionListAdapter(layoutResId: Int) :
    BaseQuickAdapter<PositionRecord.DataBean.ListBean, BaseViewHolder>(layoutResId) {

    var isGone = false
    override fun convert(holder: BaseViewHolder, item: PositionRecord.DataBean.ListBean) {

        // is_read 1 hides the red dot; any other value shows it.
        if(item.is_read==1){
            holder.setGone(R.id.text_red_is,true)
        }else{
            holder.setGone(R.id.text_red_is,false)
        }
        holder.setText(R.id.text_state_info,"状态：")
        holder.setText(R.id.text_content, item.title)
        // Types 2, 3 and 4 share one icon. Any other type leaves the icon the reused holder had
        // before.
        when(item.type){
            1->holder.setBackgroundResource(R.id.iv_img,R.mipmap.shtp)
            2->holder.setBackgroundResource(R.id.iv_img,R.mipmap.shhb)
            3->holder.setBackgroundResource(R.id.iv_img,R.mipmap.shhb)
            4->holder.setBackgroundResource(R.id.iv_img,R.mipmap.shhb)
        }


        // The colour is reset to primary first because only one case turns it grey: status 1 with
        // a type other than 2. Without the reset, reused rows could stay grey.
        holder.setTextColorRes(R.id.text_state, R.color.colorPrimary)
        // Status 0 and 1 show the claimed or unclaimed wording for type 2, and the viewed or
        // unviewed wording for every other type. Status 2 shows "refunded". Other statuses leave
        // the previous text in place.
        if(item.status==0){

            if(item.type==2){
                holder.setText(R.id.text_state,"未领取")
            }else{
                holder.setText(R.id.text_state,"未查看")
            }

        }else if(item.status==1){
            if(item.type==2){
                holder.setText(R.id.text_state,"已领取")
            }else{
                holder.setTextColor(
                    R.id.text_state,
                    Color.parseColor("#FF999999")
                )
                holder.setText(R.id.text_state,"已查看")
            }

        }else if(item.status==2){
            holder.setText(R.id.text_state,"已退款")
        }

    }
}
