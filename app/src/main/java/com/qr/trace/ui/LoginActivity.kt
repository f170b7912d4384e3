/*
 * Builds the login screen. Two login fragments, verification-code first and password second, sit
 * in a ViewPager tied to a MagicIndicator tab bar. The tab titles must stay in the same order as
 * the fragment list. Tab clicks set the pager page, and ViewPagerHelper.bind keeps the indicator
 * in step with swipes. getOaid starts MdidSdkHelper, stores the device OAID in the view model when
 * the callback supplies one, and logs a message chosen by the returned init code.
 */
package com.qr.trace.ui

import android.graphics.Color

import com.bun.miitmdid.core.ErrorCode
import com.bun.miitmdid.core.MdidSdkHelper
import com.gyf.immersionbar.ImmersionBar
import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.databinding.ActivityLoginBinding
import com.qr.trace.ui.login.PasswordLoginFragment
import com.qr.trace.ui.login.VerificationLoginFragment
import com.qr.trace.uitls.GeneralFragmentPagerAdapter
import com.qr.trace.uitls.IndicatorCommonAdapter
import com.qr.trace.vm.LoginViewModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseActivity
import com.qr.xcy.mvvm_frame.base.MVVMBaseFragment
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class LoginActivity : MVVMBaseActivity<ActivityLoginBinding, LoginViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.activity_login
    }

    override fun hideFloatStatus(): Boolean {
        return true
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun initView() {
        ImmersionBar.with(this).fitsSystemWindows(false).statusBarDarkFont(false)
            .transparentNavigationBar().keyboardEnable(true).init()
        //fragment
        val fragments = arrayListOf<MVVMBaseFragment<*, *>>(
            VerificationLoginFragment.newInstance(),
            PasswordLoginFragment.newInstance()
        )
        binding.vpMessage.adapter =
            GeneralFragmentPagerAdapter(supportFragmentManager, fragments)
        // With the limit equal to the fragment count (2), the pager keeps both login pages instead
        // of destroying the one not shown when the user switches tabs.
        binding.vpMessage.offscreenPageLimit = fragments.size

        //指示条
        val commonNavigator = CommonNavigator(this)
        // Adjust mode makes the CommonNavigator share the indicator's width among the tabs instead
        // of laying them out in a scrolling row.
        commonNavigator.adjustMode = true
        // Titles are matched by position: index 0 goes with VerificationLoginFragment and index 1
        // with PasswordLoginFragment, so reordering one list means reordering the other.
        val mAdapter = IndicatorCommonAdapter(
            listOf("验证码登录", "密码登录")
        )
        // The indicator, selected and default colors are all the same opaque black, so the
        // selected tab is not told apart by text color.
        mAdapter.setIndicatorOffset(23)
            .setIndicatorColor(Color.parseColor("#FF000000"))
            .setMinimumTextScale(1f)
            .setSelectedColor(Color.parseColor("#FF000000"))
            .setDefaultColor(Color.parseColor("#FF000000"))
            .setTextSize(15)
        commonNavigator.adapter = mAdapter
        binding.indicatorMessage.navigator = commonNavigator
        // Clicks move the pager directly, while the bind call below covers the other direction,
        // moving the indicator when the pager is swiped.
        mAdapter.setOnTabClickListener(object : IndicatorCommonAdapter.OnTabClickListener {
            override fun onTabClick(position: Int) {
                binding.vpMessage.currentItem = position
            }
        })
        ViewPagerHelper.bind(binding.indicatorMessage, binding.vpMessage)
        // Opens on the verification-code page, index 0, with smooth scrolling turned off.
        binding.vpMessage.setCurrentItem(0, false)
    }


    private fun getOaid() {
        val errCode: Int = MdidSdkHelper.InitSdk(
            this,
            true
        ) { b, idSupplier ->
            if (idSupplier == null) {
                // With no supplier the callback returns early, and viewmodel.Oaid keeps whatever
                // value it held before.
                return@InitSdk
            }
            viewmodel.Oaid = idSupplier.oaid
            LogUtilsX.e(
                "OAID=" + idSupplier.oaid
            )
        }
        // Each listed code only picks a log message. Any other return value, including unlisted
        // errors, is logged as success. As the INIT_ERROR_RESULT_DELAY message says, the result may
        // arrive later in the callback, possibly on a worker thread.
        if (errCode == ErrorCode.INIT_ERROR_DEVICE_NOSUPPORT) {
            LogUtilsX.e("获取OAID：不支持的设备")
        } else if (errCode == ErrorCode.INIT_ERROR_LOAD_CONFIGFILE) {
            LogUtilsX.e("获取OAID：加载配置文件出错")
        } else if (errCode == ErrorCode.INIT_ERROR_MANUFACTURER_NOSUPPORT) {
            LogUtilsX.e("获取OAID：不支持的设备厂商")
        } else if (errCode == ErrorCode.INIT_ERROR_RESULT_DELAY) {
            LogUtilsX.e("获取OAID：获取接口是异步的，结果会在回调中返回，回调执行的回调可能在工作线程")
        } else if (errCode == ErrorCode.INIT_HELPER_CALL_ERROR) {
            LogUtilsX.e("获取OAID：反射调用出错")
        } else {
            LogUtilsX.e("获取OAID：获取成功")
        }
    }
}
