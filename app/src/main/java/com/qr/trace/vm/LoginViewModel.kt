/*
 * Drives the phone-number account flows: sending SMS codes, logging in by SMS code or password,
 * and changing the password. Each request method validates little or nothing locally, then inside
 * launch builds the request, calls UserApiService and parses the reply with StringRespond. On
 * success it decodes the data string with Gson, publishes the result through its MutableLiveData
 * fields and, for logins, writes the token and flags to mmkv. Oaid is shared state that the login
 * methods read, so it must be assigned before they run. The login and password-change methods end
 * by dismissing the activity's loading dialog.
 */
package com.qr.trace.vm

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.qr.trace.app.BASE_URL
import com.qr.trace.app.BAD_CHANNEL
import com.qr.trace.bean.LoginBean
import com.qr.trace.bean.SmsBean
import com.qr.trace.database.dao.IUserInfoDao
import com.qr.trace.http.UserApiService
import com.qr.trace.uitls.AppUtils
import com.qr.trace.uitls.SystemUtil
import com.qr.xcy.mvvm_frame.base.BaseViewModel
import com.qr.xcy.mvvm_frame.base.StringRespond
import com.qr.xcy.mvvm_frame.base.mmkv
import com.qr.xcy.mvvm_frame.utils.AppManager
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.qr.xcy.mvvm_frame.utils.http.RetrofitManager
import com.qr.xcy.mvvm_frame.utils.other.CheckUtil
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX
import com.qr.xcy.mvvm_frame.utils.other.ToastUtil

