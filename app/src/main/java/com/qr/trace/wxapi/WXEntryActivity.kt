package com.qr.trace.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.qr.perfect.share.util.PlatformConfig
import com.qr.perfect.share.util.QQWXUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.UiError

import org.json.JSONObject

/**
 * WeChat's answer to a login or share request, handed to the QQWXUtils listener that waits for it.
 * A login gives its auth code as "openid" (turning it into the real openid needs WeChat's servers).
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, PlatformConfig.weiXin)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        val listener = QQWXUtils.get(applicationContext).listener
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                val values = JSONObject()
                if (resp is SendAuth.Resp) values.put("openid", resp.code).put("code", resp.code)
                listener?.onComplete(values, QQWXUtils.Type.WX)
            }
            BaseResp.ErrCode.ERR_USER_CANCEL -> listener?.onCancel()
            else -> listener?.onError(UiError(resp.errCode, resp.errStr, null))
        }
        finish()
    }
}
