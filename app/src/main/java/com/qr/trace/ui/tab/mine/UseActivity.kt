/*
 * Shows a four-page help screen: a ViewPager of UseFragment pages linked to a tab strip, plus a
 * share button. Two sticky LiveDataBus channels feed it. USE_CUSTOM_URL set to true jumps to the
 * last page, and SHARE supplies the share configuration kept in shareData. The share button opens
 * the share dialog only once SHARE has delivered data. On destroy, false is posted to
 * USE_CUSTOM_URL, so that channel's last value is no longer true.
 */
package com.qr.trace.ui.tab.mine

import android.graphics.Color
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.gyf.immersionbar.ImmersionBar
import com.qr.perfect.share.util.QQWXUtils
import com.qr.perfect.share.util.ShareDialogHelper
import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.bean.AppShareConfigBean
import com.qr.trace.databinding.ActivityUseBinding
import com.qr.trace.uitls.GeneralFragmentPagerAdapter
import com.qr.trace.uitls.IndicatorCommonAdapter
import com.qr.trace.vm.MineViewModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseActivity
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX
import com.qr.xcy.mvvm_frame.utils.other.ToastUtil
import com.tencent.tauth.UiError
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.json.JSONObject

class UseActivity : MVVMBaseActivity<ActivityUseBinding, MineViewModel>() {
    /**
     * Assigned only by the SHARE observer. Read it only after the isInitialized check in the share
     * button, or an access throws.
     */
    lateinit var shareData: AppShareConfigBean.DataBean

    override fun initView() {

        ImmersionBar.with(this)
            .statusBarColor(android.R.color.white)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true)
            .init()

        // Page arguments 1 to 4 line up with the four tab titles below, in the same order.
        val fragments = arrayListOf(
            UseFragment.newInstance(1),
            UseFragment.newInstance(2),
            UseFragment.newInstance(3),
            UseFragment.newInstance(4)
        )
        findViewById<ViewPager>(R.id.vp_message).adapter =
            GeneralFragmentPagerAdapter(supportFragmentManager, fragments)
        // A limit equal to the page count (4) keeps every page alive, so swiping never re-creates
        // a fragment.
        binding.vpMessage.offscreenPageLimit = fragments.size

        val commonNavigator = CommonNavigator(this)
        // Adjust mode spreads the four tabs across the full width instead of scrolling them.
        commonNavigator.isAdjustMode = true
        val commonAdapter = IndicatorCommonAdapter(
            listOf(
                "位置轨迹",
                "一键SOS",
                "温馨提示",
                "客服服务"
            )
        )
        commonAdapter.setIndicatorOffset(5)
            .setMinimumTextScale(0.9f)
            .setSelectedColor(Color.parseColor("#FF000000"))
            .setDefaultColor(Color.parseColor("#FF999999"))
            .setTextSize(14)
        commonNavigator.adapter = commonAdapter
        binding.indicatorMessage.navigator = commonNavigator
        // A tab tap moves the pager. The bind call below makes swipes move the indicator, so
        // together they keep both in sync.
        commonAdapter.setOnTabClickListener(object : IndicatorCommonAdapter.OnTabClickListener {
            override fun onTabClick(index: Int) {
                binding.vpMessage.currentItem = index
            }
        })
        ViewPagerHelper.bind(binding.indicatorMessage, binding.vpMessage)
        // Opens on the first page without a scroll animation.
        binding.vpMessage.setCurrentItem(0, false)

        binding.imgShare.setOnClickListener {
            if (!this::shareData.isInitialized) {
                ToastUtil.shortShow("暂无分享信息")
                return@setOnClickListener
            }

            shareDialog()
        }

    }

    override fun initObserver() {


        // Because this is sticky, a true value posted before this screen opened still takes effect
        // and selects index 3, the customer-service page.
        LiveDataBus.get().with("USE_CUSTOM_URL", Boolean::class.java).observeSticky(this,
            Observer<Boolean> {
                if (it) {
                    findViewById<ViewPager>(R.id.vp_message).setCurrentItem(3)
                }
            })


        LiveDataBus.get().with("SHARE", AppShareConfigBean.DataBean::class.java).observeSticky(this,
            Observer<AppShareConfigBean.DataBean?> {
                // Null values are ignored, so an earlier share configuration stays in place.
                if (it != null) this.shareData = it
            })

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_use
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveDataBus.get().with("USE_CUSTOM_URL").postValue(false)

    }

    fun shareDialog() {
        // Exceptions while building or showing the dialog are only printed, and the dialog simply
        // does not appear.
        try {

            LogUtilsX.e("share", "当前分享内容:${shareData.toString()}")
            val url = shareData.url

            try {
                val title = shareData.title
                val logo = shareData.logo
                val content = shareData.content

                val listener: QQWXUtils.QQWXUtilsListener =
                    object : QQWXUtils.QQWXUtilsListener {
                        override fun onCancel() {
                            ToastUtil.shortShow("取消分享!")
                        }

                        override fun onError(e: UiError?) {
                            ToastUtil.shortShow("分享失败!")
                        }

                        // A successful share shows no message. Only cancel and error give
                        // feedback.
                        override fun onComplete(values: JSONObject, type: QQWXUtils.Type) {
                        }
                    }
                // The title, url, content and logo all come from the last SHARE value.
                ShareDialogHelper.showShareDialog(
                    this,
                    title, url, content, logo, 0, 1, listener
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
