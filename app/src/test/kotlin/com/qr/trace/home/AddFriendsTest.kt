/*
 * Robolectric tests of AddFriendsActivity against the stub server. Picking a phone contact fills
 * in the number and sends a friend request. An empty or short number is refused, and a non-member
 * is asked to unlock. The WeChat option shares an invite the server builds. Field initialisers
 * create an in-app user, a second user and a new activity, so each test starts from a fresh screen
 * and fresh accounts. PickedContact answers contact queries with one row whose number the test
 * sets through its companion.
 */
package com.qr.trace.home

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.view.View
import android.widget.EditText
import com.qr.trace.R
import com.qr.trace.lastToast
import com.qr.trace.Server
import com.qr.trace.idleFor
import com.qr.trace.idleUntil
import com.qr.trace.ui.tab.home.AddFriendsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The contacts provider: one picked phone row, its number written the way phones store it. */
class PickedContact : ContentProvider() {
    override fun onCreate() = true
    /**
     * The uri, projection and selection are all ignored, so any query returns the same single row
     * whatever row id the pick result names.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER)).apply { addRow(arrayOf("小明", number)) }
    override fun getType(uri: Uri) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    /**
     * Shared static state, set before the provider is registered. It is empty until a test assigns
     * a number.
     */
    companion object { var number = "" }
}

@RunWith(RobolectricTestRunner::class)
class AddFriendsTest {
    /**
     * Order matters: me logs in with inApp first, so static state is reset and the session is
     * stored before the activity at the next lines is built.
     */
    private val me = newUser(inApp = true)
    private val other = newUser()
    private val add = Robolectric.buildActivity(AddFriendsActivity::class.java).setup().get()
    private val phoneField get() = add.findViewById<EditText>(R.id.et_phone)
    /**
     * Calls the activity's onClick directly with the view, as its click handler would receive it.
     */
    private fun tap(id: Int) = add.onClick(add.findViewById(id))

    @Test fun addPickedContact() {
        // Marking me as a member lets the request go through, unlike in
        // refusedNumbersAndNonMember.
        Server.stub.markMember(me.phone, 1)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        // For example 13912345678 becomes "139-12345678" and then "139-1234 5678"; the asserts
        // below show the app strips the dash and space.
        PickedContact.number = other.phone.replaceRange(3, 3, "-").replaceRange(8, 8, " ")
        // Registered under the contacts authority, so queries on Phone.CONTENT_URI reach this
        // provider.
        Robolectric.setupContentProvider(PickedContact::class.java, "com.android.contacts")
        tap(R.id.ll_addressBookAdd)
        idleFor(100)
        val pick = shadowOf(add).nextStartedActivityForResult
        assertEquals(listOf(Intent.ACTION_PICK, "vnd.android.cursor.dir/phone_v2", 1),
            listOf(pick.intent.action, pick.intent.type, pick.requestCode))
        // The result names row 7, but the provider returns its one row for any id.
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.withAppendedPath(Phone.CONTENT_URI, "7")))
        assertEquals(other.phone, phoneField.text.toString())
        assertEquals(other.phone, add.findViewById<android.widget.TextView>(R.id.text_phone_show).text.toString())

        add.findViewById<View>(R.id.ly_phone_info).performClick()
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).any { it.startsWith("您已添加为好友${other.phone}\n") })
        assertEquals("", phoneField.text.toString())
        assertEquals(View.GONE, add.findViewById<View>(R.id.ly_phone_info).visibility)
        // other now holds exactly one request, from me, with status 0.
        assertEquals(listOf(me.phone to 0), other.applies().map { it.getString("phone") to it.getInt("status") })
    }

    @Test fun refusedNumbersAndNonMember() {
        tap(R.id.tv_send)
        assertEquals("请输入手机号码", lastToast())
        phoneField.setText(other.phone.take(10))
        tap(R.id.tv_send)
        // Ten digits are refused for their length before any call to the server.
        assertEquals("当前手机号码各位不正确!", lastToast())

        phoneField.setText(other.phone)
        tap(R.id.tv_send)
        idleUntil { lastToast() == "该功能需开通会员后使用" }
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.text_unlocking))
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // A non-member's request gets as far as the unlock dialog and sends nothing to the server.
        assertEquals(emptyList<Any>(), other.applies())
    }

    @Test fun inviteThroughWechat() {
        Server.stub.markMember(me.phone, 1)
        tap(R.id.ll_wxAdd)
        var sent: Intent? = null
        // The share intent is started through the application context, so it is read from the
        // application's shadow and not from the activity's.
        idleUntil { sent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; sent != null }
        // The invite is fetched again with type 2 so its fields can be compared with the extras
        // the app put in the share intent.
        val invite = Server.call("setFriendApply", me.token, Server.json("type" to 2)).getJSONObject("data")
        val x = sent!!.extras!!
        assertEquals("com.tencent.mm", sent!!.component!!.packageName)
        assertEquals(listOf(invite.getString("title"), invite.getString("url"), invite.getString("content"), 0),
            listOf(x.getString("_wxobject_title"), x.getString("_wxwebpageobject_webpageUrl"),
                x.getString("_wxobject_description"), x.getInt("_wxapi_sendmessagetowx_req_scene")))
        assertTrue(invite.getString("url").endsWith("invite=" + me.uid()))
    }
}
