/*
 * Backs the account screens: most public methods send one request through a UserApiService that
 * the class builds for itself, then publish the result to a LiveData field that the UI observes.
 * Each request reads the raw body as a string and wraps it in StringRespond. It then decodes
 * respond.data with Gson against one of the TypeToken classes in this package. Most methods run in
 * BaseViewModel's launch, but getQuestionList and getCooperationList use viewModelScope and catch
 * their own exceptions. getUserInfo, getVersion and addFile dereference mActivity with !!, so an
 * activity must be attached before they are called.
 */
package com.qr.trace.vm

import android.net.Uri
import android.os.Environment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.qr.trace.R
import com.qr.trace.app.BASE_URL
import com.qr.trace.app.BASE_URL_HEAD
import com.qr.trace.app.isTokenFail
import com.qr.trace.bean.AliPayBean
import com.qr.trace.bean.AppShareConfigBean
import com.qr.trace.bean.CooperationBean
import com.qr.trace.bean.CustomerServiceBean
import com.qr.trace.bean.GetVersionBean
import com.qr.trace.bean.MemberMoneyBean
import com.qr.trace.bean.QuestionListData
import com.qr.trace.bean.UpImgBean
import com.qr.trace.bean.UserInfoBean
import com.qr.trace.bean.WxPayBean
import com.qr.trace.http.UserApiService
import com.qr.trace.uitls.CommonUtils
import com.qr.xcy.mvvm_frame.base.BaseViewModel
import com.qr.xcy.mvvm_frame.base.StringRespond
import com.qr.xcy.mvvm_frame.base.mmkv
import com.qr.xcy.mvvm_frame.utils.AppManager
import com.qr.xcy.mvvm_frame.utils.UriUtilx
import com.qr.xcy.mvvm_frame.utils.http.RetrofitManager
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX
import com.qr.xcy.mvvm_frame.utils.other.ToastUtil
import com.qr.xcy.mvvm_frame.utils.photo.BitmapUtil
import java.io.File
import java.lang.ref.WeakReference
import kotlinx.coroutines.launch
import model.UpdateConfig
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import update.UpdateAppUtils

class MineViewModel : BaseViewModel() {

    var userInfoData = MutableLiveData<UserInfoBean.DataBean>()
    var getMemberMoneyData = MutableLiveData<List<MemberMoneyBean.DataBean>>()
    var wxPayData = MutableLiveData<WxPayBean.DataBean>()
    var aliPayData = MutableLiveData<AliPayBean.DataBean>()
    var getCustomerService = MutableLiveData<CustomerServiceBean.DataBean>()
    var getAppShareConfigData = MutableLiveData<AppShareConfigBean.DataBean>()
    /**
     * These four Int fields carry the response code instead of a payload, and they are set only
     * when isOK() holds, so observers learn only that the action succeeded.
     */
    var userOutData = MutableLiveData<Int>()
    var userBindData = MutableLiveData<Int>()
    var getVersionData = MutableLiveData<GetVersionBean.DataBean>()
    var appealImg = MutableLiveData<UpImgBean.DataBean>()
    var modUserData = MutableLiveData<Int>()
    var delUserOutData = MutableLiveData<Int>()
    var getQuestionListData = MutableLiveData<List<QuestionListData.DataBean>>()
    var getCooperationListData = MutableLiveData<List<CooperationBean.DataBean>>()

    /**
     * Runs once per ViewModel at construction. It builds a Retrofit for BASE_URL on the manager's
     * shared okHttpClient and stores it back into RetrofitManager's retrofit field, replacing
     * whatever that field held. It then creates the service proxy from it.
     */
    private val api = RetrofitManager.get().run {
        retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofit.create(UserApiService::class.java)
    }

    /**
     * 用户个人信息
     */
    fun getUserInfo() {
        launch {
            // respond.data is still JSON text here; it is decoded only after isOK() confirms a
            // success.
            val respond = StringRespond.parseFromJsonString(api.getUserInfo().string())
            // This runs before the isOK() check, so every response code, failed ones included,
            // goes through isTokenFail with a weak reference to the current activity.
            isTokenFail(respond.code, WeakReference(mActivity!!))
            if (respond.isOK()) {
                userInfoData.value = Gson().fromJson(respond.data, UserInfoTypeToken().type)
                // Each value is cached in mmkv only when non-null, so a field missing from the
                // response leaves the earlier cached value in place.
                userInfoData.value?.member_status?.let { mmkv.putInt("IS_VIP",it) }//是不是vip
                userInfoData.value?.is_password?.let { mmkv.putInt("IS_PASSWORD",it) }//是否设置了支付密码
                userInfoData.value?.phone?.let { mmkv.putString("PHONE",it) }//手机号
            }

        }
    }

