/*
 * A view model for the main screen that builds its own Retrofit API, switches five tab fragments
 * inside one container on bottom-navigation events, and sends requests for location upload, update
 * checking, remote configuration and install recording. initBottomView has to run before the tab
 * listeners fire, because it creates lottileUtil and commits the home fragment that later switches
 * hide. Most methods dereference mActivity with !!, so it must be set first. Each response goes
 * through StringRespond and, apart from the update check, isTokenFail; results then go out through
 * LiveData, mmkv, MyApplication and BaseAppGlobals, and getConfig can override the tab visibility
 * set by initBottomView.
 */
package com.qr.trace.vm

import android.os.Environment
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.qr.trace.R
import com.qr.trace.app.BASE_URL
import com.qr.trace.app.BASE_URL_HEAD
import com.qr.trace.app.MyApplication
import com.qr.trace.app.isTokenFail
import com.qr.trace.bean.ConfigDataBean
import com.qr.trace.bean.GetVersionBean
import com.qr.trace.http.ApiService
import com.qr.trace.ui.tab.home.HomeFragment
import com.qr.trace.ui.tab.map.MapFragment
import com.qr.trace.ui.tab.mine.MineFragment
import com.qr.trace.ui.tab.position.PositionFragment
import com.qr.trace.ui.tab.shop.ShopFragment
import com.qr.trace.uitls.CommonUtils
import com.qr.xcy.mvvm_frame.base.BaseAppGlobals
import com.qr.xcy.mvvm_frame.base.BaseViewModel
import com.qr.xcy.mvvm_frame.base.StringRespond
import com.qr.xcy.mvvm_frame.base.mmkv
import com.qr.xcy.mvvm_frame.utils.AppManager
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.qr.xcy.mvvm_frame.utils.http.RetrofitManager
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX
import com.qr.xcy.mvvm_frame.utils.other.LottileUtil
import com.qr.xcy.mvvm_frame.utils.other.ToastUtil
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import model.UpdateConfig
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import update.UpdateAppUtils

class MainViewModel : BaseViewModel() {
    //网络接口
    private val api: ApiService = run {
        // Runs once when the view model is constructed: the new Retrofit, with BASE_URL, the
        // manager's OkHttp client, the coroutine call adapter and Gson conversion, replaces the
        // one held by the RetrofitManager instance, and the service is created from that stored
        // instance.
        var retrofitManager = RetrofitManager.get()
        val retrofit = Retrofit.Builder().baseUrl(BASE_URL)
            .client(retrofitManager.okHttpClient)  //注入OKHttp
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofitManager.retrofit = retrofit
        retrofitManager.retrofit.create(ApiService::class.java)
    }

    //自建Fragment
    private var homeFragment: HomeFragment = HomeFragment.newInstance()
    private var mapFragment: MapFragment = MapFragment.newInstance()
    private var positionFragment: PositionFragment = PositionFragment.newInstance()
    private var shopFragment: ShopFragment = ShopFragment.newInstance()
    private var mineFragment: MineFragment = MineFragment.newInstance()
    /**
     * Starts as a bare placeholder that is never attached; setDefaultFragment reads its isAdded to
     * tell that nothing has been shown yet, and addFragment hides whatever it holds.
     */
    private var mContent = Fragment()
    /**
     * Assigned in initBottomView; both navigation listeners call it, so they depend on that method
     * having run.
     */
    lateinit var lottileUtil: LottileUtil

    //数据
    var getVersionData = MutableLiveData<GetVersionBean.DataBean>()  //版本更新

    //弹窗显示状态
    var showWechatDialog = MutableLiveData<Boolean>()
    /**
     * Set to true on every successful config response, while showWechatDialog is set only when a
     * WeChat service text is present.
     */
    var showSosDialog = MutableLiveData<Boolean>()

    //初始化底部导航并设置动画
    fun initBottomView(bottomNavigationView: BottomNavigationView) {
        // Starting visibility shows map and hides position and shop; getConfig may swap these once
        // the server answers.
        bottomNavigationView.menu.findItem(R.id.positionFragment).isVisible = false
        bottomNavigationView.menu.findItem(R.id.mapFragment).isVisible = true
        var shopItem = bottomNavigationView.menu.findItem(R.id.shopFragment)
        shopItem.isVisible = false
        bottomNavigationView.invalidate()
        lottileUtil = LottileUtil(mActivity!!, bottomNavigationView)
        // Reselecting home, map or mine posts true on a LiveDataBus channel instead of switching;
        // other tabs post nothing, but every reselect still runs the item animation.
        bottomNavigationView.setOnNavigationItemReselectedListener {
            when (it.itemId) {
                R.id.homeFragment -> {
                    LiveDataBus.get().with("TAB_HOME").postValue(true)
                    LogUtilsX.i(TAG, "刷新首页")
                }
                R.id.mapFragment -> {
                    LiveDataBus.get().with("TAB_HOME").postValue(true)
                    LogUtilsX.i(TAG, "刷新地图")
                }
                R.id.mineFragment -> {
                    LiveDataBus.get().with("TAB_MINE").postValue(true)
                    LogUtilsX.i(TAG, "刷新我的")
                }
            }
            lottileUtil.handleCurrentItemAnimator(it)
        }
        // Returning true lets the item become selected; an id not listed switches no fragment but
        // is still animated and selected.
        bottomNavigationView.setOnNavigationItemSelectedListener {
            when (it.itemId) {
                R.id.homeFragment -> {
                    addFragment(homeFragment)
                }
                R.id.mapFragment -> {
                    addFragment(mapFragment)
                }
                R.id.positionFragment -> {
                    addFragment(positionFragment)
                }
                R.id.shopFragment -> {
                    addFragment(shopFragment)
                }
                R.id.mineFragment -> {
                    addFragment(mineFragment)
                }
            }
            lottileUtil.handleCurrentItemAnimator(it)
            true
        }
        // Home is committed directly, not through the selection listener, so mContent holds
        // homeFragment before the first tab switch.
        setDefaultFragment(homeFragment)
    }

