package com.qr.trace

import android.app.Activity
import android.os.Looper
import com.qr.perfect.share.util.ShareDialogHelper
import com.qr.trace.uitls.CommonUtils
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.tencent.mmkv.MMKV
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.time.Duration

/**
 * The server replacement, started on a free port once per Robolectric sandbox (one a configuration, such as a graphics
 * mode, so a test JVM may hold several); each use points the app at it through `trace.server`.
 */
object Server {
    private val started: StubServer by lazy { StubServer.start(0) }
    val stub: StubServer get() = started.also { System.setProperty("trace.server", it.root()) }
    private val http = OkHttpClient()
    private var nextPhone = 13900000000L + (System.nanoTime() / 1000 % 1000000) * 100

    fun newPhone(): String = (nextPhone++).toString()

    /** Calls the server as the app does, from the test, to set up what a job starts from. */
    fun call(method: String, token: String = "", body: RequestBody = "{}".toRequestBody("application/json".toMediaType()),
             cookie: String = ""): JSONObject {
        val req = Request.Builder().url(stub.root() + "/api/" + method).post(body).header("token", token)
        if (cookie.isNotEmpty()) req.header("Cookie", cookie)
        return http.newCall(req.build()).execute().use { JSONObject(it.body!!.string()) }
    }

    fun json(vararg pairs: Pair<String, Any>): RequestBody =
        JSONObject(pairs.toMap()).toString().toRequestBody("application/json".toMediaType())

    /** Registers (or logs in) a user by SMS code and returns the token. */
    fun login(phone: String): String {
        val sid = call("smsPush", body = FormBody.Builder().add("phone", phone).add("type", "1").build())
            .getJSONObject("data").getString("session_id")
        return call("login", cookie = "PHPSESSID=$sid", body = json("phone" to phone, "code" to stub.lastCode(phone), "type" to 1))
            .getJSONObject("data").getString("token")
    }

    /** Logs a user in on the server and stores the session the way a login in the app does. */
    fun loginInApp(phone: String): String = login(phone).also {
        MMKV.defaultMMKV().putString("TOKEN", it)
        MMKV.defaultMMKV().putBoolean("IS_LOGIN", true)
    }
}

/** Runs the paused main looper (virtual clock) until [cond] holds; network answers arrive on real threads. */
fun idleUntil(timeoutMs: Long = 10_000, cond: () -> Boolean) {
    val deadline = System.currentTimeMillis() + timeoutMs
    while (!cond()) {
        if (System.currentTimeMillis() > deadline) throw AssertionError("timed out waiting")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }
}

/**
 * Clears the app's static state that outlives a test in this JVM, called before each test: the LiveDataBus (a value
 * posted in an earlier test whose looper was reset before it ran stays pending and blocks every later post to that
 * key), the double-click clock (the virtual clock starts again at each test) and the share sheet's targets (fixed by
 * the first sheet of a run).
 */
fun resetStatics() {
    (LiveDataBus::class.java.getDeclaredField("bus").apply { isAccessible = true }.get(LiveDataBus.get()) as MutableMap<*, *>).clear()
    CommonUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(CommonUtils, 0L)
    (ShareDialogHelper::class.java.getDeclaredField("shareItemData").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
}

fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** The text of the latest toast, also of the app's own toasts (ToastUtil), which carry their text in a custom view. */
fun lastToast(): String? = ShadowToast.getLatestToast()?.view
    ?.findViewById<android.widget.TextView>(com.qr.xcy.mvvm_frame.R.id.tv_toast_msg)?.text?.toString()
    ?: ShadowToast.getTextOfLatestToast()

/** The activity that [from] started last, or null. */
fun startedActivity(from: Activity): String? = shadowOf(from).nextStartedActivity?.component?.className