    /**
     * 开通会员列表
     */
    fun getMemberMoney() {
        val params = JSONObject()
        // The type is sent as the string "1", not as a number.
        params.put("type", "1")
        launch {
            val respond = StringRespond.parseFromJsonString(api.getMemberMoney(toRequestBody(params)).string())
            LogUtilsX.e("个人信息${respond.toString()}")
            if (respond.isOK()) {
                // Decoding a list needs the TypeToken subclass, because a plain List class would
                // lose the DataBean element type to erasure.
                getMemberMoneyData.value =
                    Gson().fromJson(respond.data, MemberMoneyListTypeToken().type)
            }

        }
    }

    /**
     * 开通会员点击
     */
    fun setUserMember(
        pay_type: Int,
        field: String
    ) {
        val params = JSONObject()
        // pay_type is sent as given and also selects, below, which LiveData receives the decoded
        // payment data.
        params.put("pay_type", pay_type)
        params.put("field", field)
        launch {
            val respond =
                StringRespond.parseFromJsonString(api.setUserMember(toRequestBody(params)).string())
            LogUtilsX.e("支付回调${respond.toString()}")
            // pay_type 1 fills wxPayData and 2 fills aliPayData. Any other value posts nothing.
            // A refusal carries no data: its message is shown instead.
            if (!respond.isOK()) {
                ToastUtil.shortShow(respond.msg)
                return@launch
            }
            when (pay_type) {
                1 -> wxPayData.value =
                    Gson().fromJson(respond.data as String, WxPayDataTypeToken().type)
                2 -> aliPayData.value =
                    Gson().fromJson(respond.data as String, AliPayDataTypeToken().type)
            }
        }
    }

    /**
     * 客服信息
     */
    fun getCustomerService() {
        launch {
            val respond =
                StringRespond.parseFromJsonString(api.getCustomerService().string())
            if (respond.isOK()) {
                // Set only on success; a failed request leaves the previous value and shows
                // nothing.
                getCustomerService.value =
                    Gson().fromJson(respond.data as String, CustomerServiceDataTypeToken().type)
            }

        }
    }

    /**
     * 分享配置
     * */
    fun getAppShareConfig() {
        launch {
            val respond =
                StringRespond.parseFromJsonString(api.getAppShareConfig().string())
            if (respond.isOK()) {
                getAppShareConfigData.value =
                    Gson().fromJson(respond.data as String, AppShareConfigDataTypeToken().type)
            }
        }
    }

    /**
     * 账号注销
     */
    fun userOut() {
        launch {
            val respond =
                StringRespond.parseFromJsonString(api.userOut().string())
            if (respond.isOK()) {
                // MutableLiveData notifies observers even when the same code is set twice, so each
                // successful call reaches the UI.
                userOutData.value = respond.code
            }
        }
    }

    /**
     * 绑定微信
     */
    fun userBind(openId: String) {
        val params = JSONObject()
        // The WeChat openid is sent under the key "openid".
        params.put("openid", openId)
        launch {
            val respond =
                StringRespond.parseFromJsonString(api.userBind(toRequestBody(params)).string())
            if (respond.isOK()) {
                userBindData.value = respond.code
            }
        }
    }

    /**
     * 获取当前版本
     */
    fun getVersion() {
        launch {
            val params = JSONObject()
            params.put("type", "1")
            val respond = StringRespond.parseFromJsonString(
                api.getVersion(toRequestBody(params)).string()
            )
            // The decoded version data is published before any comparison, so observers see it
            // whether or not an update follows.
            getVersionData.value = Gson().fromJson(respond.data as String, GetVersionDataTypeToken().type)
            LogUtilsX.e("download", "当前apk下载:" + getVersionData.value)

            // Nothing below runs when decoding yields null.
            getVersionData.value?.let {
                // The server's url field is relative and is prefixed with BASE_URL_HEAD to form
                // the download address.
                val apkUrl = BASE_URL_HEAD + it.url
                // Versions are compared part by part, so "1.1" is newer than "1.0.0".
                val mVersion =
                    AppManager.get().getAppVersionName(mActivity!!)!!
                // An empty version string is treated as "no update" and shows the same toast as an
                // up-to-date install.
                if (it.version.isNotEmpty()) {
                    // Only a strictly negative result starts the update; equal versions fall
                    // through to the toast.
                    if (CommonUtils.compareVersion(mVersion, it.version) < 0) {
                        val updateConfig = UpdateConfig()
                        updateConfig.checkWifi = true
                        updateConfig.needCheckMd5 = true
                        updateConfig.showNotification = true
                        updateConfig.notifyImgRes = R.mipmap.ic_launcher
                        // The apk is saved under the name "location" in a "location" directory at
                        // the root of external storage.
                        updateConfig.apkSavePath =
                            Environment.getExternalStorageDirectory().absolutePath + "/location"
                        updateConfig.apkSaveName = "location"
                        // The dialog title and content are fixed text, with only the server's
                        // version string filled in.
                        UpdateAppUtils
                            .getInstance()
                            .apkUrl(apkUrl)
                            .updateTitle("有新版本啦!")
                            .updateContent("1.更新到最新版本: ${it.version}")
                            .updateConfig(updateConfig)
                            .update()
                    } else {
                        ToastUtil.shortShow("当前已是最新版本")
                    }
                } else {
                    ToastUtil.shortShow("当前已是最新版本")
                }
            }
        }
    }

