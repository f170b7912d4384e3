/*
 * Runs the main screen: a bottom navigation bar plus device location that feeds the view model.
 * onStart takes the application's shared location service, registers mListener and applies the
 * default options. onStop unregisters the listener and stops the service, so locating runs only
 * between those two calls. initView starts a permission request in a coroutine; on a grant,
 * initLocation either starts locating or shows a dialog that opens the system location settings,
 * and onActivityResult retries once GPS is on. Bus events switch tabs, and the back key must be
 * pressed twice within one second to close every activity.
 */
package com.qr.trace.ui

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.amap.LocationUtil
import com.qr.trace.amap.NotificationManagerUtil
import com.qr.trace.app.MyApplication
import com.qr.trace.baidu.LocationService
import com.qr.trace.databinding.ActivityMainBinding
import com.qr.trace.uitls.DialogHelperX
import com.qr.trace.vm.MainViewModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseActivity
import com.qr.xcy.mvvm_frame.utils.AppManager
import com.qr.xcy.mvvm_frame.utils.DialogHelper
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.qr.xcy.mvvm_frame.utils.other.ToastUtil
import com.qr.xcy.mvvm_frame.utils.permissions.InlineRequestPermissionException
import com.qr.xcy.mvvm_frame.utils.permissions.requestPermissionsForResult
import com.qr.xcy.mvvm_frame.view.DialogX

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 主页面
 */
class MainActivity : MVVMBaseActivity<ActivityMainBinding, MainViewModel>() {

    /**
     * Assigned in onStart from the application object. Until then it is null, so the safe calls in
     * initLocation and onResume do nothing, and onStop depends on onStart having set it.
     */
    private var locationService: LocationService? = null


    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 means
     * the first press always gets the toast.
     */
    private var exitTime:Long=0
    /**
     * Set to true whenever initLocation or onResume finds GPS on; nothing here sets it back to
     * false.
     */
    var isOpenGps =false
    var util = NotificationManagerUtil.get()
    /**
     * Request code used when opening the location settings. onActivityResult never compares it, so
     * any returning result re-checks GPS.
     */
    val OPEN_GPS_CODE = 1


    /**
     * Location callback. A failed fix (any type but GPS, network or offline) is dropped. A real fix
     * is passed to the view model, and "TAB_HOME" is posted so its observers refresh.
     */
    private val mListener = object : BDAbstractLocationListener() {

        override fun onReceiveLocation(location: BDLocation) {
            if (!LocationService.isFix(location)) {
            } else {
                // The address text is addrStr followed directly by locationDescribe, with no
                // separator between them.
                viewmodel.setUserLocation(location.longitude,location.latitude,location.addrStr+location.locationDescribe)
                LiveDataBus.get().with("TAB_HOME").postValue(true)
            }
        }
        override fun onConnectHotSpotMessage(s: String, i: Int) {
            super.onConnectHotSpotMessage(s, i)
        }

        override fun onLocDiagnosticMessage(locType: Int, diagnosticType: Int, diagnosticMessage: String) {
            super.onLocDiagnosticMessage(locType, diagnosticType, diagnosticMessage)
        }

    }

    override fun isOpenSides(): Boolean {
        return false
    }
     /**
      * The GPS prompt currently kept. It is dismissed before a replacement is built, so only the
      * newest dialog is referenced, and it is closed again once GPS turns on.
      */
     var permissionDialog: DialogX? = null

    /**
     * super is not called here, so nothing is written to outState.
     */
    override fun onSaveInstanceState(outState: Bundle) {}


    override fun getLayoutId() = R.layout.activity_main

    override fun getVariableId() = BR.viewModel


    override fun initView() {
        viewmodel.initBottomView(binding.bottomNavigationView)

        // The permission request runs in its own coroutine, so getVersion and saveRecordToWeb are
        // called without waiting for the user's answer.
        getPermission()
        viewmodel.getVersion()
        viewmodel.saveRecordToWeb()
    }

