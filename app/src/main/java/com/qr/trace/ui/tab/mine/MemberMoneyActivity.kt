/*
 * Shows a list of membership prices and starts the purchase of the selected entry, paid through
 * WeChat or Alipay. initData asks MineViewModel for the prices, and the getMemberMoneyData
 * observer loads them into mAdapter. Tapping a row changes the selection, and tv_unlockNow opens a
 * payment dialog whose chosen type is handed back to the view model. The view model's wxPayData or
 * aliPayData then drives wxPay or aliPay. The Alipay result comes back from a worker thread
 * through a Handler on the main looper, and a true on the TAB_MINE bus channel closes the screen.
 */
package com.qr.trace.ui.tab.mine

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.alipay.sdk.app.PayTask
import com.gyf.immersionbar.ImmersionBar
import com.qr.perfect.share.util.PlatformConfig
import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.adapter.MemberMoneyAdapter
import com.qr.trace.app.vipMembershipPurchaseAndUseAgreement_url
import com.qr.trace.bean.WxPayBean
import com.qr.trace.databinding.ActivityMemberMoneyBinding
import com.qr.trace.uitls.CheckAutoLinkUtil
import com.qr.trace.uitls.DialogHelperX
import com.qr.trace.vm.MineViewModel
import com.qr.trace.wxapi.PayResult
import com.qr.xcy.mvvm_frame.base.MVVMBaseActivity
import com.qr.xcy.mvvm_frame.base.jumpActivity
import com.qr.xcy.mvvm_frame.ui.WebActivity
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX
import com.qr.xcy.mvvm_frame.utils.other.ToastUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.lang.ref.WeakReference

/**
 * @Description: 会员中心
 */
class MemberMoneyActivity : MVVMBaseActivity<ActivityMemberMoneyBinding, MineViewModel>() {

    /**
     * Holds the price rows and the current selection; every purchase step reads the row at
     * getSelectPosition from its data.
     */
    var mAdapter = MemberMoneyAdapter(R.layout.rv_member_money_two_item)
    private var wxApi: IWXAPI? = null


    override fun getLayoutId(): Int = R.layout.activity_member_money

    override fun getVariableId(): Int = BR.viewModel

