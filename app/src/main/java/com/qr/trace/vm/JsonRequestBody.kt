package com.qr.trace.vm

import com.qr.xcy.mvvm_frame.base.BaseAppGlobals
import com.qr.xcy.mvvm_frame.utils.AppManager
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Extension form of BaseViewModel.toRequestBody(json): puts "version" (version number) and makes a
 * JSON body.
 */
fun JSONObject.toRequestBody(): RequestBody {
    put("version", AppManager.get().getAppVersionNumber(BaseAppGlobals.get()))
    LogUtilsX.e("xcy", "当前请求参数:$this")
    return RequestBody.create("application/json".toMediaTypeOrNull(), toString())
}
