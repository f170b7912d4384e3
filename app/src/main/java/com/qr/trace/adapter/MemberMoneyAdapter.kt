/*
 * Shows membership price cards with a single selection. The selection is kept in maps, keyed by
 * adapter position. setList marks the first item as selected, and selectItem moves the selection
 * and redraws every row. convert looks up each item's position to pick the selected or unselected
 * style. getSelectPosition reads the chosen position back, for example when a purchase is made.
 */
package com.qr.trace.adapter

import android.graphics.Color
import android.graphics.Paint
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.qr.trace.R
import com.qr.trace.bean.MemberMoneyBean

/**
 *@Describe :会员套餐价格适配器
 *
 */
class MemberMoneyAdapter(layoutResId: Int) :
    BaseQuickAdapter<MemberMoneyBean.DataBean, BaseViewHolder>(layoutResId) {

    /**
     * Maps an adapter position to whether that card is selected. A position with no entry is drawn
     * as unselected.
     */
    var maps = HashMap<Int, Boolean>()

    /**
     * Example: three items give {0:true, 1:false, 2:false}. A null list changes nothing in maps
     * and is still passed on to super.
     */
    override fun setList(list: Collection<MemberMoneyBean.DataBean>?) {
        list?.forEachIndexed { i, bean ->
            if (i == 0) {
                maps[i] = true
            } else {
                maps[i] = false
            }
        }
        super.setList(list)
    }

    override fun convert(holder: BaseViewHolder, item: MemberMoneyBean.DataBean) {

        // The position is found by looking the item up in the adapter's data list. If the lookup
        // gives a position that has no entry in maps, the card is styled as unselected.
        val position = getItemPosition(item)
        // The comparison with true is needed because the map lookup can return null.
        if (maps[position] == true) {
            holder.setTextColor(
                R.id.text_originalPrice_info,
                Color.parseColor("#FFE5BB7E")
            )
            holder.setBackgroundResource(R.id.img_choose, R.mipmap.select_package)
            holder.setBackgroundResource(R.id.ll1, R.drawable.shape_vip_select)
            holder.setTextColor(
                R.id.text_originalPrice,
                Color.parseColor("#FFE5BB7E")
            )
        } else {
            holder.setTextColor(R.id.text_originalPrice, Color.parseColor("#FFFFFFFF"))
            holder.setTextColor(
                R.id.text_originalPrice_info,
                Color.parseColor("#FFFFFFFF")
            )
            holder.setBackgroundResource(R.id.img_choose, R.mipmap.package_not_selected)
            holder.setBackgroundResource(R.id.ll1, R.drawable.shape_vip_no)
        }

        // An original price of 0 makes the view invisible; it still takes up its space.
        if(item.originalPrice==0){
            holder.setVisible(R.id.text_originalPrice,false)
        }else{
            holder.setVisible(R.id.text_originalPrice,true)
            holder.setText(R.id.text_originalPrice, item.originalPrice.toString())
            val originalPriceView: TextView = holder.getView(R.id.text_originalPrice)
            val paint = originalPriceView.getPaint() //获取原textview的画笔
            // Assigning to flags replaces the paint's existing flags with the strike-through flag
            // alone.
            paint.flags =
                Paint.STRIKE_THRU_TEXT_FLAG
        }
        // Example: a dayMoney of "5" is shown as "仅5元/天". An empty value hides the view.
        if(item.dayMoney.isEmpty()){
            holder.setVisible(R.id.text_day_money,false)
        }else{
            holder.setVisible(R.id.text_day_money,true)
            holder.setText(R.id.text_day_money,"仅"+item.dayMoney+"元/天")
        }
        holder.setText(R.id.text_now_price, item.price.toString())

        holder.setText(R.id.tv_title, item.title)
        if(item.info.isEmpty()){
            holder.setVisible(R.id.tv_limitedTime_tag,false)
        }else{
            holder.setVisible(R.id.tv_limitedTime_tag,true)
            holder.setText(R.id.tv_limitedTime_tag, item.info)
        }

        if(item.vipInfo.isEmpty()){
            holder.setVisible(R.id.text_vip_info,false)
        }else{
            holder.setVisible(R.id.text_vip_info,true)
            holder.setText(R.id.text_vip_info, item.vipInfo)
        }


    }

    /**
     * Sets every existing key to false, then puts true at position, adding the key if it is new.
     * notifyDataSetChanged rebinds all rows, so both the old and the new card restyle.
     */
    fun selectItem(position: Int){
        //先取消之前被选中的item
        for(entry in maps.entries){

            maps[entry.key] = false
        }
        //选择新的item
        maps.put(position,true)
        notifyDataSetChanged()
    }

    //获取选中价格类型
    fun getSelectPosition(): Int {
        // Returns the first key marked true in the HashMap's iteration order. If none is marked,
        // it returns 0, which cannot be told apart from selecting the first card.
        var result = 0
        for(entry in maps.entries){
            if(maps[entry.key]==true){
                result = entry.key
                break
            }
        }
        return result
    }

}