    /**
     * The link in tvUserAgreement is built only after the listener exists, because checkAutoLink
     * receives that listener.
     */
    override fun initView() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).statusBarColor(R.color.white).init()
        binding.rvMemberMoney.layoutManager = LinearLayoutManager(this)
        binding.rvMemberMoney.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.selectItem(position)
        }
        val listener = object : CheckAutoLinkUtil.OnClickModeListener {
            // The mode argument is ignored. WebActivity is started first, then the agreement URL
            // and title are posted on the WEB_URL and WEB_TITLE channels.
            override fun onClickMode(mode: Int) {
                this@MemberMoneyActivity.jumpActivity(WebActivity::class.java)
                LiveDataBus.get().with("WEB_URL").postValue(vipMembershipPurchaseAndUseAgreement_url)
                LiveDataBus.get().with("WEB_TITLE").postValue("VIP用户购买及使用协议")
            }
        }
        // Without LinkMovementMethod, clickable spans in this TextView would not receive taps.
        binding.tvUserAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvUserAgreement.text = CheckAutoLinkUtil.checkAutoLink(WeakReference(this), "同意《VIP用户购买及使用协议》", mutableListOf("《VIP用户购买及使用协议》"), mutableListOf(0), "#FFEADD", listener)
    }

    override fun initData() {

        // The result arrives asynchronously through the getMemberMoneyData observer in
        // initObserver, not as a return value.
        viewmodel.getMemberMoney()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_unlockNow -> {
                // Indexes mAdapter.data with the selected position, so the price list must already
                // be loaded when the button is tapped.
                DialogHelperX.createPayMoneyDialog(WeakReference(this), mAdapter.data[mAdapter.getSelectPosition()].title.toString(), mAdapter.data[mAdapter.getSelectPosition()].price.toString(),
                    object : DialogHelperX.Companion.OnPayMoneyTypeListener {
                        override fun onPayMoneyType(type: Int) {
                            // Types 1 and 2 are both forwarded unchanged, together with the
                            // selected row's field; any other type does nothing.
                            when (type) {
                                1 -> {
                                    viewmodel.setUserMember(type, mAdapter.data[mAdapter.getSelectPosition()].field)
                                }
                                2 -> {
                                    viewmodel.setUserMember(type, mAdapter.data[mAdapter.getSelectPosition()].field)
                                }
                            }
                        }

                    })
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so wxApi is created again and registered again each time the
        // screen becomes visible.
        wxApi = WXAPIFactory.createWXAPI(this, PlatformConfig.weiXin, false)
        wxApi?.registerApp(PlatformConfig.weiXin)
    }


    override fun initObserver() {

        // setList replaces the whole list with each new emission.
        viewmodel.getMemberMoneyData.observe(this, Observer {

            mAdapter.setList(it)

        })

        viewmodel.wxPayData.observe(this, Observer {

            wxPay(it)

        })

        viewmodel.aliPayData.observe(this, Observer {

            // Only the sign string is passed on, and aliPay uses it as the complete order info.
            aliPay(it.sign)

        })

        // Only a true posted while this screen is open (a payment made here) finishes it.
        LiveDataBus.get().with("TAB_MINE", Boolean::class.java).observe(this@MemberMoneyActivity, Observer {
            if (it) {
                finish()
            }
        })
    }



    /**
     * 微信支付
     */
    fun wxPay(wxPayBean: WxPayBean.DataBean) {
        // Copies each server-issued field into the PayReq one to one, with packageX mapped to
        // packageValue.
        val req = PayReq()
        LogUtilsX.e("我是appid--" + wxPayBean.jpConfig.appid + "--" + "我是partnerid" + wxPayBean.jpConfig.partnerid)
        req.appId = wxPayBean.jpConfig.appid
        req.partnerId = wxPayBean.jpConfig.partnerid
        req.prepayId = wxPayBean.jpConfig.prepayid
        req.nonceStr = wxPayBean.jpConfig.noncestr
        req.timeStamp = wxPayBean.jpConfig.timestamp
        req.packageValue = wxPayBean.jpConfig.packageX
        req.sign = wxPayBean.jpConfig.sign
        // The safe call sends nothing if wxApi is still null, for example before onStart has run.
        wxApi?.sendReq(req)
    }

    fun aliPay(payInfo: String) {
        ToastUtil.shortShow("点击支付宝支付")
        val payRunnable = Runnable {
            // PayTask.pay blocks until the Alipay flow returns, which is why it runs on the thread
            // started below and not on the UI thread.
            val alipay = PayTask(this@MemberMoneyActivity) // 构造PayTask 对象
            val result: String = alipay.pay(payInfo, true) // 调用支付接口，获取支付结果
            val msg = Message()
            // what = 2 is the value handleMessage matches, so the two must stay equal.
            msg.what = 2
            msg.obj = result
            handler.sendMessage(msg)
        }
        // 在子线程中调用
        val payThread = Thread(payRunnable)
        payThread.start()
    }

    /**
     * 这里处理新线程发送过来的消息
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        // Bound to the main looper, so finish and the toasts run on the UI thread even though the
        // message is sent from the worker thread.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                2 -> {
                    // PayResult splits the raw string returned by pay into fields, and only
                    // resultStatus decides the branch taken below.
                    val payResult = PayResult(msg.obj as String)
                    val resultInfo: String = payResult.result
                    val resultStatus: String = payResult.resultStatus
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        finish()
                        Toast.makeText(this@MemberMoneyActivity, "支付成功", Toast.LENGTH_SHORT).show()
                        // Posting true here also triggers the TAB_MINE observer registered in
                        // initObserver.
                        LiveDataBus.get().with("TAB_MINE").postValue(true)
                    } else {
                        // “8000”代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(this@MemberMoneyActivity, "支付结果确认中", Toast.LENGTH_SHORT).show()
                        } else {
                            // 其他值视为支付失败
                            Toast.makeText(this@MemberMoneyActivity, "支付失败", Toast.LENGTH_SHORT).show()
                        }
                    }
                }

            }
        }
    }

}
