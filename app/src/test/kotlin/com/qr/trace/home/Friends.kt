package com.qr.trace.home

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.qr.trace.R
import com.qr.trace.Server
import com.qr.trace.resetStatics
import org.json.JSONArray
import org.json.JSONObject
import org.robolectric.shadows.ShadowToast

/** A user on the server: phone, token (a later login replaces the token), nickname as the server makes it. */
class User(val phone: String, val token: String) {
    val nick get() = phone.take(3) + "****" + phone.drop(7)
    fun call(method: String, vararg p: Pair<String, Any>): JSONObject = Server.call(method, token, Server.json(*p))
    fun uid(): Int = call("getUserInfo").getJSONObject("data").getInt("uid")
    fun friendUids(): List<Int> = call("getFriendsList").getJSONArray("data").objs().drop(1).map { it.getInt("uid") }
    fun applies(): List<JSONObject> = call("getUserNewsList").getJSONObject("data").getJSONArray("list").objs()
}

/** A new user on the server; [inApp]: the app's own session (the test's first user, so the app's static state is reset first). */
fun newUser(inApp: Boolean = false): User = Server.newPhone().let {
    if (inApp) resetStatics()
    User(it, if (inApp) Server.loginInApp(it) else Server.login(it))
}

fun JSONArray.objs(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }

/** [from] (made a member) asks [to] to be friends; [to] accepts (type 1) or rejects (type 2) when [answer] is set. */
fun apply(from: User, to: User, answer: Int = 0) {
    Server.stub.markMember(from.phone, 1)
    check(from.call("setFriendApply", "type" to 1, "phone" to to.phone).getInt("code") == 1)
    if (answer != 0) {
        val id = to.applies().first { it.getString("phone") == from.phone }.getInt("id")
        check(to.call("handleFriendsApply", "id" to id, "type" to answer).getInt("code") == 1)
    }
}

/** Lays the list out on a phone-sized screen and returns its row views. */
fun RecyclerView.rows(): List<View> {
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return (0 until childCount).map { getChildAt(it) }
}

/** A finger drag on a pull-to-refresh layout: down to refresh ([dy] > 0), up to load more ([dy] < 0). */
fun drag(layout: View, dy: Float) {
    fun ev(action: Int, y: Float) = MotionEvent.obtain(0, 0, action, 100f, y, 0)
    layout.onTouchEvent(ev(MotionEvent.ACTION_DOWN, 1000f))
    layout.onTouchEvent(ev(MotionEvent.ACTION_MOVE, 1000f + dy))
    layout.onTouchEvent(ev(MotionEvent.ACTION_UP, 1000f + dy))
}

/** Every visible text under [v], in layout order. */
fun texts(v: View): List<String> = when {
    v.visibility != View.VISIBLE -> emptyList()
    v is TextView -> listOf(v.text.toString())
    v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

