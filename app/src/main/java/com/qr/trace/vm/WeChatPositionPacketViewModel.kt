/*
 * Sends location-sharing requests to the server and publishes the parsed replies to the UI, either
 * through the LiveData fields here or as events on LiveDataBus. Each request builds a small JSON
 * body, awaits a UserApiService call, parses the reply with StringRespond and acts only when
 * isOK() is true. getSharePosition and addFile need mActivity to be set, and surePhoneData sends
 * whatever messageId holds, so a caller must fill it in first. getSharePosition and uploadImg run
 * in BaseViewModel's launch, while the other requests run in viewModelScope inside try/catch
 * blocks that only log exceptions.
 */
package com.qr.trace.vm

import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.qr.trace.app.BASE_URL
import com.qr.trace.app.isPersonSVipPurview
import com.qr.trace.app.isTokenFail
import com.qr.trace.app.isVipPurview
import com.qr.trace.bean.PhotePositionBean
import com.qr.trace.bean.PositionDetailBean
import com.qr.trace.bean.SharePositionBean
import com.qr.trace.bean.UpImgBean
import com.qr.trace.http.UserApiService
import com.qr.xcy.mvvm_frame.base.BaseViewModel
import com.qr.xcy.mvvm_frame.base.StringRespond
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.qr.xcy.mvvm_frame.utils.UriUtilx
import com.qr.xcy.mvvm_frame.utils.http.RetrofitManager
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX
import com.qr.xcy.mvvm_frame.utils.other.ToastUtil
import com.qr.xcy.mvvm_frame.utils.photo.BitmapUtil

import java.io.File
import java.lang.ref.WeakReference

