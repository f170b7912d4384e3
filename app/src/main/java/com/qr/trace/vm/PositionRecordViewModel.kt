/*
 * Loads shared position records. getPositionList posts the page number as a JSON body through the
 * Retrofit service, unwraps the response envelope, and publishes the decoded list to
 * getPositionListData.
 */
package com.qr.trace.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.qr.trace.app.BASE_URL
import com.qr.trace.bean.PositionRecord
import com.qr.trace.http.ApiService
import com.qr.xcy.mvvm_frame.base.BaseViewModel
import com.qr.xcy.mvvm_frame.base.StringRespond
import com.qr.xcy.mvvm_frame.utils.http.RetrofitManager
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX
import kotlinx.coroutines.launch
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * 定位共享记录
 */
class PositionRecordViewModel : BaseViewModel() {
    // Rebuilds the shared Retrofit instance against BASE_URL before creating the service
    private val api: ApiService = RetrofitManager.get().run {
        // Overwrites the manager's retrofit field and reuses its okHttpClient, so the service
        // below is built from this configuration.
        retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofit.create(ApiService::class.java)
    }

    /**
     * This is only updated after a successful response, so a failed request leaves the previous
     * list in place.
     */
    var getPositionListData=MutableLiveData<List<PositionRecord.DataBean.ListBean>>()

    fun getPositionList(){
        viewModelScope.launch {
            val jsonObject = JSONObject()
            jsonObject.put("page",pageNum)
            try {
                val requestBody = toRequestBody(jsonObject)
                val body = api.getSharePositionList(requestBody)
                // The raw body is parsed as an envelope first, and its data field is decoded
                // separately below.
                val respond = StringRespond.parseFromJsonString(body.string())
                LogUtilsX.e("share","查看分享定位列表:${respond.toString()}")
                if (respond.isOK){
                    val dataBean = Gson().fromJson(respond.data, PositionRecord.DataBean::class.java)
                    // Setting value directly relies on viewModelScope resuming on the main thread.
                    getPositionListData.value=dataBean.list
                }

            }catch (e:Exception){
                // Network, parsing or decoding errors are only printed and never reach observers.
                e.printStackTrace()
            }
        }
    }
}
