/*
 * Base ViewModel that attaches to its host MVVMBaseActivity through init(view), then runs
 * coroutine work in viewModelScope. Both launch overloads first check netCode: when it equals
 * NETERROR they cancel running children and skip the block. Otherwise they run it with either
 * page-status updates or a loading dialog. toRequestBody stamps a version into JSON request
 * bodies, and toObject parses responses with Gson. init must run before launch or toRequestBody,
 * because both dereference mActivity with !!.
 */
package com.qr.xcy.mvvm_frame.base

import android.app.Activity
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.qr.xcy.mvvm_frame.utils.AppManager
import com.qr.xcy.mvvm_frame.utils.DialogHelper
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX
import com.qr.xcy.mvvm_frame.utils.other.ToastUtil
import com.qr.xcy.mvvm_frame.view.DialogX
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONException
import org.json.JSONObject

abstract class BaseViewModel : ViewModel(){
    var view: View? = null
    var mActivity : MVVMBaseActivity<ViewDataBinding,BaseViewModel>? = null
    /**
     * Always BaseViewModel, because it names this class rather than the runtime subclass.
     */
    val TAG = BaseViewModel::class.java.simpleName

    var pageNum = 1
    var loadingDialog: DialogX? = null
    /**
     * Starts at 0; only the value -1 (NETERROR) changes the behaviour of launch.
     */
    var netCode = MutableLiveData(0)

    fun init(v: View) {
        view = v
        // The view's context must be an MVVMBaseActivity or this throws ClassCastException; the
        // type arguments are not checked at runtime.
        mActivity = v.context as MVVMBaseActivity<ViewDataBinding,BaseViewModel>
    }

    fun toString( num : Int): String {
        return num.toString()
    }

    fun finish() {
       // Does nothing if init has not run yet.
       mActivity?.finish()
    }

    open fun finish(v: View) {
        (v.context as Activity).finish()
    }

    //协程网络请求 加载框
    fun launch(block: suspend CoroutineScope.() -> Unit) {
        // LOADING is set at once. With netCode 0, the coroutine then sets NORMAL before block
        // starts, so NORMAL shows while block is still running. With netCode -1, NETERROR replaces
        // LOADING and block never runs.
        mActivity!!.showContent(BaseActivity.LOADING)
        if(netCode.value == BaseActivity.NETERROR) {
            ToastUtil.shortWarningShow("网络连接断开,请检查网络设置")
            mActivity!!.showContent(BaseActivity.NETERROR)
            // Cancels the requests under way; the scope stays usable for launches after recovery.
            viewModelScope.coroutineContext.cancelChildren()
        }else{
            viewModelScope.launch {
                try {
                    mActivity!!.showContent(BaseActivity.NORMAL)
                    block()
                } catch (e: Exception) {
                    // CancellationException is an Exception too, so cancelling the scope also
                    // reaches checkNetShow.
                    ToastUtil.checkNetShow(e)
                }
            }
        }
    }
    //协程网络请求 加载框 可控制
    fun launch(isLoading : Boolean, block: suspend CoroutineScope.() -> Unit) {
        // This overload shows no toast or status on network error; it only cancels.
        if(netCode.value == BaseActivity.NETERROR){
            viewModelScope.coroutineContext.cancelChildren()
        }else{
            viewModelScope.launch {
                try {
                    if(isLoading) {
                        if (loadingDialog == null){
                            // The first call only creates the dialog, so whether it appears
                            // depends on createLoadingDialog; later calls show the existing
                            // instance.
                            loadingDialog = DialogHelper.createLoadingDialog(mActivity!!)
                        }else{
                            loadingDialog?.show()
                        }
                    }
                    block()
                } catch (e: Exception) {
                    // Shows the exception's class name followed by its message.
                    ToastUtil.shortShow(e.toString())
                }finally {
                    // Runs even when isLoading is false or block throws; with no dialog yet, ?.
                    // skips it.
                    loadingDialog?.dismiss()
                }
            }
        }
    }
    //带上版本号生成json请求体
    @Throws(JSONException::class)
    fun toRequestBody(requestParam: JSONObject): RequestBody {
        val mVersionNumber = AppManager.get().getAppVersionNumber(mActivity!!).toString()
        val mVersionName = AppManager.get().getAppVersionName(mActivity!!).toString()
        // put replaces any existing version entry and changes the caller's JSONObject itself.
        requestParam.put("version",mVersionNumber)
        LogUtilsX.e("xcy", "当前请求参数:$requestParam")
        return RequestBody.create("application/json".toMediaTypeOrNull(), requestParam.toString())
    }
    //按泛型类型解析json
    inline fun <reified T> toObject(json: String): T {
        val gson = Gson()
        return gson.fromJson<T>(json, object : TypeToken<T>() {}.type)
    }
}
