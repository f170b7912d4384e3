/*
 * Launcher-screen view model that points a Retrofit client at the map API, loads startup
 * configuration into LiveData and reports installs or upgrades to the server. Both requests run in
 * viewModelScope, parse the raw reply with StringRespond, pass its code to isTokenFail and print
 * any exception instead of rethrowing it. mActivity must be set before either method runs, since
 * each dereferences it with !!.
 */
package com.qr.trace.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.qr.trace.app.BASE_URL
import com.qr.trace.app.isTokenFail
import com.qr.trace.bean.ConfigDataBean
import com.qr.trace.http.MapApiService
import com.qr.xcy.mvvm_frame.base.BaseViewModel
import com.qr.xcy.mvvm_frame.base.StringRespond
import com.qr.xcy.mvvm_frame.base.mmkv
import com.qr.xcy.mvvm_frame.utils.AppManager
import com.qr.xcy.mvvm_frame.utils.http.RetrofitManager
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.ref.WeakReference

class LauncherViewModel : BaseViewModel() {

    /**
     * Assigns a new Retrofit built on BASE_URL to the shared RetrofitManager, then creates the
     * service from that instance.
     */
    val api: MapApiService = RetrofitManager.get().let { manager ->
        manager.retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(manager.okHttpClient)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        manager.retrofit.create(MapApiService::class.java)
    }

    /**
     * Updated only on an OK reply; failures leave the previous value in place.
     */
    var getConfigData = MutableLiveData<ConfigDataBean.DataBean>()

    fun getConfig() {
        val requestParam = JSONObject()
        val mVersionNumber = AppManager.get().getAppVersionNumber(mActivity!!).toString()
        requestParam.put("version", mVersionNumber)
        viewModelScope.launch {
            try {
                val result = StringRespond.parseFromJsonString(
                    api.getConfig(requestParam.toRequestBody()).string()
                )
                LogUtilsX.e("系统配置:" + result.toString())
                isTokenFail(result.code, WeakReference(mActivity!!))
                if (result.isOK()) {
                    //解析配置数据
                    val type =
                        object : TypeToken<ConfigDataBean.DataBean>() {}.type
                    // viewModelScope runs on the main dispatcher, so setting value directly is
                    // allowed here.
                    getConfigData.value = Gson().fromJson(result.data, type)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    fun saveRecordToWeb() {
        var mVersion = AppManager.get().getAppVersionName(mActivity!!).toString()
        val mVersionNumber = AppManager.get().getAppVersionNumber(mActivity!!).toString()
        val mDevicesId = AppManager.get().getDeviceId().toString()
        LogUtilsX.e("设备ID" + mDevicesId)

        var updateType = 0
        // A stored -1 means no version was ever recorded, so this is a first install and
        // updateType stays 0.
        if (mmkv.getInt("VERSION", -1) == -1) {
            updateType = 0
            mmkv.putInt("VERSION", mVersionNumber.toInt())
        } else if (mmkv.getInt("VERSION", -1) < mVersionNumber.toInt()) {
            updateType = 1
            // The version is stored before the request, so a failed upload is not retried for this
            // version.
            mmkv.putInt("VERSION", mVersionNumber.toInt())
        } else {
            return
        }
        viewModelScope.launch {
            try {
                val requestParam = JSONObject()
                requestParam.put("registration_id", mDevicesId)
                requestParam.put("update_type", updateType)
                requestParam.put("version", mVersionNumber)
                requestParam.put("version_name", mVersion)
                requestParam.put("terminal", "android")
                val result =
                    StringRespond.parseFromJsonString(
                        api.appDownload(requestParam.toRequestBody()).string()
                    )
                isTokenFail(result.code, WeakReference(mActivity!!))
                LogUtilsX.e("xcy", "保存记录:" + result.toString())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
