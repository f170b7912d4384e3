/*
 * Receives WeChat Pay's callback intent and turns it into user feedback. onCreate and onNewIntent
 * both hand the current intent to an IWXAPI built with the app's WeChat id, and that API calls
 * back onReq or onResp. The activity has no screen of its own and finishes after either callback.
 */
package com.qr.trace.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.qr.perfect.share.util.PlatformConfig
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * WeChat Pay's answer: success posts true on "TAB_MINE" (the member screen closes and the mine tab
 * reloads), as the Alipay path does; every answer shows its outcome.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, PlatformConfig.weiXin)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent pointing at the newest intent before the reused instance
        // handles it.
        setIntent(intent)
        api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        finish()
    }

    override fun onResp(resp: BaseResp) {
        // Only pay responses get a toast or a bus post; any other response type just finishes.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show()
                    // postValue is used so the observers on the bus receive the value through
                    // their own lifecycle.
                    LiveDataBus.get().with("TAB_MINE").postValue(true)
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show()
                else -> Toast.makeText(this, "支付失败", Toast.LENGTH_SHORT).show()
            }
        }
        finish()
    }
}
