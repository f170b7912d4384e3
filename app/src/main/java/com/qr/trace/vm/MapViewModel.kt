/*
 * Fetches friend locations, a friend's location history for a date range, share read counts and
 * the user's profile from the map API, and publishes each result into its own MutableLiveData for
 * observers. Each load method starts a coroutine with BaseViewModel's launch, reads the raw body,
 * wraps it with StringRespond, then parses the data string with Gson. getFriendLocationList and
 * getUserInfo dereference mActivity with !!, so it must be set before they run.
 */
package com.qr.trace.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.qr.trace.app.BASE_URL
import com.qr.trace.app.isTokenFail
import com.qr.trace.app.isVipPurview
import com.qr.trace.bean.FriendsLocationDataBean
import com.qr.trace.bean.FriendsLocationListBean
import com.qr.trace.bean.ShareNumberBean
import com.qr.trace.bean.UserInfoBean
import com.qr.trace.http.MapApiService
import com.qr.xcy.mvvm_frame.base.BaseViewModel
import com.qr.xcy.mvvm_frame.base.StringRespond
import com.qr.xcy.mvvm_frame.base.mmkv
import com.qr.xcy.mvvm_frame.utils.http.RetrofitManager
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX
import com.qr.xcy.mvvm_frame.utils.other.ToastUtil
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.ref.WeakReference

class MapViewModel: BaseViewModel() {

    // Rebuilds the shared Retrofit instance for BASE_URL and creates the map API from it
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
     * Both start empty and act as getFriendLocationList's date defaults, read when that call is
     * made, so set them first to change the default range.
     */
    var start_time: String = ""
    var end_time: String = ""

    var friendsLocationData = MutableLiveData<List<FriendsLocationDataBean.DataBean>>()
    var friendLocationListData = MutableLiveData<FriendsLocationListBean.DataBean>()
    /**
     * Holds is_select from the latest location list reply, not a separate request.
     */
    var isVipPurviewData = MutableLiveData<Int>()
    var shareNumberData = MutableLiveData<ShareNumberBean.DataBean>()
    var userInfoData = MutableLiveData<UserInfoBean.DataBean>()

    fun loadFriendsLocationData(){
        launch {
            try {
                val response = api.getFriendsLocationData()
                var respond = StringRespond.parseFromJsonString(response.string())
                LogUtilsX.e("xcy","获取好友位置信息:"+respond)
                // A null data field (a reply that is not JSON) throws here, and the catch below absorbs it.
                var json = respond.data as String
                // The anonymous TypeToken subclass keeps the List element type, which erasure
                // would otherwise hide from Gson.
                friendsLocationData.value = Gson().fromJson<List<FriendsLocationDataBean.DataBean>>(json, object : TypeToken<List<FriendsLocationDataBean.DataBean>>(){}.type)
            }catch (e:Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Example: with both times unset, getFriendLocationList("42") sends
     * {"uid":"42","start_date":"","end_date":""}.
     */
    fun getFriendLocationList(uid: String ="", start_date: String = start_time, end_date: String = end_time) {
        val params = JSONObject()
        params.put("uid", uid)
        params.put("start_date", start_date)
        params.put("end_date", end_date)
        launch {
            val response = api.getFriendLocationList(params.toRequestBody())
            var respond = StringRespond.parseFromJsonString(response.string())
            if (respond.isOK()) {
                var json = respond.data as String
                friendLocationListData.value = Gson().fromJson<FriendsLocationListBean.DataBean>(json, object : TypeToken<FriendsLocationListBean.DataBean>(){}.type)
                // Runs after the assignment above so it reads the freshly parsed bean; a null bean
                // gives null here.
                isVipPurviewData.value = friendLocationListData.value?.is_select
            }else{
                // On a non-OK reply the code goes to isVipPurview with the activity, then the
                // server message is shown as a toast.
                isVipPurview(respond.code, mActivity!!)
                ToastUtil.shortShow(respond.msg)
            }
        }
    }

    fun loadShareNumberData() {
        launch {
            try {
                val response = api.getSharePositionReadNum()
                var respond = StringRespond.parseFromJsonString(response.string())
                // A non-OK reply leaves the previous shareNumberData value in place.
                if (respond.isOK()) {
                    var json = respond.data as String
                    shareNumberData.value = Gson().fromJson<ShareNumberBean.DataBean>(json, object : TypeToken<ShareNumberBean.DataBean>(){}.type)
                }
            }catch (e:Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getUserInfo(){
        launch {
            val response = api.getUserInfo()
            var respond = StringRespond.parseFromJsonString(response.string())
            // Runs on every reply before the OK check, with the activity held only weakly.
            isTokenFail(respond.code, WeakReference(mActivity!!))
            if (respond.isOK()) {
                userInfoData.value = Gson().fromJson<UserInfoBean.DataBean>(respond.data, object : TypeToken<UserInfoBean.DataBean>(){}.type)
                userInfoData.value?.also {
                    // Persists member_status under IS_VIP in mmkv only when the parsed bean is
                    // non-null.
                    mmkv.putInt("IS_VIP", it.member_status)
                }
            }
        }
    }
}
