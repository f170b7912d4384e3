/*
 * Shows a two-page message screen: a pager holds a system-message child (type 1) and a
 * friend-message child (type 2), and a tab indicator above it follows the pager and switches it
 * when tapped. initView builds the pages, adapter and indicator, and initObserver lets a sticky
 * bus event pick the page, even if the event was posted before this screen opened.
 */
package com.qr.trace.ui.tab.message

import android.graphics.Color
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.databinding.FragmentMessageBinding
import com.qr.trace.ui.tab.message.child.MessageChildFragment
import com.qr.trace.uitls.GeneralFragmentPagerAdapter
import com.qr.trace.uitls.IndicatorCommonAdapter
import com.qr.trace.vm.MessageActivityModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseActivity
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import java.util.Collections
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class MessageActivity : MVVMBaseActivity<FragmentMessageBinding, MessageActivityModel>() {
    override fun initView() {
        ImmersionBar.with(this).fitsSystemWindows(false)
            .statusBarDarkFont(true).transparentNavigationBar().init()
        val mFragments = arrayListOf<MessageChildFragment>()
        Collections.addAll(
            mFragments,
            MessageChildFragment.newInstance(1),
            MessageChildFragment.newInstance(2)
        )
        binding.vpMessage.adapter = GeneralFragmentPagerAdapter(supportFragmentManager, mFragments)
        // A limit equal to the page count, here 2, keeps both child fragments alive, so neither
        // reloads when the user swipes back to it.
        binding.vpMessage.offscreenPageLimit = mFragments.size
        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the two tabs across the indicator width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true)
        val indicatorAdapter = IndicatorCommonAdapter(listOf("系统通知", "好友消息"))
        indicatorAdapter.setIndicatorOffset(4)
            .setMinimumTextScale(0.9f)
            .setSelectedColor(Color.parseColor("#FF000000"))
            .setDefaultColor(Color.parseColor("#FF999999"))
            .setTextSize(15)
        commonNavigator.adapter = indicatorAdapter
        binding.indicatorMessage.navigator = commonNavigator
        //Item点击回调
        indicatorAdapter.setOnTabClickListener(object : IndicatorCommonAdapter.OnTabClickListener {
            override fun onTabClick(position: Int) {
                binding.vpMessage.currentItem = position
            }

        })

        // Binding passes the pager's scroll and page changes to the indicator, so its selection
        // tracks swipes; taps go the other way through the listener above.
        ViewPagerHelper.bind(binding.indicatorMessage, binding.vpMessage)
        binding.vpMessage.setCurrentItem(0, false)
    }

    override fun initObserver() {
        LiveDataBus.get().with("POSITIO_MESSAGE_LIST", Int::class.java)
            .observeSticky(this, object : Observer<Int> {
                override fun onChanged(it: Int?) {
                    // A bus value of 1 selects the first page and 2 selects the second; null or
                    // any other value leaves the page unchanged.
                    if (it != null && it == 1) {
                        binding.vpMessage.currentItem = 0
                    } else if (it != null && it == 2) {
                        binding.vpMessage.currentItem = 1
                    }
                }

            })
    }

    override fun getLayoutId(): Int = R.layout.fragment_message

    override fun getVariableId(): Int = BR.viewModel

}
