/*
 * Hosts the same two message pages, types 1 and 2, as a nested fragment, and hands the pager,
 * indicator, adapter and tab styling to a builder in initView.
 */
package com.qr.trace.ui.tab.message

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import com.qr.trace.R
import com.qr.trace.ui.tab.message.child.MessageChildFragment
import com.qr.xcy.mvvm_frame.adapter.FragmentPageAdapterX
import com.qr.xcy.mvvm_frame.base.BaseFragment
import com.qr.xcy.mvvm_frame.utils.fragment.FragmentUtilBuilder
import net.lucode.hackware.magicindicator.MagicIndicator

class MessageFragment : BaseFragment() {

    var titles: List<String> = mutableListOf("系统通知", "好友通知")
    /**
     * Built when the fragment object is created, so each MessageFragment gets its own pair of
     * child pages, in the same order as titles.
     */
    var fragments: List<MessageChildFragment> = mutableListOf<MessageChildFragment>().apply {
        this.add(MessageChildFragment.newInstance(1))
        this.add(MessageChildFragment.newInstance(2))
    }

    override fun initView() {
        val mAdapter =
            FragmentPageAdapterX(childFragmentManager, fragments, titles)
        // The views are looked up on rootView, so this must run after the layout is inflated; a
        // null rootView throws here.
        FragmentUtilBuilder.get().init(
            rootView!!.findViewById<ViewPager>(R.id.vp_message),
            rootView!!.findViewById<MagicIndicator>(R.id.indicator_message)
        )
            .setAdapter(mAdapter)
            .setLineHeight(2f)
            .setShowIndicator(true)
            .setTextSize(13f)
            .setZoom(false)
            .setNormalColor("#000000")
            .setSelectedColor("#000000")
            .setIndicatorColor("#497BDB")
            .setAdjustMode(true)
            .create()
    }

    override fun onFragmentResume() {
    }

    override fun getLayoutId(): Int = R.layout.fragment_message
    companion object {
        fun newInstance(): MessageFragment {
            val args = Bundle()
            val fragment = MessageFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
