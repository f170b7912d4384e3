/*
 * Fetches message lists and message details from a message API and publishes the parsed results
 * through LiveData. The list fetches put the base class's pageNum into a JSON request body and run
 * the call inside launch. The response text is parsed with StringRespond, and its data field is
 * decoded with Gson into the matching bean. After a detail loads or a friend application succeeds,
 * pageNum is reset to 1 and the related list is fetched again.
 */
package com.qr.trace.vm

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.qr.trace.app.BASE_URL
import com.qr.trace.bean.FriendMessage
import com.qr.trace.bean.HomeSystemBean
import com.qr.trace.bean.MessageBean
import com.qr.trace.bean.MessageDetailBean
import com.qr.trace.http.MessageApiService
import com.qr.xcy.mvvm_frame.base.BaseViewModel
import com.qr.xcy.mvvm_frame.base.StringRespond
import com.qr.xcy.mvvm_frame.bean.KeyValueBean
import com.qr.xcy.mvvm_frame.utils.http.RetrofitManager
import com.qr.xcy.mvvm_frame.utils.other.ToastUtil
import org.json.JSONObject

class MessageViewModel : BaseViewModel() {
    private val api: MessageApiService = RetrofitManager.get().getApi<MessageApiService>(BASE_URL)
    /**
     * Selects which list getMessageChildData requests and which LiveData receives it: "1" goes to
     * systemMessageData, "2" to friendsMessageData.
     */
    var type = "1"

    var systemMessageData: MutableLiveData<List<MessageBean.DataBean>> = MutableLiveData()
    var friendsMessageData: MutableLiveData<List<FriendMessage.DataBean.ListBean>> = MutableLiveData()
    var homeSystemMessage: MutableLiveData<List<HomeSystemBean.DataBean.ListBean>> = MutableLiveData()
    var homeSystemMessageBean: MutableLiveData<HomeSystemBean.DataBean> = MutableLiveData()
    var messageDetail: MutableLiveData<MessageDetailBean.DataBean> = MutableLiveData()
    var handleFriendsApplyData: MutableLiveData<KeyValueBean<@JvmSuppressWildcards Int, @JvmSuppressWildcards Int>> = MutableLiveData()

    fun getMessageChildData() {
        val jsonObject = JSONObject()
        jsonObject.put("page", pageNum)
        jsonObject.put("type", type)
        launch {
            val response = api.getNewsList(jsonObject.toRequestBody())
            val messageEntity = StringRespond.parseFromJsonString(response.string())
            // Reads type back from the request body, so a change to the property while the call
            // runs does not redirect the result; any other value fetches but publishes nothing.
            when (jsonObject.getString("type")) {
                "1" -> systemMessageData.value = Gson().fromJson(messageEntity.data,
                        object : TypeToken<List<MessageBean.DataBean>>() {}.type)
                "2" -> friendsMessageData.value = Gson().fromJson(messageEntity.data,
                        object : TypeToken<List<FriendMessage.DataBean.ListBean>>() {}.type)
            }
        }
    }

    fun getSystemNewsListData() {
        val jsonObject = JSONObject()
        jsonObject.put("page", pageNum)
        launch {
            val response = api.getSystemNewsList(jsonObject.toRequestBody())
            val messageEntity = StringRespond.parseFromJsonString(response.string())
            // Here data is an object wrapping the list rather than a bare list, and only its list
            // field is published.
            val bean = Gson().fromJson(messageEntity.data, HomeSystemBean.DataBean::class.java)
            homeSystemMessage.value = bean.list
        }
    }

    fun getUserListData() {
        val jsonObject = JSONObject()
        jsonObject.put("page", pageNum)
        launch {
            val response = api.getUserNewsList(jsonObject.toRequestBody())
            val messageEntity = StringRespond.parseFromJsonString(response.string())
            val bean = Gson().fromJson(messageEntity.data, FriendMessage.DataBean::class.java)
            // friendsMessageData is also filled by getMessageChildData with type "2", so observers
            // get results from both calls.
            friendsMessageData.value = bean.list
        }
    }

    /**消息详情*/
    fun getNewsInfo(id: Int) {
        val jsonObject = JSONObject()
        jsonObject.put("id", id)
        launch {
            val response = api.getNewsInfo(jsonObject.toRequestBody())
            val messageEntity = StringRespond.parseFromJsonString(response.string())
            if (messageEntity.isOK()) {
                val detailBean = Gson().fromJson(messageEntity.data, MessageDetailBean.DataBean::class.java)
                messageDetail.value = detailBean
                // Reloads the system list from the first page, e.g. pageNum 3 becomes 1 before
                // getSystemNewsListData reads it.
                pageNum = 1
                getSystemNewsListData()
            } else {
                // On failure only the server message is shown and no LiveData changes.
                ToastUtil.shortShow(messageEntity.msg)
            }
        }
    }

    /**
     * The type parameter shadows the property, is sent as given and does not affect list
     * selection.
     */
    fun handleFriendsApply(id: Int, type: Int) {
        val params = JSONObject()
        params.put("id", id)
        params.put("type", type)
        launch {
            val baseRespond = api.handleFriendsApply(params.toRequestBody())
            val result = StringRespond.parseFromJsonString(baseRespond.string())
            // A failed result is ignored; success reloads the first page of user messages.
            if (result.isOK()) {
                pageNum = 1
                getUserListData()
            }
        }
    }
}