    override fun initObserver() {
        // A true value on "HomeOne" selects menu item index 0, and one on "HomeShop" selects index
        // 3 (the fourth tab); false values are ignored.
        LiveDataBus.get().with("HomeOne", Boolean::class.java)
            .observeSticky(this, Observer {
            if (it){
                binding.bottomNavigationView.selectedItemId =  binding.bottomNavigationView.menu.getItem(0).itemId
            }
        })
        LiveDataBus.get().with("HomeShop", Boolean::class.java).observeSticky(this, Observer {
            if (it){
                binding.bottomNavigationView.selectedItemId =  binding.bottomNavigationView.menu.getItem(3).itemId
            }


        })

        viewmodel.showWechatDialog.observe(this, Observer {
            // At most one floating dialog is opened: the event is skipped while isShowingDialog
            // returns true.
            if (isShowingDialog()) return@Observer
            showFloatDialog(this)
        })
    }


    private fun getPermission(){
        // A new scope on the main dispatcher lets the suspending permission request be awaited in
        // line, and its result is handled on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                //权限
                val result = requestPermissionsForResult(
                    perms = arrayOf(
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.READ_PHONE_STATE,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_NETWORK_STATE,
                        Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.CHANGE_WIFI_STATE,
                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
                    )
                )
                // A granted request continues to initLocation; a refused one shows a dialog
                // pointing to the app settings. An InlineRequestPermissionException is only
                // printed.
                if (result) {
                    initLocation()
               } else {
                   DialogHelperX.createGoSettingsDialog(WeakReference(this@MainActivity))
                }
            } catch (e: InlineRequestPermissionException) {
                e.printStackTrace()
            }
        }

    }



    /**
     * With GPS on, builds the notification and starts the service. With GPS off, shows a toast and
     * a two-button dialog: one button closes it, and the other opens the location source settings.
     */
    fun initLocation() {
        if (LocationUtil.isOpenGps(WeakReference(this@MainActivity))) {
            isOpenGps = true
            util.buildNotification(WeakReference(this@MainActivity))
            locationService?.start()
        } else {
            ToastUtil.shortShow("系统检测到未开启GPS定位服务")
            permissionDialog?.dismiss()
            permissionDialog = DialogHelper.createPermissionDialog(
                WeakReference(this@MainActivity),
                "手机GPS未开启",
                "请打开GPS功能，获取当前位置",
                disagreeClickListener = View.OnClickListener {
                    permissionDialog?.dismiss()
                },
                agreeClickListener =  View.OnClickListener {
                    val intent = Intent()
                    intent.action =
                        Settings.ACTION_LOCATION_SOURCE_SETTINGS
                    // The settings screen comes back through onActivityResult, which re-tests GPS.
                    startActivityForResult(
                        intent, OPEN_GPS_CODE)
                },
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only when GPS is now on is the prompt closed and initLocation run again, which then
        // takes its GPS-on branch.
        if (LocationUtil.isOpenGps(WeakReference(this@MainActivity))) {
            permissionDialog?.dismiss()
            initLocation()

        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {

        // For the back key, super.onKeyDown is never reached, so the default back handling is
        // skipped and exit() alone decides.
        if (event!!.keyCode == KeyEvent.KEYCODE_BACK) {
            exit()
            return false
        }

        return super.onKeyDown(keyCode, event)
    }
     fun exit(){
        // Example: presses at 5000 ms and 5600 ms. The first (5000 − 0 > 1000) shows the toast and
        // stores 5000; the second differs by 600, so every activity is finished. A second press at
        // 6500 would only toast again.
        if (System.currentTimeMillis() - exitTime > 1000) {
            Toast.makeText(applicationContext, "再按一次退出程序", Toast.LENGTH_SHORT).show()
            exitTime = System.currentTimeMillis()
        } else {
            AppManager.get().finishAllActivity()
        }
    }

    override fun onResume() {
        super.onResume()

        // onStop stopped the service, so it is restarted on every resume while GPS is on; the
        // notification is built only in initLocation.
        if (LocationUtil.isOpenGps(WeakReference(this@MainActivity))) {
            isOpenGps = true
            locationService?.start()
        }

      // The config is requested again on every resume, not only once.
      viewmodel.getConfig(binding.bottomNavigationView)

    }

    override fun onStart() {
        super.onStart()
        locationService = (application as MyApplication).locationService
        //注册监听
        locationService?.registerListener(mListener)
        //设置定位参数
        locationService?.setLocationOption(locationService?.defaultLocationClientOption)

    }

    override fun onStop() {
        // The listener is removed before the service stops, so no fix arrives while the screen is
        // hidden.
        locationService!!.unregisterListener(mListener) //注销掉监听
        locationService!!.stop() //停止定位服务
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
