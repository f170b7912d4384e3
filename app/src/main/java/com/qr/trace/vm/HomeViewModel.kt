/*
 * A view model for the home screen's friend features. Each public method sends one request through
 * ApiService, reads the body text into a StringRespond and, when isOK holds, turns respond.data
 * into a bean with Gson and assigns it to a MutableLiveData field that observers read. Several
 * calls pass the response code to isTokenFail with the current mActivity, and setFriendApply also
 * calls isVipPurview when a request fails. pageNum is shared paging state: getMoreFriendsList
 * reads it, and the edit and delete calls reset it to 1. Those calls, and setHelpFriend, post true
 * on the LiveDataBus "TAB_HOME" or "TAB_SOS" channel so other screens refresh.
 */
package com.qr.trace.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.qr.trace.app.BASE_URL
import com.qr.trace.app.isTokenFail
import com.qr.trace.app.isVipPurview
import com.qr.trace.bean.FriendsListBean
import com.qr.trace.bean.GetFriendsApplyBean
import com.qr.trace.bean.HomeFriendsBean
import com.qr.trace.bean.MessageNumberBean
import com.qr.trace.bean.SetFriendApplyBean
import com.qr.trace.http.ApiService
import com.qr.xcy.mvvm_frame.base.BaseViewModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseActivity
import com.qr.xcy.mvvm_frame.base.StringRespond
import com.qr.xcy.mvvm_frame.bean.KeyValueBean
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.qr.xcy.mvvm_frame.utils.http.RetrofitManager
import com.qr.xcy.mvvm_frame.utils.other.CheckUtil
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX
import com.qr.xcy.mvvm_frame.utils.other.ToastUtil
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class HomeViewModel : BaseViewModel() {
    /**
     * Builds a Retrofit on the shared RetrofitManager's okHttpClient and writes it back into the
     * manager's retrofit field, replacing whatever that field held, before creating ApiService
     * from it. Each new HomeViewModel rebuilds and reassigns it.
     */
    private val api: ApiService = run {
        val retrofit = RetrofitManager.get().let {
            it.retrofit = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(it.okHttpClient)
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
            it.retrofit
        }
        retrofit.create(ApiService::class.java)
    }

    var getFriendsListData = MutableLiveData<List<HomeFriendsBean.DataBean>>()

    fun getFriendsList() {
        viewModelScope.launch {
            try {
                val data = api.getFriendsList()
                // string() reads the whole response body as text, which StringRespond then parses
                // to get code, msg, data and isOK.
                val respond = StringRespond.parseFromJsonString(data.string())
                // If mActivity is null, this throws, so the token check never runs and
                // the list is not posted. The catch below swallows it.
                isTokenFail(
                    respond.code,
                    WeakReference(mActivity ?: throw NullPointerException())
                )
                LogUtilsX.e("home", "获取我关心的好友列表:$respond")
                if (respond.isOK) {
                    // The anonymous TypeToken keeps the element type of the List, which a plain
                    // class literal would lose. respond.data is passed through without a String
                    // cast.
                    val list =
                        Gson().fromJson<List<HomeFriendsBean.DataBean>>(respond.data, object :
                            TypeToken<List<HomeFriendsBean.DataBean>>() {}.type)
                    // viewModelScope runs on the main dispatcher, so assigning value directly
                    // rather than posting works here.
                    getFriendsListData.value = list
                }
            } catch (e: Exception) {
                // Any exception in the block ends up here, including a network failure or a JSON
                // parse error, and is handed to checkNetShow.
                ToastUtil.checkNetShow(e)
            }
        }
    }

    var setFriendData = MutableLiveData<KeyValueBean<Int, SetFriendApplyBean.DataBean>>()

    /**
     * 添加好友设置
     * @param type type==1时必须填写正确的手机号码
     */
    fun setFriendApply(type: Int = 1, phone: String = "") {
        // Both checks apply only when type is 1. Any other type skips them and sends the phone as
        // given, so setFriendApply(2) sends type 2 with phone "".
        if (phone.isEmpty() && type == 1) {
            ToastUtil.shortShow("请输入手机号码")
            return
        }
        // An empty phone was already rejected above, so when type is 1 this format check only sees
        // non-empty input.
        if (!CheckUtil.checkMobile(phone) && type == 1) {
            ToastUtil.shortShow("当前手机号码各位不正确!")
            return
        }
        launch {
            val requestParam = JSONObject().apply {
                put("type", type)
                put("phone", phone)
            }
            val respond =
                api.setFriendApply(requestParam.toRequestBody())
                    .run { StringRespond.parseFromJsonString(string()) }
            LogUtilsX.e("share", "添加好友:${respond}")
            isTokenFail(
                respond.code,
                WeakReference(mActivity ?: throw NullPointerException())
            )
            if (respond.isOK) {
                val data: SetFriendApplyBean.DataBean =
                    Gson().fromJson(respond.data as String, object :
                        TypeToken<SetFriendApplyBean.DataBean>() {}.type)
                // For type 1 the bean's content is overwritten with the number the user entered,
                // so observers get that number rather than the server's value.
                if (type == 1) {
                    data.content = phone
                }
                // The key carries the request type so an observer can tell which mode succeeded.
                setFriendData.value =
                    KeyValueBean(type, data)
            } else {
                //提示开通vip
                isVipPurview(
                    respond.code,
                    mActivity ?: throw NullPointerException(),
                    false
                )
                // The server's msg is shown after the VIP check, on every failed response.
                ToastUtil.shortShow(respond.msg)
            }
        }
    }

    var getFriendsApplyData = MutableLiveData<GetFriendsApplyBean.DataBean>()

    fun getFriendsApply() {
        viewModelScope.launch {
            try {
                val data = api.getFriendsApply()
                val respond = StringRespond.parseFromJsonString(data.string())
                // Unlike getFriendsList, this response is not passed to isTokenFail.
                if (respond.isOK) {
                    getFriendsApplyData.value = Gson().fromJson(
                        respond.data as String, object : TypeToken<GetFriendsApplyBean.DataBean>() {}.type
                    )
                }
            } catch (e: Exception) {
                ToastUtil.checkNetShow(e)
            }
        }
    }

    var getMoreFriendsListData = MutableLiveData<List<FriendsListBean.DataBean>>()

    fun getMoreFriendsList() {
        launch {
            val data = JSONObject().apply {
                // The page sent is whatever pageNum holds at call time, so callers set pageNum
                // before loading a page.
                put("page", pageNum)
            }
            val respond: StringRespond =
                api.getMoreFriendsList(data.toRequestBody()).run { StringRespond.parseFromJsonString(string()) }
            if (respond.isOK) {
                val list = Gson().fromJson<List<FriendsListBean.DataBean>>(respond.data, object :
                    TypeToken<List<FriendsListBean.DataBean>>() {}.type)
                getMoreFriendsListData.value = list
            }
        }
    }

    fun editFriendsRemarks(id: String, remarks: String) {
        // The body is built before launch, so it captures the id and remarks given at call time.
        val data = JSONObject()
        data.put("id", id)
        data.put("remarks", remarks)
        LogUtilsX.e("xcy", "编辑好友名称：${data}")
        launch {
            val respond: StringRespond =
                api.editFriendsRemarks(data.toRequestBody())
                    .run { StringRespond.parseFromJsonString(string()) }
            ToastUtil.shortShow(respond.msg)
            if (respond.isOK) {
                // Reset to 1 first so that the getMoreFriendsList call below fetches page 1 again.
                pageNum = 1
                getMoreFriendsList()
                LiveDataBus.get().with("TAB_HOME").postValue(true)
            }
        }
    }

    fun delFriends(id: String) {
        val data = JSONObject().apply { put("id", id) }
        launch {
            val respond: StringRespond =
                api.delFriends(data.toRequestBody()).run { StringRespond.parseFromJsonString(string()) }
            ToastUtil.shortShow(respond.msg)
            if (respond.isOK) {
                // Unlike editFriendsRemarks, no getMoreFriendsList call follows; only pageNum is
                // reset and the TAB_HOME flag is posted.
                pageNum = 1
                LiveDataBus.get().with("TAB_HOME").postValue(true)
            }
        }
    }

    @Throws(JSONException::class)
    fun handleFriendsApply(id: Int, type: Int) {
        val data = JSONObject().apply {
            put("id", id)
            put("type", type)
        }
        launch {
            val respond: StringRespond =
                api.handleFriendsApply(data.toRequestBody()).run { StringRespond.parseFromJsonString(string()) }
            if (respond.isOK) {
                // The key holds the type sent in the request and the value holds the success
                // response code.
                handleFriendsApplyData.value =
                    KeyValueBean<Int, Int>().apply {
                        key = type
                        value = respond.code
                    }
            }
        }
    }

    /**
     * Property initializers run at construction, so this field exists before handleFriendsApply
     * can use it, even though it is declared below it.
     */
    var handleFriendsApplyData = MutableLiveData<KeyValueBean<Int, Int>>()

    var myAttentionFriendsData = MutableLiveData<Int>()//用于刷新我的关心的好友界面

    /**
     * 设置帮好友找回手机,刷新“我的关注”页面
     */
    fun setHelpFriend(type: String, uid: String = "", phone: String = "") {
        // uid and phone default to empty strings and are always sent, whatever the type.
        val data = JSONObject().apply {
            put("type", type)
            put("uid", uid)
            put("phone", phone)
        }
        launch {
            val respond =
                api.setHelpFriend(data.toRequestBody()).run { StringRespond.parseFromJsonString(string()) }
            ToastUtil.shortShow(respond.msg)
            // The token check runs before the TAB_SOS post. That post is sent whether or not the
            // request succeeded.
            isTokenFail(respond.code, WeakReference<MVVMBaseActivity<*, *>>(mActivity ?: throw NullPointerException()))
            //刷新SOS界面
            LiveDataBus.get().with("TAB_SOS").postValue(true)
            if (respond.isOK) {
                // The code is posted as a refresh signal for observers.
                myAttentionFriendsData.value = respond.code//刷新界面
            }
        }
    }

    var messageNumberBeanData = MutableLiveData<MessageNumberBean.DataBean>()

    /**
     * Fetches the unread message counts, with no token check.
     */
    fun getNewsCount() {
        launch {
            val respond: StringRespond =
                api.getNewsCount().run { StringRespond.parseFromJsonString(string()) }
            if (respond.isOK) {
                messageNumberBeanData.value = Gson().fromJson(
                    respond.data as String, object : TypeToken<MessageNumberBean.DataBean>() {}.type
                )
            }
        }
    }
}
