/*
 * Runs the login screen, which offers two routes: an SMS-code login and a one-tap login through
 * the UMVerify auth SDK. initView calls sdkInit to build the token listener and auth helper, wraps
 * that helper in a bottom-dialog AuthPageConfig, and immediately starts a one-tap token request.
 * From onStart to onStop, a Baidu location listener writes the latest fix into the address and
 * coordinate fields. Both login routes pass those fields to viewmodel.login. Observers registered
 * in initObserver close the loading dialog and, when login data arrives, open MainActivity and
 * finish the host activity.
 */
package com.qr.trace.ui.login

import android.Manifest
import android.app.ProgressDialog
import android.content.Intent
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.Observer

import cn.jpush.android.api.JPushInterface

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.bun.miitmdid.core.ErrorCode
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.bun.miitmdid.interfaces.IdSupplier
import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.amap.LocationUtil
import com.qr.trace.amap.NotificationManagerUtil
import com.qr.trace.app.MyApplication
import com.qr.trace.app.privacyAgreement_url
import com.qr.trace.app.privacyUserAgreement_url
import com.qr.trace.baidu.LocationService
import com.qr.trace.bean.LoginBean
import com.qr.trace.config.AuthPageConfig
import com.qr.trace.config.BaseUIConfig
import com.qr.trace.config.Constant
import com.qr.trace.databinding.FragmentMessagechildBinding
import com.qr.trace.ui.MainActivity
import com.qr.trace.uitls.CommonUtils
import com.qr.trace.uitls.DialogHelperX
import com.qr.trace.vm.LoginViewModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseFragment
import com.qr.xcy.mvvm_frame.base.jumpActivity
import com.qr.xcy.mvvm_frame.ui.WebActivity
import com.qr.xcy.mvvm_frame.utils.DialogHelper
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.qr.xcy.mvvm_frame.utils.TimerHelper
import com.qr.xcy.mvvm_frame.utils.other.CheckUtil
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX
import com.qr.xcy.mvvm_frame.utils.other.ToastUtil
import com.qr.xcy.mvvm_frame.utils.permissions.InlineRequestPermissionException
import com.qr.xcy.mvvm_frame.utils.permissions.requestPermissionsForResult
import com.qr.xcy.mvvm_frame.view.DialogX
import com.qr.xcy.mvvm_frame.view.RoundRelativeLayout
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMTokenResultListener
import com.umeng.umverify.model.UMTokenRet

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VerificationLoginFragment: MVVMBaseFragment<FragmentMessagechildBinding, LoginViewModel>() {
    /**
     * Set true only in initLocation when GPS is on; nothing here resets it.
     */
    var isOpenGps = false
    private var locationService: LocationService? = null
    var mLocationOption: AMapLocationClientOption? = null
    /**
     * Assigned in sdkInit and again in oneKeyLogin, so any use before sdkInit runs throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mPhoneNumberAuthHelper: UMVerifyHelper
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Built in initView from the helper. Both token callbacks release it after each result, and
     * onResume dereferences it with !!.
     */
    private var mUIConfig:AuthPageConfig? =null
    private lateinit var mTokenResultListener: UMTokenResultListener

    var mlocationClient: AMapLocationClient? = null
    var permissionDialog: DialogX?=null

    /**
     * Written only by onTokenFailed; onTokenSuccess parses into a local val of the same name
     * instead.
     */
    lateinit var tokenRet: UMTokenRet
    /**
     * onStart declares its own local type, so this field is not read there.
     */
    private var type: String? = null

    /**
     * These start as empty strings and are sent to login unchanged until the first accepted
     * location fix overwrites them.
     */
    var locationAddress = ""
    var util: NotificationManagerUtil? = NotificationManagerUtil.get()
    /**
     * Request code for the GPS settings screen; onActivityResult rechecks GPS without comparing
     * it.
     */
    val OPEN_GPS_CODE = 1
    var longitude = ""
    var latitude = ""
    var oaid = ""
    companion object{
        fun newInstance():VerificationLoginFragment{
            return VerificationLoginFragment()
        }
    }

    /**
     * Order matters: sdkInit must create mPhoneNumberAuthHelper before BaseUIConfig.init reads it,
     * and mUIConfig must exist before oneKeyLogin dereferences it with !!.
     */
    override fun initView() {
        mlocationClient = AMapLocationClient(context)
        mLocationOption = AMapLocationClientOption()

        sdkInit()
        mUIConfig = BaseUIConfig.init(Constant.UI_TYPE.DIALOG_BOTTOM, activity, mPhoneNumberAuthHelper)
        // The one-tap flow starts as soon as the view is set up, without waiting for a tap.
        oneKeyLogin()
    }
    override fun initData() {
        initClickEvent()
    }
    private fun initClickEvent(){
        requireView().findViewById<TextView>(R.id.tv_verificationCode).setOnClickListener{
            // A netCode of -1 counts as offline; any other value, including null, goes on to the
            // SMS request.
            if (viewmodel.netCode.value == -1){
                ToastUtil.shortShow("请检查网络,稍后重试!")
            }else{
                // The SMS request uses the trimmed phone text and is sent before the format check
                // below. Only the countdown depends on that check.
                viewmodel.smsPush(requireView().findViewById<EditText>(R.id.et_phone).text.toString().trim())
                //验证手机号
                if (CheckUtil.checkMobile(requireView().findViewById<EditText>(R.id.et_phone).text.toString().trim())){
                    if (viewmodel.netCode.value != -1) {
                        // Disabling the button blocks a second tap from starting another timer
                        // while one is counting down.
                        requireView().findViewById<TextView>(R.id.tv_verificationCode).isClickable = false
                        var timerHelper = TimerHelper()
                        timerHelper.onTimerListener = (object : TimerHelper.OnTimerListener {
                            override fun timerListener(time: Int) {
                                // Each tick with time above zero shows the remaining seconds; for
                                // example, 42 shows "42s后获取". A tick at zero or below restores
                                // "重新获取" and makes the button clickable again.
                                if (time > 0) {
                                    requireView().findViewById<TextView>(R.id.tv_verificationCode).text =
                                        "${time}s后获取"
                                } else {
                                    requireView().findViewById<TextView>(R.id.tv_verificationCode).text =
                                        "重新获取"
                                    requireView().findViewById<TextView>(R.id.tv_verificationCode).isClickable =
                                        true
                                }
                            }
                        })
                        timerHelper.start(60)
                    }
                }
            }
        }
        requireView().findViewById<RoundRelativeLayout>(R.id.rl_login).setOnClickListener {
            // checkState starts false, so login stays blocked until the agreement row has been
            // tapped to true.
            if (!checkState){
                ToastUtil.shortShow("请同意用户协议")
                return@setOnClickListener
            }
            // The OAID lookup reports through a callback that sets viewmodel.Oaid; the login below
            // is sent without waiting for it.
            getOaid()
            DialogHelperX.loadingDialog = DialogHelperX.createLoadingDialog(WeakReference(activity!!))
            // Any?.toString() turns an empty smsPushData into the text "null", which would then be
            // sent as the first argument.
            val phone = viewmodel.smsPushData.value.toString()
            // Login type 1 is the SMS route, so the token argument is empty. The phone and code
            // text are passed untrimmed here.
            viewmodel.login(phone,requireView().findViewById<EditText>(R.id.et_phone).text.toString(),requireView().findViewById<EditText>(R.id.et_verificationCode).text.toString(),longitude,latitude,locationAddress,1,"",
                JPushInterface.getRegistrationID(context))
        }
        requireView().findViewById<TextView>(R.id.text_one_login).setOnClickListener {
            // CommonUtils.isFastDoubleClick filters rapid repeat taps so one click starts a single
            // token request.
            if (!CommonUtils.isFastDoubleClick()) {
                oneKeyLogin()
            }
        }
        // Tapping the row flips checkState and swaps the checkbox image between unread and
        // have_read to match.
        requireView().findViewById<LinearLayout>(R.id.ly_bottom).setOnClickListener{
            if (checkState) {
                checkState = false;
                requireView().findViewById<ImageView>(R.id.img_check).setBackgroundResource(R.mipmap.unread);
            } else {
                checkState = true;
                requireView().findViewById<ImageView>(R.id.img_check).setBackgroundResource(R.mipmap.have_read);
            }
        }
        requireView().findViewById<TextView>(R.id.text_aggrement).setOnClickListener {
            // WebActivity is started first; the page URL and title are then posted through
            // LiveDataBus under the WEB_URL and WEB_TITLE keys rather than as Intent extras.
            jumpActivity(activity!!,WebActivity::class.java)
            LiveDataBus.get().with("WEB_URL").postValue(privacyUserAgreement_url)
            LiveDataBus.get().with("WEB_TITLE").postValue("用户协议")
        }

        requireView().findViewById<TextView>(R.id.text_privacy).setOnClickListener {
            jumpActivity(activity!!,WebActivity::class.java)
            LiveDataBus.get().with("WEB_URL").postValue(privacyAgreement_url)
            LiveDataBus.get().with("WEB_TITLE").postValue("隐私政策")
        }
    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_loginchild;
    }
    fun getPermission() {
        // The request runs in a Main-dispatcher coroutine. A grant starts location; a refusal
        // shows a toast and a dialog pointing to settings. An InlineRequestPermissionException is
        // only printed.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val granted = requestPermissionsForResult(Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE,
                    Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
                if (granted) {
                    //权限已通过，开始定位
                    initLocation()
                } else {
                    //提示用户开启权限，否则无法使用app、
                    Toast.makeText(context, "缺少a必要权限!", Toast.LENGTH_SHORT).show();
                    DialogHelperX.createGoSettingsDialog(WeakReference(activity!!));
                }
            } catch (e: InlineRequestPermissionException) {
                e.printStackTrace();
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returning result rechecks GPS, so coming back from the settings screen with GPS on
        // starts location.
        if(LocationUtil.isOpenGps(WeakReference(activity!!)))
            initLocation()
    }

    fun initLocation() {
        if (LocationUtil.isOpenGps(WeakReference(activity!!))) {
            isOpenGps = true;
            // The safe call does nothing while locationService is still null, that is, before
            // onStart has assigned it.
            locationService?.start()
        } else {
            ToastUtil.shortShow("系统检测到未开启GPS定位服务")
            // The first button only closes the dialog. The second opens the system location
            // settings for a result, which brings control back through onActivityResult.
            permissionDialog = DialogHelper.createPermissionDialog(WeakReference(activity!!),
                "手机GPS未开启",
                "请打开GPS功能，获取当前位置",
                View.OnClickListener {
                    permissionDialog?.dismiss()
                },
                View.OnClickListener {
                    permissionDialog?.dismiss()
                    val intent = Intent()
                    intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    startActivityForResult(intent, OPEN_GPS_CODE)

                }
            )
        }
    }

    override fun initObserver() {
        //监听登录返回数据
        viewmodel.loginData.observe(this, Observer<LoginBean.DataBean> {
            DialogHelperX.loadingDialog?.dismiss()
            activity?.let { host -> jumpActivity(host,MainActivity::class.java) }
            activity?.finish()
        })
        //监听登录返回状态码
        viewmodel.loginState.observe(this, Observer<Boolean> {
            DialogHelperX.loadingDialog?.dismiss()
        })
    }

    var checkState = false
    /**
     * 取号流程
     */
    fun sdkInit() {
        // This single listener receives results for both getInstance calls, the one in sdkInit and
        // the one in oneKeyLogin.
        mTokenResultListener = object : UMTokenResultListener {
            override fun onTokenSuccess(s: String) {
                // The loading dialog is hidden before parsing, so it closes even if fromJson
                // throws.
                hideLoadingDialog()
                try{
                val tokenRet = UMTokenRet.fromJson(s)
                // Code 600001 is only logged as the auth page having opened; no login happens yet.
                if ("600001" == tokenRet.code) {
                    Log.i("TAG", "唤起授权页成功：$s")
                }
                else if ("600000" == tokenRet.code) {
                    Log.i("TAG", "获取token成功")
                    // Code 600000 carries the token: it is sent to login, then the page config is
                    // released and the auth page closed.
                    getResultWithToken(tokenRet.token)
                    mUIConfig!!.release()
                    if (mPhoneNumberAuthHelper != null) mPhoneNumberAuthHelper.quitLoginPage()
                } else {
                    // Any code other than these two shows a retry toast; a parse exception shows
                    // its text instead.
                    ToastUtil.shortShow("获取token失败,请重试")
                }}catch (e:Exception){
                    ToastUtil.shortShow("登录异常$e")
                    e.printStackTrace()
                }
            }

            override fun onTokenFailed(s: String) {
                hideLoadingDialog()
                mPhoneNumberAuthHelper.quitLoginPage()
                try {
                    tokenRet = UMTokenRet.fromJson(s)
                    // Failure messages are shown for every code except 700000.
                    if ("700000" != tokenRet.code) {
                        Toast.makeText(context, tokenRet.msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (e: Exception) {
                    e.printStackTrace();
                }
                // This release sits after the try block, so it runs even when parsing the failure
                // JSON throws.
                mUIConfig!!.release()

            }
        }
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(context, mTokenResultListener)
        // Auth SDK credentials must be set on the helper before getLoginToken is called.
        mPhoneNumberAuthHelper.setAuthSDKInfo("YOUR_UMVERIFY_AUTH_SDK_INFO")
    }
    private fun oneKeyLogin(){
        mPhoneNumberAuthHelper = UMVerifyHelper.getInstance(context, mTokenResultListener)
        mUIConfig!!.configAuthPage()
        // Requests a token with a 5000 ms timeout once the auth page is configured.
        getLoginToken(5000)
    }

    /**
     * 获取登陆Token
     *
     * @param timeout 超时时间（单位ms）
     */
    fun getLoginToken(timeout: Int) {
        mPhoneNumberAuthHelper.getLoginToken(context, timeout)
        // The dialog opens after the request is issued. Whichever token callback fires closes it
        // through hideLoadingDialog.
        showLoadingDialog()
    }

    fun showLoadingDialog() {
        // loadingDialog is one shared slot, so hideLoadingDialog and the login observers dismiss
        // whichever dialog was stored last.
        DialogHelperX.loadingDialog = DialogHelperX.createLoadingDialog(WeakReference(activity!!))
    }

    //隐藏Dialog
    fun hideLoadingDialog() {
        DialogHelperX.loadingDialog?.dismiss()
    }

    override fun onResume() {
        super.onResume()
        mUIConfig!!.onResume()
    }

    fun getResultWithToken(token: String?) {
        // A null token is ignored. Otherwise login type 2 sends the token with empty phone and
        // code fields.
        if (token != null) {
            getOaid()
            viewmodel.login(viewmodel.smsPushData.value.toString(),"","",longitude,latitude,locationAddress,2,token,JPushInterface.getRegistrationID(context))
        }
    }
    override fun onStart() {
        super.onStart()
        // -----------location task---------------------------------
        locationService = (activity?.application as MyApplication).locationService
        locationService?.registerListener(mListener)
        // getIntExtra gives 0 when "from" is absent, so the default options are applied without
        // starting; 1 starts location; a null activity or any other value does nothing.
        val type = activity?.intent?.getIntExtra("from", 0)
        when (type) {
            0 -> {
                locationService?.setLocationOption(locationService?.getDefaultLocationClientOption())
            }
            1 ->
                locationService?.start()
            else -> {}
        }
    }
    /****
     * Stop location service
     */
    override fun onStop() {
        // The !! calls rely on onStart having assigned locationService before the matching onStop.
        locationService!!.unregisterListener(mListener) //注销掉监听
        locationService!!.stop() //停止定位服务
        super.onStop()
    }
    override fun onDestroy() {
        if (null != mlocationClient) {
            // Stops the AMap client created in initView and clears it together with its options.
            mlocationClient!!.stopLocation()
            mlocationClient = null
        }
        mLocationOption = null
        super.onDestroy()
    }
    /**
     * Listener for baidu map
     */
    private val mListener: BDAbstractLocationListener = object : BDAbstractLocationListener() {
        /**
         * 定位请求回调函数
         *
         * @param location 定位结果
         */
        override fun onReceiveLocation(location: BDLocation) {
            // 61 GPS, 161 网络, 66 离线定位成功；其余为定位失败
            if (LocationService.isFix(location)) {
                // Failed fixes are skipped, so the previous address and coordinates stay in
                // use. The address is the plain concatenation of the street address and the
                // location description.
                locationAddress = location.addrStr + location.locationDescribe
                longitude = location.longitude.toString()
                latitude = location.latitude.toString()
            }
        }

        // Both overrides only call the base implementation.
        override fun onConnectHotSpotMessage(s: String, i: Int) {
            super.onConnectHotSpotMessage(s, i)
        }
        override fun onLocDiagnosticMessage(locType: Int, diagnosticType: Int, diagnosticMessage: String) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage)
        }
    }


    private fun getOaid() {
        // InitSdk reports the identifier through the listener; a null supplier leaves
        // viewmodel.Oaid unchanged.
        val errCode: Int = MdidSdkHelper.InitSdk(context, true, object : IIdentifierListener {
            override fun OnSupport(isSupport: Boolean, idSupplier: IdSupplier?) {
                if (idSupplier == null) return
                viewmodel.Oaid = idSupplier.oaid
                LogUtilsX.e("OAID=" + idSupplier.oaid)
            }
        })
        // The returned code is only logged, and any code not listed here is logged as success.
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
