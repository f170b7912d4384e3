/*
 * Wraps the Tencent QQ SDK and the WeChat OpenSDK behind one process-wide object for login and for
 * sharing to QQ, QZone, WeChat chats and Moments. Callers first call get(context), which stores
 * the context that later SDK calls, user-info queries and toasts read. Each public entry point
 * stores the caller's QQWXUtilsListener in the shared listener field, builds an SDK request, and
 * hands it to mTencent or mWxApi. QQ results come back through the host activity's
 * onActivityResultData, which passes each one to the IUiListener that matches its request code.
 * Those listeners then report to whichever listener was stored most recently.
 */
package com.qr.perfect.share.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.widget.Toast

import com.qr.perfect.share.R
import com.tencent.connect.UserInfo
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONObject

class QQWXUtils {
    lateinit var mInfo: UserInfo
    var mWxApi: IWXAPI? = null

    fun init() {

    }

    /**
     * Creates the Tencent instance only on the first call and reuses it afterwards, so the app id
     * and file provider authority passed on later calls are ignored.
     */
    private fun setQQZone(qqId: String, file_authorities: String) {
        if (mTencent == null) {
            mTencent = Tencent.createInstance(qqId, mContext, file_authorities)
        }
    }

    /**
     * Unlike setQQZone, this builds and registers a new IWXAPI on every call, replacing the
     * previous mWxApi.
     */
    private fun setWeiXin(activity: Activity?, wxId: String) {
        mWxApi = WXAPIFactory.createWXAPI(activity, wxId, false)
        mWxApi?.registerApp(wxId)
    }


    /**
     * Shared by login, user-info lookup and both share paths, and it can be replaced by
     * doShareToQQ.
     */
    private var mTencent: Tencent? = null
    /**
     * Holds a single caller at a time: each login or share call overwrites it, so if two
     * operations overlap, the earlier caller's callbacks go to the newer listener.
     */
    var listener: QQWXUtilsListener? = null

    enum class Type {
        QQ, QQ_ZONE, WX, WX_PYQ
    }

