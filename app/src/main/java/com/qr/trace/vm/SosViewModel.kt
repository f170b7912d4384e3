/*
 * Runs the SOS screen's network calls. Each public method starts a coroutine with BaseViewModel's
 * launch, reads the raw response body as a string and parses it with StringRespond. The friend
 * list is published through getHelpFriendListData. Adding or deleting a friend toasts the server
 * message, hands the code to isTokenFail, posts true on the "TAB_SOS" LiveDataBus channel and then
 * reloads the list. sendHelp only toasts, and it forwards failure codes to isVipPurview.
 */
package com.qr.trace.vm

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.qr.trace.app.BASE_URL
import com.qr.trace.app.isTokenFail
import com.qr.trace.app.isVipPurview
import com.qr.trace.bean.HelpFriendListBean
import com.qr.trace.http.SosApiService
import com.qr.xcy.mvvm_frame.base.BaseViewModel
import com.qr.xcy.mvvm_frame.base.StringRespond
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.qr.xcy.mvvm_frame.utils.http.RetrofitManager
import com.qr.xcy.mvvm_frame.utils.other.CheckUtil
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX
import com.qr.xcy.mvvm_frame.utils.other.ToastUtil
import androidx.lifecycle.MutableLiveData
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.ref.WeakReference

class SosViewModel : BaseViewModel() {
    // Rebuilds the shared Retrofit instance for BASE_URL before creating the service
    private val api = RetrofitManager.get().run {
        retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofit.create(SosApiService::class.java)
    }

    /**
     * The list is replaced only when the server reports success, so a failed fetch keeps the
     * previous list.
     */
    var getHelpFriendListData = MutableLiveData<List<HelpFriendListBean.DataBean>>()


    fun getHelpFriendList() {
        launch {
            val result = StringRespond.parseFromJsonString(api.getHelpFriendList().string())

            if (result.isOK()) {
                val data = result.data
                // TypeToken keeps the generic element type that erasure would drop, so Gson builds
                // DataBean objects instead of generic maps.
                val type = object : TypeToken<List<HelpFriendListBean.DataBean>>() {}.type
                val dataBeanList: List<HelpFriendListBean.DataBean> =
                    Gson().fromJson(data, type)
                getHelpFriendListData.value = dataBeanList
            }

        }
    }


    fun sendHelp() {
        launch {
            val result = StringRespond.parseFromJsonString(api.sendHelp().string())
            LogUtilsX.e("dev","求救:${result.data}")
            if (result.isOK()) {
                ToastUtil.shortShow("发送成功")

            } else {
                val code = result.code
                // mActivity!! throws if no activity is attached when the response arrives.
                isVipPurview(code, mActivity!!,false)
 
                ToastUtil.shortShow(result.msg)

            }

        }
    }



    fun setHelpFriend(type: String, uid: String = "", phone: String = "") {
        // The params are built before validation, so fields that a type does not use are sent as
        // empty strings.
        val params = JSONObject().apply {
            put("type", type)
            put("uid", uid)
            put("phone", phone)
        }
        // Type "1" needs a non-empty uid, and type "2" needs a phone that is non-empty and passes
        // CheckUtil.checkMobile. Any other type is sent unchecked, and an early return means no
        // request is made.
        when (type) {
            "1" -> if (uid.isEmpty()) {
                ToastUtil.shortShow("uid为空")
                return
            }
            "2" -> if (phone.isEmpty()) {
                ToastUtil.shortShow("手机号不可为空")
                return
            } else if (!CheckUtil.checkMobile(phone)) {
                ToastUtil.shortShow("手机号格式不正确")
                return
            }
        }
        launch {
            val body = params.toRequestBody()
            val result = StringRespond.parseFromJsonString(api.setHelpFriend(body).string())

            ToastUtil.shortShow(result.msg)
            val code = result.code
            isTokenFail(
                code, WeakReference(
                    mActivity!!
                )
            )
           
            // The refresh signal and the reload below run whatever result.code is, because the
            // result is not checked here.
            LiveDataBus.get().with("TAB_SOS").postValue(true)

            getHelpFriendList()
        }
    }

    fun delHelpFriend(id: String) {
        val params = JSONObject().apply {
            put("id", id)
        }
        launch {
            val body = params.toRequestBody()
            val result = StringRespond.parseFromJsonString(api.delHelpFriend(body).string())
            // Unlike setHelpFriend, the token check runs before the toast.
            val code = result.code
            isTokenFail(
                code, WeakReference(
                    mActivity!!
                )
            )
            ToastUtil.shortShow(result.msg)
            
            LiveDataBus.get().with("TAB_SOS").postValue(true)
            getHelpFriendList()
        }
    }

}