    /**
     * 压缩并上传图片
     */
    fun uploadImg(path: String) {
        // The image is compressed first, and the file at the returned path is what gets uploaded,
        // not the original.
        val imgFile = File(BitmapUtil.compressImage(path))
        val requestFile = RequestBody.create(
            "multipart/form-data".toMediaTypeOrNull(),
            imgFile
        )
        // The server receives the part under the form field name "file", along with the compressed
        // file's name.
        val filePart = MultipartBody.Part.createFormData("file", imgFile.name, requestFile)
        launch {
            val respond =
                StringRespond.parseFromJsonString(api.uploadImage(filePart).string())
            if (respond.isOK()) {
                appealImg.value =
                    Gson().fromJson(respond.data as String, UpImgDataTypeToken().type)
                LogUtilsX.e("图片地址" + respond.data)
            } else {
                // A failed upload leaves appealImg unchanged and shows the server's message
                // instead.
                ToastUtil.shortShow(respond.msg)
            }
        }
    }

    /**
     * Turns a picked content Uri into a file path that uploadImg can take.
     */
    fun addFile(
        uri: Uri
    ):String {
        // The string template turns a null path into the text "null" rather than returning null.
        return "${UriUtilx.getRealPathFromUri(mActivity!!, uri)}"
    }

    /**
     * 修改头像昵称
     */
    fun modUserBind(nickname: String, avatar: String) {
        val params = JSONObject()
        params.put("nickname", nickname)
        params.put("avatar", avatar)
        launch {
            val respond =
                StringRespond.parseFromJsonString(api.modUserBind(toRequestBody(params)).string())
            // The server's message is shown for both success and failure, before the code is
            // posted.
            ToastUtil.shortShow(respond.msg)
            if (respond.isOK()) {
                modUserData.value = respond.code
            }
        }
    }

    /**
     * 删除用户
     */
    fun delUserOut() {
        launch {
            val respond =
                StringRespond.parseFromJsonString(api.delUser().string())
            if (respond.isOK()) {
                // Set only on success, with the response code as the value.
                delUserOutData.value = respond.code
            }
        }
    }

    /**
     * 查询常见问题
     */
    fun getQuestionList() {
        // viewModelScope runs on the main dispatcher, so LiveData.value can be set directly. Any
        // network or parsing exception is printed and leaves getQuestionListData unchanged.
        viewModelScope.launch {
            try {
                val respond = StringRespond.parseFromJsonString(api.getProblemList().string())
                LogUtilsX.e("share","查看常见问题列表:" + respond.toString())
                if (respond.isOK()) {
                    getQuestionListData.value = Gson().fromJson(respond.data,QuestionListTypeToken().type)
                }
            }catch (e: Exception){
                e.printStackTrace()
            }

        }

    }

    /**
     * 查询推广与合作页
     */
    fun getCooperationList() {
        // Same pattern as getQuestionList: on any exception the stack trace is printed and
        // getCooperationListData keeps its previous value.
        viewModelScope.launch {
            try {
                val respond = StringRespond.parseFromJsonString(api.getCooperationList().string())
                LogUtilsX.e("推广","查看推广与合作列表:" + respond.toString())
                if (respond.isOK()) {
                    // CooperationListTypeToken keeps the element type, so each item decodes as
                    // CooperationBean.DataBean.
                    getCooperationListData.value = Gson().fromJson(respond.data,CooperationListTypeToken().type)
                }
            }catch (e: Exception){
                e.printStackTrace()
            }

        }
    }


}