    /**
     * When the stored session is invalid, this starts an interactive login whose result reaches
     * loginListener through onActivityResultData. Otherwise it logs out first and then asks for
     * user info.
     */
    fun qqLogin(activity: Activity?, listener: QQWXUtilsListener) {
        try {
            this.listener = listener
            setQQZone(PlatformConfig.QQZone, PlatformConfig.QQFileProvider)
            if (!mTencent!!.isSessionValid) {
                mTencent!!.login(activity, "all", loginListener, true)
                Log.d(TAG, "第一次启动SDK:" + SystemClock.elapsedRealtime())
            } else {
                mTencent!!.logout(activity)
                updateUserInfo()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * The activity is read through the weak reference, so it may already be null here; the scope
     * and state are sent as fixed values in the authorization request.
     */
    fun wxLogin(activity: WeakReference<Activity>, listener: QQWXUtilsListener) {
        try {
            this.listener = listener
            setWeiXin(activity.get(), PlatformConfig.weiXin)
            if (!mWxApi!!.isWXAppInstalled) {
                Toast.makeText(activity.get(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show()
            } else {
                val req = SendAuth.Req()
                req.scope = "snsapi_userinfo"
                req.state = "wechat_sdk_demo_test"
                mWxApi?.sendReq(req)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Casts the login response to JSONObject, stores the token and openid on mTencent, and then
     * fetches the profile. Because of this order, the caller's onComplete runs before the profile
     * result arrives.
     */
    private var loginListener: IUiListener = object : IUiListener {
        override fun onComplete(response: Any?) {
            val values = response as JSONObject
            initOpenidAndToken(values)
            updateUserInfo()
            listener!!.onComplete(values, Type.QQ)
        }

        override fun onError(e: UiError?) {
            listener!!.onError(e)
        }

        override fun onCancel() {
            listener!!.onCancel()
        }

        override fun onWarning(p0: Int) {
            TODO("Not yet implemented")
        }
    }

    /**
     * Each request code is tested separately, and Tencent.onActivityResultData hands the result to
     * the matching listener. A code that matches none of the checks is ignored.
     */
    fun onActivityResultData(requestCode: Int, resultCode: Int, data: Intent?) {
        // 登录的回调
        if (requestCode == 11101 || requestCode == 10102) {
            Tencent.onActivityResultData(
                requestCode, resultCode,
                data, loginListener
            )

        }
        // QQ分享的回调
        if (requestCode == 10103) {
            Tencent.onActivityResultData(
                requestCode, resultCode,
                data, qqShareListener
            )
        }

        // QQ空间分享的回调
        if (requestCode == 10104) {
            Tencent.onActivityResultData(
                requestCode, resultCode,
                data, qZoneShareListener
            )
        }

    }


    /**
     * QQ登录，设置openid作为关联平台所需用到的
     *
     * @param jsonObject 结果集合
     */
    fun initOpenidAndToken(jsonObject: JSONObject) {
        // getString throws JSONException when a key is absent, and the catch below absorbs it, so
        // a partial response leaves mTencent's token and openid as they were.
        try {
            val token = jsonObject.getString("access_token")
            val expires = jsonObject.getString("expires_in")
            val openId = jsonObject.getString("openid")
            // All three values must be non-empty; if even one is empty, none of them is stored.
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires) && !TextUtils.isEmpty(openId)) {
                mTencent!!.setAccessToken(token, expires)
                mTencent!!.openId = openId
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取QQ账户的登录信息
     */
    private fun updateUserInfo() {
        // Requires an existing Tencent instance with a valid session; without one, no request is
        // made and the listener is never called.
        if (mTencent != null && mTencent!!.isSessionValid()) {

            val infoListener: IUiListener = object : IUiListener {
                override fun onError(e: UiError) {
                    Log.e(TAG, "进入onError()")
                }

                override fun onComplete(response: Any) {
                    val msg = Message()
                    msg.obj = response
                    msg.what = 0

                    val json: JSONObject = response as JSONObject

                    Log.e(TAG, "进入onComplete()")

                    // If figureurl is present but figureurl_qq_2 is absent, getString throws. That
                    // exception is caught here, so the listener below is still notified.
                    try {
                        if (json.has("nickname")) {
                            Log.e(TAG, "nickname=" + json.getString("nickname"))
                        }
                        if (json.has("figureurl")) {
                            Log.e(TAG, "figureurl_qq_2=" + json.getString("figureurl_qq_2"))
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                    if (listener != null) {
                        listener!!.onComplete(json, Type.QQ)
                    }
                }

                override fun onCancel() {
                    if (listener != null) {
                        listener!!.onCancel()
                    }
                }

                override fun onWarning(p0: Int) {
                    TODO("Not yet implemented")
                }
            }
            // The UserInfo is created from mContext, so get(context) must have run before this
            // point; otherwise the lateinit companion field throws
            // UninitializedPropertyAccessException.
            mInfo = UserInfo(mContext, mTencent!!.qqToken)
            mInfo.getUserInfo(infoListener)
        }
    }

    //qq分享:
    var qqShareListener: IUiListener = object : IUiListener {
        override fun onCancel() {
            listener!!.onCancel()
        }

        override fun onWarning(code: Int) {
            // Warning code -19 only produces a log entry; other warning codes are dropped without
            // any report.
            if (code == -19) {
                Log.e(
                    "qq分享出错了",
                    "onWarning: 请授权手Q访问分享的文件的读取权限!"
                )
            }
        }

        override fun onError(uiError: UiError) {
            listener!!.onError(uiError)
        }

        override fun onComplete(response: Any) {
            val values = response as JSONObject
            initOpenidAndToken(values)
            listener!!.onComplete(values, Type.QQ)
        }
    }

    /**
     * Read as a bit field below: bit 1 shows one toast and bit 2 shows the other. Because of
     * else-if, a value of 3 shows only the first toast. At 0, neither toast appears.
     */
    private var mExtarFlag = 0x00

    /**
     * 分享到QQ
     *
     * @param title    标题
     * @param targetUrl  网页形式             type=5无效
     * @param summary     网页描述            type=5无效
     * @param imageUrl    网络缩略图，type=5时为本地图片路径
     * @param appName     应用名称   type=7无效
     * @param audioUrl     音频链接            仅type=2有效
     * @param shareType    1 默认图文 2音频 5纯图片 7小程序
     */
    fun qqShare(
        activity: Activity?,
        title: String = "",
        targetUrl: String = "",
        summary: String = "",
        imageUrl: String = "",
        appName: String? = "",
        audioUrl: String? = "",
        shareType: Int = 1,
        listener: QQWXUtilsListener
    ) {
        // Builds a params Bundle whose keys depend on shareType: type 5 sends only a local image
        // path, and all other types send the title, link, summary and network image.
        this.listener = listener
        val params = Bundle()

        // 以下为通用参数
        if (shareType != 5) { //纯图分享不支持的 参数：
            params.run {
                putString("title", title)
                putString("targetUrl", targetUrl)    //这条分享消息被好友点击后的跳转URL。
                putString("summary", summary)    //对分享内容的描述。
                putString("imageUrl", imageUrl)   //网络图片地址
            }
        } else {
            params.run {
                putString("imageLocalUrl", imageUrl)   //该图片的本地路径
            }
        }
        // A Bundle keeps only the last value stored under a key, so this fixed title replaces any
        // title put above, for every share type.
        params.run {
            putString("title", "寻找他分享")

            putString("appName", appName)    //应用名称   type=7无效
            putInt("req_type", shareType)
            putInt("cflag", mExtarFlag)
            if (shareType == 2) {  //音频
                putString(
                    "audio_url",
                    audioUrl
                )
            }
            if (mExtarFlag and 1 != 0) {
                Toast.makeText(
                    mContext,
                    "在好友选择列表会自动打开分享到qzone的弹窗~~~",
                    Toast.LENGTH_SHORT
                ).show()
            } else if (mExtarFlag and 2 != 0) {
                Toast.makeText(
                    mContext,
                    "在好友选择列表隐藏了qzone分享选项~~~",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        // 以下为分享为小程序需要的参数
        if (shareType == 7) {
            val miniProgramParams = Bundle()
            // 作为分享小程序参数加入Bundle
            miniProgramParams.run {
                // 标题
                putString("title", title)
                // 描述
                putString("summary", summary)
                // 跳转地址
                putString("targetUrl", targetUrl)
                // 图片URL
                putString("imageUrl", imageUrl)
                // 接入方小程序原始id
                putString(
                    "mini_program_appid",
                    mETMiniProgramAppid
                )
                // 接入方的小程序路径
                putString(
                    "mini_program_path",
                    mETMiniProgramPath
                )
                // 设置分享小程序跳转的版本
                putString(
                    "mini_program_type",
                    mETMiniProgramType
                )

                // 类型必传，固定为小程序
                putInt("req_type", shareType)
            }

            //调用分享
            doShareToQQ(activity, miniProgramParams)
        } else {
            doShareToQQ(activity, params)
        }
    }

    private val TAG = QQWXUtils::class.java.simpleName
    private val mETMiniProgramAppid: String? =
        ""

    private val mETMiniProgramPath: String? =
        ""

    private val mETMiniProgramType: String? = "正式版"

    /**
     * Creates a new Tencent instance on every QQ share and overwrites mTencent, including any
     * login session stored on the previous instance.
     */
    private fun doShareToQQ(activity: Activity?, params: Bundle) {
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity,
            "com.qr.xcy.mvvm_frame_trace_fileprovider")
        mTencent!!.shareToQQ(  activity, params, qqShareListener)


    }

    /**
     * Uses mTencent as it currently is; if setQQZone has not run yet, the safe call skips the
     * share and no listener fires.
     */
    private fun doShareToQzone(activity: Activity?, params: Bundle) {
        mTencent?.shareToQzone(activity, params, qqShareListener)
    }


    /**
     * 分享到QQ空间
     *
     * @param title       标题
     * @param targetUrl     点击该消息的好友会跳转到此页面。
     * @param summary       摘要
     * @param imageUrl      所分享的图片链接
     * @param shareType    分享类型，默认1
     */
    fun qqZoneShare(
        activity: Activity?, title: String = "", targetUrl: String = "", summary: String = "",
        imageUrl: String = "", shareType: Int = 1, listener: QQWXUtilsListener) {
        // Calls setQQZone before sharing, so a QZone share works even when no QQ login has
        // happened.
        this.listener = listener
        setQQZone(PlatformConfig.QQZone, PlatformConfig.QQFileProvider)
        val params = Bundle()
        params.run {
            putInt("req_type", shareType)
            putString("title", title)         // 标题描述文字
            putString("summary", summary)     //摘要文字
            putString("targetUrl", targetUrl)    //链接地址
            putString("imageUrl", imageUrl)    // 封面
        }
        doShareToQzone(activity, params)
    }

    /**
     * @param title 标题
     * @param targetUrl 点击该消息的好友会跳转到此页面
     * @param summary 描述
     * @param mTargetScene 分享场景：好友、朋友圈或收藏
     */
    fun wxShare(
        activity: Activity, title: String = "", targetUrl: String = "", summary: String = "",
        imageResId: Int = 0, imgUrl: String, isImageResId: Boolean = true, audioUrl: String? = "",
        mTargetScene: Int, listener: QQWXUtilsListener ) {

        // Always shares a web page: targetUrl becomes the link, and title and summary become the
        // card text.
        this.listener = listener
        setWeiXin(activity, PlatformConfig.weiXin)
        val webpage = WXWebpageObject()
        webpage.webpageUrl = targetUrl//点击该消息的好友会跳转到此页面。
        val msg = WXMediaMessage(webpage)
        msg.title = title // 所分享的title
        msg.description = summary // 描述
        var thumb: Bitmap?
        var thumbBmp: Bitmap

        // 两种情况目前都使用内置的微信图标作为缩略图
        if (isImageResId) { //直接RES_ID加载
            thumb = BitmapFactory.decodeResource(activity.resources, R.mipmap.weachat_logo)
            if (thumb != null) {
                thumbBmp = Bitmap.createScaledBitmap(thumb, 90, 90, true)
                thumb.recycle()
                msg.thumbData = Bitmap2Bytes(thumbBmp)
            }
        } else {
            thumb = BitmapFactory.decodeResource(activity.resources, R.mipmap.weachat_logo)
            if (thumb != null) {
                thumbBmp = Bitmap.createScaledBitmap(thumb, 90, 90, true)
                thumb.recycle()
                msg.thumbData = Bitmap2Bytes(thumbBmp)
            }
        }

        val req = SendMessageToWX.Req()
        // The transaction is the prefix followed by the current millisecond count, which gives
        // values such as webpage12345; because of the timestamp, requests sent in different
        // milliseconds get different ids.
        req.transaction = buildTransaction("webpage") // 自己定义的一个字段
        req.message = msg
        // Expected to be wxSceneSession (0, chat) or WXSceneTimeline (1, moments) from the
        // companion object.
        req.scene = mTargetScene
        mWxApi?.sendReq(req)
    }


    companion object {
        var wxSceneSession = SendMessageToWX.Req.WXSceneSession
        var WXSceneTimeline = SendMessageToWX.Req.WXSceneTimeline

        /**
         * Replaced on every get call, so it always holds the context from the latest caller.
         * Activity contexts stay referenced until the next call.
         */
        private lateinit var mContext: Context
        private var singleton: QQWXUtils? = null

        /**
         * Creates the instance lazily without synchronization; concurrent first calls from
         * different threads could each construct one.
         */
        fun get(context: Context): QQWXUtils {
            mContext = context
            if (singleton == null) {
                singleton = QQWXUtils()
            }
            return singleton as QQWXUtils
        }
    }

    private fun buildTransaction(type: String?): String? {
        return if (type == null) System.currentTimeMillis()
            .toString() else type + System.currentTimeMillis()
    }

    fun Bitmap2Bytes(bm: Bitmap): ByteArray? {
        val baos =
            ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect on the output bytes.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos)
        return baos.toByteArray()
    }


    /**
     * @param urlString 基本的网络请求(图片链接)
     */
    @Throws(Exception::class)
    private fun httpURLConnectionGet(urlString: String): ByteArray? {
        val url = URL(urlString)

        //1.得到HTTPURLConnection对象
        val connection = url.openConnection() as HttpURLConnection

        // The body is read only for status codes below 300; any other code disconnects the
        // connection and returns null.
        if (connection.responseCode < 300) {

            //2.得到InputStream对象
            val inputStream = connection.inputStream

            val bytes = readStream(inputStream)
            connection.disconnect()
            return bytes
        }
        connection.disconnect()
        return null
    }

    /**
     * @param inStream InputStream对象
     */
    @Throws(IOException::class)
    private fun readStream(inStream: InputStream): ByteArray {
        var len = 0
        val buffer = ByteArray(1024)

        val outStream = ByteArrayOutputStream()
        while (inStream.read(buffer).also { len = it } != -1) {
            outStream.write(buffer, 0, len)
        }
        val data = outStream.toByteArray()

        outStream.close()
        inStream.close()
        return data
    }

    /**
     * 创建缩略图，宽高80,免得分享到QQ出现错
     */
    fun createBitmapThumbnail(bitmap: Bitmap, needRecycler: Boolean): Bitmap? {
        val width = bitmap.width
        val height = bitmap.height
        val newWidth = 80
        val newHeight = 80
        val scaleWidht = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        val matrix = Matrix()
        matrix.postScale(scaleWidht, scaleHeight)
        val newBitMap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        if (needRecycler) bitmap.recycle()
        return newBitMap
    }

    /**
     * Error reports come through the inherited QQErrorListener; completion carries the raw JSON
     * along with the platform Type.
     */
    interface QQWXUtilsListener : QQErrorListener {
        fun onComplete(values: JSONObject, type: Type)
        fun onCancel()
    }

    /**
     * QQZone分享的回调
     */
    var qZoneShareListener: IUiListener = object : IUiListener {
        override fun onCancel() {
            listener!!.onCancel()
        }

        override fun onWarning(p0: Int) {
            TODO("Not yet implemented")
        }

        override fun onError(uiError: UiError) {
            listener!!.onError(uiError)
        }

        override fun onComplete(response: Any) {
            val values = response as JSONObject
            initOpenidAndToken(values)
            listener!!.onComplete(values, Type.QQ_ZONE)
        }
    }

}