    /**
     * 设置默认主显示Fragment
     */
    private fun setDefaultFragment(fm: Fragment) {
        val mFragmentTrans = mActivity!!.supportFragmentManager.beginTransaction()
        // The check is on the current content rather than fm: while mContent is still the
        // placeholder, fm is added and becomes the content.
        if (!mContent.isAdded) {
            mFragmentTrans.add(R.id.fl_main, fm).commit()
            mContent = fm
        }
    }

    /**
     * 切换Fragment
     */
    private fun addFragment(to: Fragment) {
        // Compares by reference, so choosing the tab already shown does nothing. Example: home
        // shown, mine chosen and never added, so home is hidden and mine added; back to home,
        // which is added, so mine is hidden and home shown. Fragments are never removed.
        if (mContent != to) {
            val transaction = mActivity!!.supportFragmentManager.beginTransaction()
            if (!to.isAdded) {
                transaction.hide(mContent).add(R.id.fl_main, to).commit()
            } else {
                transaction.hide(mContent).show(to).commit()
            }
            mContent = to
        }
    }

    //设置我的位置
    fun setUserLocation(longitude: Double, latitude: Double, address: String) {
        LogUtilsX.e("上传位置为---$address")
        // Runs in viewModelScope, so the request stops with the view model; any exception from
        // building, sending or parsing is caught and only printed.
        viewModelScope.launch {
            try {
                val requestParam = JSONObject()
                requestParam.put("longitude", longitude)
                requestParam.put("latitude", latitude)
                requestParam.put("address", address)
                val response = api.setUserLocation(toRequestBody(requestParam))
                val result = StringRespond.parseFromJsonString(response.string())
                // Every response code goes to isTokenFail; a 401 also shows the server's message
                // as a toast.
                isTokenFail(result.code, WeakReference(mActivity!!))
                if (result.code == 401){
                    ToastUtil.shortShow(result.msg)
                }
                LogUtilsX.e("xcy", "上传位置:$result")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //获取版本
    fun getVersion() {
        // Unlike the other requests, this uses the base class launch and has no local try/catch,
        // and its response is not passed to isTokenFail.
        launch {
            val params = JSONObject()
            params.put("type", "1")
            val response = api.getVersion(toRequestBody(params))
            val result = StringRespond.parseFromJsonString(response.string())
            // result.data is cast to String and parsed; the value is set synchronously, so the
            // lines below read the new bean.
            getVersionData.value =
                Gson().fromJson<GetVersionBean.DataBean>(result.data as String,
                    object : TypeToken<GetVersionBean.DataBean>() {}.type)
            LogUtilsX.e("download", "当前apk下载:${getVersionData.value}")
            getVersionData.value?.let {
                // Only is_show equal to 1 leads on; the download link is BASE_URL_HEAD joined with
                // the relative url, and is_force equal to 1 makes the update forced.
                if (it.is_show == 1) {
                    val mApkUrl = BASE_URL_HEAD + it.url
                    val mForce = it.is_force == 1
                    val mVersion = AppManager.get().getAppVersionName(mActivity!!)!!   //版本号
                    LogUtilsX.e("xcy",
                        "当前APP的版本号:$mVersion,服务器上的版本号:${it.version}")
                    if (it.version.isNotEmpty()) {
                        // An empty server version skips the check; the update is offered only when
                        // compareVersion of the installed name against the server version is
                        // negative.
                        if (CommonUtils.compareVersion(mVersion, it.version) < 0) {
                            // Download runs only on Wi-Fi, checks the MD5, shows notification
                            // progress and saves as "location" under the external storage
                            // directory's "/location" folder.
                            val updateConfig = UpdateConfig().apply {
                                force = mForce            //是否强制更新
                                checkWifi = true          //是否仅在Wifi下更新
                                needCheckMd5 = true       //是否检验md5值
                                showNotification = true   //是否显示通知栏进度
                                //通知栏显示的图标
                                notifyImgRes = R.mipmap.ic_launcher
                                //apk下载位置
                                val customPath =
                                    Environment.getExternalStorageDirectory().absolutePath + "/location"
                                apkSavePath = customPath
                                apkSaveName = "location"              //apk名称
                            }
                            UpdateAppUtils.getInstance()
                                .apkUrl(mApkUrl)                        //下载链接
                                .updateTitle("有新版本啦!")              //标题
                                .updateContent("1.更新到最新版本: ${it.version}") //更新日志
                                .updateConfig(updateConfig)
                                .update()
                        }
                    }
                }
            }
        }
    }

    //全局配置
    fun getConfig(bottomNavigationView: BottomNavigationView) {
        val requestParam = JSONObject()
        // The numeric version code is read before launching and sent as a string.
        val mVersionNumber = AppManager.get().getAppVersionNumber(mActivity!!).toString()
        requestParam.put("version", mVersionNumber)
        viewModelScope.launch {
            try {
                val response = api.getConfig(toRequestBody(requestParam))
                val result = StringRespond.parseFromJsonString(response.string())
                isTokenFail(result.code, WeakReference(mActivity!!))
                LogUtilsX.e("系统配置" + result)
                // Only OK results are applied; result.data is parsed into ConfigDataBean.DataBean,
                // and a parse failure falls into the catch.
                if (result.isOK) {
                    val config =
                        Gson().fromJson<ConfigDataBean.DataBean>(result.data,
                            object : TypeToken<ConfigDataBean.DataBean>() {}.type)
                    mmkv.putInt("isRed", config.is_red)
                    // red_service is scaled by 0.01, so 150 becomes 1.5.
                    MyApplication.PRICE = (config.red_service * 0.01)
                    MyApplication.ISSHOP = config.is_shop
                    // is_map 1 shows position and hides map, 2 does the reverse, and any other
                    // value leaves the current tabs; is_shop 1 or 0 likewise shows or hides shop.
                    if (config.is_map == 1) {
                        bottomNavigationView.menu.findItem(R.id.positionFragment).isVisible = true
                        bottomNavigationView.menu.findItem(R.id.mapFragment).isVisible = false
                        bottomNavigationView.invalidate()
                    }else if (config.is_map == 2){
                        bottomNavigationView.menu.findItem(R.id.positionFragment).isVisible = false
                        bottomNavigationView.menu.findItem(R.id.mapFragment).isVisible = true
                        bottomNavigationView.invalidate()
                    }
                    if (config.is_shop == 1){
                        bottomNavigationView.menu.findItem(R.id.shopFragment).isVisible = true
                        bottomNavigationView.invalidate()
                    }else if (config.is_shop == 0){
                        bottomNavigationView.menu.findItem(R.id.shopFragment).isVisible = false
                        bottomNavigationView.invalidate()
                    }
                    //显示微信客服
                    val wechat_service = config.weixin_service
                    // Only non-null, non-empty text reveals the floating button, stores the text
                    // and raises the dialog; otherwise those globals are left as they were.
                    if (wechat_service.isNullOrEmpty().not()) {
                        //微信客服不为空时显示悬浮按钮
                        BaseAppGlobals.hideFloatStatus = false
                        BaseAppGlobals.wechatText = wechat_service!!
                        showWechatDialog.value = true
                    }
                    //SOS紧急求助
                    showSosDialog.value = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    //上传版本安装记录
    fun saveRecordToWeb() {
        // Version name, version code and device id are read on the calling thread before any
        // request.
        val mVersion = AppManager.get().getAppVersionName(mActivity!!).toString()
        val mVersionNumber = AppManager.get().getAppVersionNumber(mActivity!!).toString()
        val mDevicesId = AppManager.get().getDeviceId().toString()
        LogUtilsX.e("设备ID" + mDevicesId)
        var update_type = 1
        // "VERSION" keeps the last recorded code; -1 means none, so the code is stored and
        // update_type 0 is sent. Example: stored 5 and current 6 stores 6 and sends type 1; stored
        // 6 and current 6 returns without a request.
        if (mmkv.getInt("VERSION", -1) == -1) {
            mmkv.putInt("VERSION", mVersionNumber.toInt())
            update_type = 0
        } else {
            if (mmkv.getInt("VERSION", -1) < mVersionNumber.toInt()) {
                mmkv.putInt("VERSION", mVersionNumber.toInt())
                update_type = 1
            } else {
                return
            }
        }
        // The stored code is written before this request, so a later call with the same code
        // returns early whatever this upload's outcome.
        viewModelScope.launch {
            try {
                val requestParam = JSONObject()
                requestParam.put("registration_id", mDevicesId)
                requestParam.put("update_type", update_type)
                requestParam.put("version", mVersionNumber)
                requestParam.put("version_name", mVersion)
                requestParam.put("terminal", "android")
                // Sends device id, update type, version code and name, and the fixed terminal
                // "android"; the result is checked for token failure and logged only.
                val response = api.appDownload(toRequestBody(requestParam))
                val result = StringRespond.parseFromJsonString(response.string())
                isTokenFail(result.code, WeakReference(mActivity!!))
                LogUtilsX.e("xcy", "保存记录:$result")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