import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class LoginViewModel:BaseViewModel() {

    /**
     * Builds a Retrofit on BASE_URL with the manager's okHttpClient and stores it back into the
     * shared RetrofitManager's retrofit field, so that field points at this Retrofit once the
     * ViewModel exists.
     */
    val api: UserApiService = RetrofitManager.get().run {
        retrofit = Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(okHttpClient)
                .addCallAdapterFactory(CoroutineCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        retrofit.create(UserApiService::class.java)
    }
    /**
     * Starts as "", so observers first see an empty string until an SMS send succeeds.
     */
    var smsPushData = MutableLiveData<String>("")//短信发送返回session id
    /**
     * Sent as "oaid" by both login methods; if it is never assigned, "" is sent.
     */
    var Oaid: String = ""
    var loginData = MutableLiveData<LoginBean.DataBean>()
    var loginState = MutableLiveData<Boolean>()
    var passwordLoginData = MutableLiveData<LoginBean.DataBean>()
    var modPasswordState = MutableLiveData<Boolean>()
    var smsPushPasswordData = MutableLiveData<String>("")//短信密码发送返回session id

    var userInfoDao: IUserInfoDao? = null

    /**
     * 发送验证码
     */
    fun smsPush(phone: String, type: String = "1") {
        // The empty check runs first so an empty number gets its own message, and
        // CheckUtil.checkMobile never receives "".
        if (phone.isEmpty()) {
            ToastUtil.shortShow("请输入手机号码")
            return
        }
        if (!CheckUtil.checkMobile(phone)) {
            ToastUtil.shortShow("当前手机号码格式有误")
            return
        }
        // The server's msg is toasted on both success and failure. smsPushData changes only on
        // success, so after a failure it keeps the previous session id.
        launch {
            val json = api.smsPush(phone,type).string()
            val respond = StringRespond.parseFromJsonString(json)
            if (respond.isOK()) {
                val dataBean =
                        Gson().fromJson<SmsBean.DataBean>(respond.data,
                                object : TypeToken<SmsBean.DataBean>() {}.type)
                smsPushData.value = dataBean.session_id
            }
            ToastUtil.shortShow(respond.msg)
        }
    }
    /**
     * 验证码登录
     */
    fun login(header:String, phone: String, code: String,longitude:String,latitude:String,address:String,type:Int,mobile_token:String,reg_id:String) {

        // mActivity must be non-null here: the !! throws before any request starts, and no login
        // is sent.
        val mVersionNumber = AppManager.get().getAppVersionNumber(mActivity!!).toString()
        val mDevicesId = AppManager.get().getDeviceId().toString()
        val IMEI =  AppUtils.getIMEI(mActivity!!)  //获取IMEI码
        LogUtilsX.e("imei的值为"+IMEI)
        launch {
            val param = JSONObject()
            param.put("phone", phone)
            param.put("code", code)
            param.put("longitude",longitude)
            param.put("latitude", latitude)
            param.put("address", address)
            param.put("type",type)
            param.put("mobile_token",mobile_token)
            param.put("registration_id",reg_id)
            param.put("terminal","android")                                  //固定写死AndroIid
            param.put("terminal_id",mDevicesId)
            param.put("version",mVersionNumber)                              //应用版本号
            param.put("tab_id",2)                                            //固定为2
            param.put("imei",IMEI)
            param.put("oaid",Oaid)
            param.put("badchannel", BAD_CHANNEL)                             //不良渠道号
            // For brand A and model B this sends "A  B", joined by two spaces.
            param.put("phone_model", SystemUtil.getPhoneBrand()+"  "+ SystemUtil.getSystemModel())
            param.put("phone_system", "Android "+SystemUtil.getSystemVersion())
            LogUtilsX.e("login", "当前登录body："+param.toString())
            // A header of "abc123" becomes "PHPSESSID=abc123", which is passed to api.login with
            // the body.
            val PHPSESSID:String = "PHPSESSID="+header
            // The JSON is turned into the request body only after the full body has been logged
            // above.
            val body = param.toRequestBody()
            val json = api.login(PHPSESSID,body).string()
            val respond = StringRespond.parseFromJsonString(json)
            LogUtilsX.e("login", "登录:" + respond.toString())
            if (respond.isOK()){
                // The POSITIONSUCCESS bus key receives false when this login succeeds.
                LiveDataBus.get().with("POSITIONSUCCESS").postValue(false)//登录成功
                val jsonStr: String = respond.data
                loginData.value =
                        Gson().fromJson<LoginBean.DataBean>(jsonStr,
                                object : TypeToken<LoginBean.DataBean>() {}.type)
                LogUtilsX.e("xcy", "登录:" + respond.data)

                // The ?. calls write null for the token and avatar if decoding produced no object.
                mmkv.putString("TOKEN", loginData.value?.token)
                mmkv.putString("AVATAR", loginData.value?.avatar)
                mmkv.putBoolean("IS_LOGIN", true)
                // Gson can yield null for empty or "null" data, so is_vip is stored only when an
                // object exists, which avoids the !! throwing.
                if(loginData.value != null)
                    mmkv.putInt("IS_SPECIAL_VIP", loginData.value!!.is_vip)

            }else{
                //登录失败
                loginState.value= false
                ToastUtil.shortShow(respond.msg)
            }
            // Runs after both branches, so the loading dialog closes whether the login succeeded
            // or failed.
            mActivity?.dismissLoadingDialog()

        }
    }

    /**
     * 密码登录
     */
    fun passwordLogin(header:String, phone: String,longitude:String,latitude:String,address:String,type:Int,reg_id:String,password:String) {

        // Same precondition as login: mActivity must be non-null, or the !! throws before the
        // request.
        val mVersionNumber = AppManager.get().getAppVersionNumber(mActivity!!).toString()
        val mDevicesId = AppManager.get().getDeviceId().toString()
        val IMEI =  AppUtils.getIMEI(mActivity!!)  //获取IMEI码
        LogUtilsX.e("imei的值为"+IMEI)
        launch {
            val param = JSONObject()
            param.put("phone", phone)
            param.put("longitude",longitude)
            param.put("latitude", latitude)
            param.put("address", address)
            param.put("type",type)
            param.put("terminal","android")                                  //固定写死AndroIid
            param.put("registration_id",reg_id)
            param.put("terminal_id",mDevicesId)
            param.put("version",mVersionNumber)                              //应用版本号
            param.put("tab_id",2)                                            //固定为2
            param.put("imei",IMEI)
            param.put("oaid",Oaid)
            param.put("badchannel", BAD_CHANNEL)                             //不良渠道号
            param.put("phone_model", SystemUtil.getPhoneBrand()+"  "+ SystemUtil.getSystemModel())
            param.put("phone_system", "Android "+SystemUtil.getSystemVersion())
            LogUtilsX.e("login", "当前登录body："+param.toString())
            // The password is added after the log call above, so the logged body never contains
            // it.
            param.put("password", password)
            val PHPSESSID:String = "PHPSESSID="+header
            val body = param.toRequestBody()
            val json = api.passwordlogin(PHPSESSID,body).string()
            val respond = StringRespond.parseFromJsonString(json)
            LogUtilsX.e("login", "登录:" + respond.toString())
            // Unlike login, a failure here changes no LiveData and only toasts the server message.
            if (respond.isOK()){
                LiveDataBus.get().with("POSITIONSUCCESS").postValue(false)//登录成功
                val jsonStr: String = respond.data
                passwordLoginData.value =
                        Gson().fromJson<LoginBean.DataBean>(jsonStr,
                                object : TypeToken<LoginBean.DataBean>() {}.type)
                LogUtilsX.e("xcy", "登录:" + respond.data)

                // The same keys as code login are written, so either login path leaves mmkv in the
                // same shape.
                mmkv.putString("TOKEN", passwordLoginData.value?.token)
                mmkv.putString("AVATAR", passwordLoginData.value?.avatar)
                mmkv.putBoolean("IS_LOGIN", true)

                if(passwordLoginData.value != null)
                    mmkv.putInt("IS_SPECIAL_VIP", passwordLoginData.value!!.is_vip)

            }else{
                //登录失败
                ToastUtil.shortShow(respond.msg)
            }
            mActivity?.dismissLoadingDialog()

        }
    }

    /**
     * 修改密码
     */
    fun modPassword(header:String,code: String, password: String, confirm_password: String) {

        // There is no local check that password and confirm_password match or that code is
        // non-empty; the server's reply decides the result.
        launch {
            val param = JSONObject()
            param.put("code",code)
            param.put("password", password)
            param.put("confirm_password", confirm_password)
            val PHPSESSID:String = "PHPSESSID="+header
            val body = param.toRequestBody()
            val json = api.passwordEdit(PHPSESSID,body).string()
            val respond = StringRespond.parseFromJsonString(json)
            LogUtilsX.e("login", "修改密码登录:" + respond.toString())
            // The message is toasted before the result is checked, so the user sees it in both
            // cases.
            ToastUtil.shortShow(respond.msg)
            if (respond.isOK()){
                // Only true is ever posted, so observers should treat a missing update as failure.
                // IS_PASSWORD is set to 1 to record that a password now exists.
                modPasswordState.value = true
                mmkv.putInt("IS_PASSWORD", 1)

            }
            mActivity?.dismissLoadingDialog()

        }
    }


    /**
     * Unlike smsPush, the phone number is not validated locally, and the default type is "4"
     * rather than "1".
     */
    fun smsPushPassword(phone: String, type: String = "4") {
        launch {
            val json = api.smsPushPasseord(phone,type).string()
            val respond = StringRespond.parseFromJsonString(json)
            if (respond.isOK()) {
                val dataBean =
                        Gson().fromJson<SmsBean.DataBean>(respond.data,
                                object : TypeToken<SmsBean.DataBean>() {}.type)
                // Stored apart from smsPushData, so the password-reset session id and the login
                // session id do not overwrite each other.
                smsPushPasswordData.value = dataBean.session_id
            }
            ToastUtil.shortShow(respond.msg)
        }
    }

}
