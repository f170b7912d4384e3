/*
 * Logs a user in with the text of the phone field and a second input field, adding the last known
 * location and the push registration ID, through LoginViewModel. When a login result arrives, it
 * opens MainActivity and finishes the host activity. Location comes from a LocationService owned
 * by MyApplication. onStart registers a listener that fills the address and coordinate fields the
 * login click reads, and onStop unregisters that listener and stops the service. getPermission and
 * initLocation ask for permissions and check GPS before starting the service, and send the user to
 * system location settings when GPS is off.
 */
package com.qr.trace.ui.login

import android.Manifest
import android.content.Intent
import android.provider.Settings
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.Observer
import cn.jpush.android.api.JPushInterface
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.amap.LocationUtil
import com.qr.trace.app.MyApplication
import com.qr.trace.baidu.LocationService
import com.qr.trace.databinding.FragmentMessagechildBinding
import com.qr.trace.ui.MainActivity
import com.qr.trace.uitls.DialogHelperX
import com.qr.trace.vm.LoginViewModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseFragment
import com.qr.xcy.mvvm_frame.base.jumpActivity
import com.qr.xcy.mvvm_frame.utils.DialogHelper
import com.qr.xcy.mvvm_frame.utils.other.ToastUtil
import com.qr.xcy.mvvm_frame.utils.permissions.InlineRequestPermissionException
import com.qr.xcy.mvvm_frame.utils.permissions.requestPermissionsForResult
import com.qr.xcy.mvvm_frame.view.RoundRelativeLayout
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PasswordLoginFragment:MVVMBaseFragment<FragmentMessagechildBinding, LoginViewModel>() {

    companion object{
        fun newInstance(): PasswordLoginFragment {
            return PasswordLoginFragment()
        }
    }

    /**
     * Set to true by initLocation once GPS is found on; nothing in this class sets it back to
     * false.
     */
    var isOpenGps=false
    //高德定位
    var mLocationOption: AMapLocationClientOption? = null
    var mlocationClient:AMapLocationClient?=null
    /**
     * Request code used when opening location settings; onActivityResult does not compare it, so
     * any returning result repeats the GPS check.
     */
    val OPEN_GPS_CODE=1


    //百度定位
    private var locationService:LocationService?= null

    override fun getVariableId(): Int {
        return BR.viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_password_loginchild
    }

    override fun initData() {

        initEvent()
    }

    private fun initEvent() {
        requireView().findViewById<RoundRelativeLayout>(R.id.rl_login).setOnClickListener {
            // Only the phone field is checked; an empty phone number shows a toast and returns
            // before any login call.
            if(requireView().findViewById<EditText>(R.id.et_phone).text.toString().isEmpty()){
                ToastUtil.shortShow("请输入手机号")
                return@setOnClickListener
            }

            // Location values are read at click time, so they are still empty strings if no fix
            // has arrived yet.
            viewmodel.passwordLogin(
                viewmodel.smsPushData.value.toString(),
                requireView().findViewById<EditText>(R.id.et_phone).text.toString(),
                longitude,
                latitude,
                locationAddress,
                1,
                JPushInterface.getRegistrationID(context),
                requireView().findViewById<EditText>(R.id.et_verificationCode).text.toString()
            )
        }

    }

    override fun initObserver() {
        // The observer ignores the emitted value, so every emission dismisses the loading dialog
        // and navigates, whatever the result holds.
        viewmodel.passwordLoginData.observe(this, Observer {
            DialogHelperX.loadingDialog?.dismiss()
            activity?.let { host -> jumpActivity(host,MainActivity::class.java) }
            activity?.finish()
        })
    }

    fun getPermission(){
        // Runs on the main dispatcher because both branches show toasts or dialogs.
        CoroutineScope(Dispatchers.Main).launch {

            try {
                // Suspends until the permission result. True starts location through initLocation,
                // and false shows a toast and a dialog leading to app settings.
                // InlineRequestPermissionException is only printed.
                when(requestPermissionsForResult(
                    arrayOf(
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.CHANGE_WIFI_STATE,
                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
                    )


                )){
                    true->{
                        initLocation()
                    }
                    false->{
                        Toast.makeText(context,"缺少a必要权限!",Toast.LENGTH_SHORT).show()
                        DialogHelperX.createGoSettingsDialog(WeakReference(activity!!))
                    }
                }
            } catch (e: InlineRequestPermissionException) {
                e.printStackTrace()

            }


        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Returning from the settings screen re-runs the GPS check, so location starts as soon as
        // the user has turned GPS on.
        if (LocationUtil.isOpenGps(WeakReference(activity!!))){

            initLocation()
        }
    }

    fun initLocation(){
        if(LocationUtil.isOpenGps(WeakReference(activity!!))){
            isOpenGps=true


            // locationService is assigned in onStart, so before that this safe call does nothing.
            locationService?.start()

        }else{
            ToastUtil.shortShow("系统检测到未开启GPS定位服务")
            // The dialog is stored in DialogHelper.permissionDialog so both button callbacks can
            // dismiss it. The second button opens location settings, and onActivityResult handles
            // the return.
            DialogHelper.permissionDialog=DialogHelper.createPermissionDialog(
                WeakReference(activity!!),
                "手机GPS未开启",
                "请打开GPS功能，获取当前位置",{
                   DialogHelper.permissionDialog?.dismiss()
                },{
                    DialogHelper.permissionDialog?.dismiss()
                    val intent = Intent()
                    intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    startActivityForResult(intent, OPEN_GPS_CODE)
                }
            )

        }
    }

    /**
     * Empty until the listener accepts a fix; passed to passwordLogin unchanged.
     */
    var locationAddress:String=""
    var longitude:String=""
    var latitude:String=""

    private val mListener: BDAbstractLocationListener =
        object : BDAbstractLocationListener() {
            // These fields are what the login click reads. They are overwritten by each successful
            // fix (GPS, network or offline).
            override fun onReceiveLocation(location: BDLocation) {
                //获取经纬度
                if (LocationService.isFix(location)){
                    // The address is addrStr followed directly by locationDescribe with no
                    // separator; for example, "A Road" and "near B" give "A Roadnear B".
                    val sb = StringBuilder()
                    sb.append(location.addrStr)//获取详细地址信息
                    sb.append(location.locationDescribe) //位置语义化信息
                    locationAddress=sb.toString()
                    longitude=location.longitude.toString()
                    latitude=location.latitude.toString()

                }


            }

            // Only calls the base implementation.
            override fun onConnectHotSpotMessage(s: String, i: Int) {
                super.onConnectHotSpotMessage(s, i)

            }

            // Only calls the base implementation; diagnostic messages are not handled here.
            override fun onLocDiagnosticMessage(
                locType: Int,
                diagnosticType: Int,
                diagnosticMessage: String
            ) {
                super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage)

            }
        }

    override fun onStart() {
        super.onStart()

        // The service instance lives in the application and is shared, so this fragment must pair
        // registerListener here with unregisterListener in onStop.
        locationService = (getActivity()?.application as MyApplication).locationService

        locationService?.registerListener(mListener)

        // The "from" extra defaults to 0. With 0 the default option is set without starting, 1
        // starts the service at once, and any other value does neither.
        when(activity?.intent?.getIntExtra("from", 0)){
            0->{
                locationService?.setLocationOption(locationService!!.getDefaultLocationClientOption())

            }
            1->{
                locationService?.start()
            }
        }
    }

    override fun onStop() {

        // Unregistering before stopping means the shared service no longer calls this fragment's
        // listener while it is stopped.
        locationService!!.unregisterListener(mListener) //注销掉监听
        locationService!!.stop() //停止定位服务
        super.onStop()
    }

    override fun onDestroy() {

        // Stops the AMap client if one is set, then drops both AMap references before the base
        // onDestroy runs.
        if (mlocationClient!=null){

            mlocationClient!!.stopLocation()
        }
        mlocationClient=null
        mLocationOption=null
        super.onDestroy()
    }



}