import kotlinx.coroutines.launch

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class WeChatPositionPacketViewModel : BaseViewModel() {

    /**
     * Inside run, the assignment replaces the retrofit field of the RetrofitManager instance. The
     * new Retrofit is bound to BASE_URL, uses the manager's okHttpClient and adds the coroutine
     * and Gson factories before the service is created from it.
     */
    private val api : UserApiService = RetrofitManager.get().run {
        retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(okHttpClient)
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofit.create(UserApiService::class.java)
    }
    var shareInfoData = MutableLiveData<SharePositionBean.DataBean>()
    var sharePhoneInfoData = MutableLiveData<PhotePositionBean.DataBean>()
    /**
     * Sent as "id" by surePhoneData; nothing in this class assigns it, so it keeps its empty
     * default until a caller sets it.
     */
    var messageId = ""
    var upImgUrl = MutableLiveData<UpImgBean.DataBean>()

    var getPositionDetailListData = MutableLiveData<PositionDetailBean.DataBean>()
    /**
     * 删除
     */
    var delData = MutableLiveData<Int>()
    /**
     * 申请退款
     */
    var applyData = MutableLiveData<Int>()


    /**
     * The type picks both the LiveData that gets the reply and the events that are posted. For
     * example, type 2 fills shareInfoData and posts POSITIONSUCCESS, type 1 fills
     * sharePhoneInfoData without POSITIONSUCCESS, and any type outside 1 to 4 only posts
     * END_ACTIVITY.
     */
    fun getSharePosition(type : Int,number : String ,message: String, image : String,money :String){
        val params = JSONObject()
        params.put("type",type)
        params.put("number",number)
        params.put("message",message)
        params.put("image",image)
        params.put("money",money)
        launch {

            val data = api.sharePosition(params.toRequestBody())
            val result = StringRespond.parseFromJsonString(data.string())
            /**
             * token 过期
             */
            isTokenFail(result.code,WeakReference(mActivity!!))
            LogUtilsX.e("手机分享",result.toString())
            if (result.isOK()){
                // Posted for every successful reply, whatever the type.
                LiveDataBus.get().with("END_ACTIVITY").postValue(true)
                when(type){
                    1 -> {
                        sharePhoneInfoData.value = Gson().fromJson(result.data, object : TypeToken<PhotePositionBean.DataBean>() {}.type)
                    }
                    2 -> {
                        LiveDataBus.get().with("POSITIONSUCCESS").postValue(true)
                        shareInfoData.value = Gson().fromJson(result.data, object : TypeToken<SharePositionBean.DataBean>() {}.type)
                    }
                    // Types 3 and 4 share the type 1 payload shape but also announce
                    // POSITIONSUCCESS.
                    3,4 -> {
                        LiveDataBus.get().with("POSITIONSUCCESS").postValue(true)
                        sharePhoneInfoData.value = Gson().fromJson(result.data, object : TypeToken<PhotePositionBean.DataBean>() {}.type)

                    }

                }

            }
            else{
                // On failure, both permission checks get the same code before the server message
                // is shown.
                isVipPurview(result.code,mActivity!!,false)
                isPersonSVipPurview(result.code,mActivity!!,false)
                ToastUtil.shortShow(result.msg)
            }

        }
    }

    /**
     * The image is compressed first, and the compressed file is sent as multipart field "file"
     * under its own name; a successful reply fills upImgUrl.
     */
    fun uploadImg(path:String){
        val file = File(BitmapUtil.compressImage(path))
        val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
        val imgValue = MultipartBody.Part.createFormData("file", file.name, requestFile)
        launch {
            val data =api.uploadImage(imgValue)
            val result = StringRespond.parseFromJsonString(data.string())
            if(result.isOK()){
                upImgUrl.value=Gson().fromJson(result.data, object : TypeToken<UpImgBean.DataBean>() {}.type)
                LogUtilsX.e("图片地址"+result.data)
            }else {
                ToastUtil.shortShow(result.msg)
            }

        }
    }
    /**
     * Resolves a content Uri to a file path string through mActivity, which must not be null.
     */
    fun addFile(uri : Uri) : String{
       return UriUtilx.getRealPathFromUri(mActivity!!,uri).toString()

     }

    fun getPositionDetail(id : Int){
                 viewModelScope.launch {
                     try {
                         val params = JSONObject()
                         params.put("id",id)
                         val data = api.getSharePositionInfo(params.toRequestBody())
                         val result = StringRespond.parseFromJsonString(data.string())
                         LogUtilsX.e("share","查看分享定位详情:$result")
                         if(result.isOK()){
                             // Parsed with a plain Class because DataBean is not generic; a non-OK
                             // reply is ignored without any message.
                             getPositionDetailListData.value =Gson().fromJson(result.data, PositionDetailBean.DataBean::class.java)
                         }
                     } catch (e : Exception){
                         // A network or parse error only prints a stack trace, and
                         // getPositionDetailListData keeps its old value.
                         e.printStackTrace()
                     }
                 }

     }

    fun delPositionDetail(id : Int){
        viewModelScope.launch {
            try {
                val params = JSONObject()
                params.put("id",id)
                val data = api.delSharePosition(params.toRequestBody())
                val result = StringRespond.parseFromJsonString(data.string())
                // The server message is shown whether or not the delete succeeded.
                ToastUtil.shortShow(result.msg)
                if(result.isOK()){
                    // Tells list screens to reload before delData receives the success code.
                    LiveDataBus.get().with("POSITION_LIST").postValue(true)
                    delData.value = result.code
                }
            } catch (e : Exception){
                e.printStackTrace()
            }
        }

    }

    /**
     * Follows the same steps as delPositionDetail but calls the refund endpoint and reports to
     * applyData.
     */
    fun applyRedDetail(id : Int){
        viewModelScope.launch {
            try {
                val params = JSONObject()
                params.put("id",id)
                val data = api.redPaperRefund(params.toRequestBody())
                val result = StringRespond.parseFromJsonString(data.string())
                ToastUtil.shortShow(result.msg)
                if(result.isOK()){
                    LiveDataBus.get().with("POSITION_LIST").postValue(true)
                    applyData.value = result.code
                }
            } catch (e : Exception){
                e.printStackTrace()
            }
        }

    }

    /**
     * Confirms the share named by messageId; on success it posts both PHONEPOSITIONSUCCESS and
     * POSITIONSUCCESS, and a failed reply makes no visible change.
     */
    fun surePhoneData(){
        viewModelScope.launch {
            try {
                val params = JSONObject()
                params.put("id",messageId)
                LogUtilsX.e("手机分享"+messageId)
                val data = api.shareDefine(params.toRequestBody())
                val result = StringRespond.parseFromJsonString(data.string())
                LogUtilsX.e("手机号分享返回值---$result")
                if(result.isOK()){
                    LiveDataBus.get().with("PHONEPOSITIONSUCCESS").postValue(true)
                    LiveDataBus.get().with("POSITIONSUCCESS").postValue(true)
                }
            } catch (e : Exception){
                // Exceptions are logged with their message and then printed, without any message
                // to the user.
                LogUtilsX.e("手机号分享异常---"+ e.message)
                e.printStackTrace()
            }
        }

    }

}
