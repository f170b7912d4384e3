/*
 * Tests the SOS emergency-contact flows: adding a contact by phone or from the friend list,
 * removing one, sending an SOS, being refused, and SosFragment shown inside SosHostActivity.
 * Contacts and friendships are set up through Server.call before a screen opens. openHelp then
 * waits until the list shows exactly the expected phones, in order. choose and deleteFirst act on
 * whatever ShadowDialog reports as the latest dialog after each click, so each step needs the one
 * before it to have shown its dialog.
 */
package com.qr.trace

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.contrarywind.view.WheelView
import com.qr.trace.databinding.ActivityMainBinding
import com.qr.trace.ui.tab.home.MyAttentionFriendsActivity
import com.qr.trace.ui.tab.sos.HelpActivity
import com.qr.trace.ui.tab.sos.SosFragment
import com.qr.trace.vm.SosViewModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** No app screen hosts SosFragment (MainViewModel's tabs are Home/Map/Position/Shop/Mine), so a plain host. */
class SosHostActivity : MVVMBaseActivity<ActivityMainBinding, SosViewModel>() {
    /**
     * Reuses activity_main so the fragment can be added into its fl_main container.
     */
    override fun getLayoutId() = R.layout.activity_main
    override fun getVariableId() = 0 // binds no view model: the layout's is MainViewModel
}

@RunWith(RobolectricTestRunner::class)
class SosTest {
    @Before fun server() { Server.stub; resetStatics() }

    /**
     * Reads one TextView from each attached child. Only rows that have been laid out count, so the
     * list is what is on screen, in display order.
     */
    private fun rows(rv: RecyclerView, id: Int) =
        (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(id).text.toString() }

    private fun rows(help: HelpActivity) = rows(help.findViewById(R.id.rv_emergency_contact), R.id.tv_help_title)

    /**
     * Adds phone to the user's emergency contacts directly on the server and asserts that the
     * answer's code is 1.
     */
    private fun addContact(token: String, phone: String) =
        assertEquals(1, Server.call("setHelpFriend", token, Server.json("type" to "2", "uid" to "", "phone" to phone)).getInt("code"))

    /**
     * With no arguments this waits for an empty list. Otherwise the rows must equal the given
     * phones in the same order.
     */
    private fun openHelp(vararg shows: String): HelpActivity =
        Robolectric.buildActivity(HelpActivity::class.java).setup().get().also { h -> idleUntil { rows(h) == shows.toList() } }

    /** "+ 添加紧急联系人" → the chooser wheel at [item] → confirm; returns the dialog shown next, if any. */
    private fun choose(help: HelpActivity, item: Int): Dialog {
        help.onClick(help.findViewById(R.id.ll_add_friend))
        val wheel = ShadowDialog.getLatestDialog()
        assertEquals("请选择添加方式", wheel.findViewById<TextView>(R.id.tvTitle).text.toString())
        // Item 1 leads to the add-by-phone dialog and item 0 to the friend list, as the tests
        // below use them.
        wheel.findViewById<WheelView>(R.id.wheelView).currentItem = item
        wheel.findViewById<View>(R.id.tvConfirm).performClick()
        return ShadowDialog.getLatestDialog()
    }

    private fun deleteFirst(rv: RecyclerView) {
        rv.getChildAt(0).findViewById<View>(R.id.iv_delete).performClick()
        // Deleting asks for confirmation first, and only tv_determine in that dialog removes the
        // row.
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.isShowing)
        confirm.findViewById<View>(R.id.tv_determine).performClick()
    }

    @Test fun addContactByPhone() {
        Server.loginInApp(Server.newPhone())
        val contact = Server.newPhone()
        val help = openHelp()
        var add = choose(help, 1)
        // Tapping the phone card opens the input in place, and the add dialog stays showing.
        add.findViewById<View>(R.id.cv_input_phone).performClick()
        assertTrue(add.isShowing)
        // An empty number and the 7-digit "1380013" are each rejected with their own toast before
        // anything is sent.
        add.findViewById<View>(R.id.cv_determine).performClick()
        assertEquals("请输入手机号", lastToast())
        add.findViewById<EditText>(R.id.et_input_phone).setText("1380013")
        add.findViewById<View>(R.id.cv_determine).performClick()
        assertEquals("手机号格式不正确", lastToast())

        add = choose(help, 1)
        add.findViewById<View>(R.id.cv_input_phone).performClick()
        add.findViewById<EditText>(R.id.et_input_phone).setText(contact)
        add.findViewById<View>(R.id.cv_determine).performClick()
        idleUntil { rows(help) == listOf(contact) }
        assertEquals("添加成功", lastToast())
    }

    @Test fun addContactFromFriends() {
        val me = Server.newPhone()
        val token = Server.loginInApp(me)
        val friend = Server.newPhone()
        val friendToken = Server.login(friend)
        // The friend becomes a member and sends a friend request to the user. The user accepts it,
        // so the friend list holds exactly this friend.
        Server.stub.markMember(friend, 1)
        Server.call("setFriendApply", friendToken, Server.json("type" to 1, "phone" to me))
        val apply = Server.call("getFriendsApply", token).getJSONObject("data").getInt("id")
        Server.call("handleFriendsApply", token, Server.json("id" to apply, "type" to 1))

        val helpCtl = Robolectric.buildActivity(HelpActivity::class.java).setup()
        val help = helpCtl.get()
        // the add dialog's "从关心的人中选择" leads to the same list as the chooser's first entry
        shadowOf(help.application).grantPermissions(android.Manifest.permission.READ_CONTACTS)
        choose(help, 1).findViewById<View>(R.id.cv_select_attention).performClick()
        idleFor(100)
        assertEquals(MyAttentionFriendsActivity::class.java.name, shadowOf(help).nextStartedActivity.component!!.className)
        choose(help, 0)
        val intent = shadowOf(help).nextStartedActivity
        assertEquals(MyAttentionFriendsActivity::class.java.name, intent.component!!.className)
        // HelpActivity is paused and stopped while the friend list is in front. restart().resume()
        // below brings it back and makes it reload its contacts.
        helpCtl.pause().stop()
        val friends = Robolectric.buildActivity(MyAttentionFriendsActivity::class.java, intent).setup().get()
        val rv = friends.findViewById<RecyclerView>(R.id.rv_attention_friends)
        idleUntil { rv.childCount == 1 }
        // Tapping the friend's row picks it as a contact and finishes the list screen.
        rv.getChildAt(0).findViewById<View>(R.id.iv_locus).performClick()
        idleUntil { friends.isFinishing }
        helpCtl.restart().resume()
        idleUntil { rows(help) == listOf(friend) }
    }

    @Test fun removeContact() {
        val token = Server.loginInApp(Server.newPhone())
        val contact = Server.newPhone()
        addContact(token, contact)
        val help = openHelp(contact)
        deleteFirst(help.findViewById(R.id.rv_emergency_contact))
        idleUntil { rows(help).isEmpty() }
        // The row must be gone on the server as well as from the screen.
        assertEquals(0, Server.call("getHelpFriendList", token).getJSONArray("data").length())
    }

    @Test fun sendSosReachesEachContact() {
        val me = Server.newPhone()
        val token = Server.loginInApp(me)
        // The sender is a member, and each contact has logged in, so their system news lists can
        // be read below.
        Server.stub.markMember(me, 1)
        val contacts = listOf(Server.newPhone(), Server.newPhone())
        val tokens = contacts.map { Server.login(it) }
        contacts.forEach { addContact(token, it) }
        val help = openHelp(*contacts.toTypedArray())
        help.onClick(help.findViewById(R.id.fl_help))
        idleUntil { lastToast() == "发送成功" }
        for (t in tokens) {
            // Each contact's newest system message, at index 0, must be the SOS and must name the
            // sender's phone.
            val msg = Server.call("getSystemNewsList", t).getJSONObject("data").getJSONArray("list").getJSONObject(0)
            assertEquals("紧急求助", msg.getString("title"))
            assertTrue(msg.getString("content").contains(me))
        }
    }

    @Test fun sendSosRefused() {
        val me = Server.newPhone()
        val token = Server.loginInApp(me)
        val help = openHelp()
        // With no contacts the refusal toast appears at once, without waiting for the server.
        help.onClick(help.findViewById(R.id.fl_help))
        assertEquals("暂无联系人", lastToast())

        val contact = Server.newPhone()
        addContact(token, contact)
        val again = openHelp(contact)
        again.onClick(again.findViewById(R.id.fl_help))
        // A contact exists, but the sender is no member. The server refuses, a VIP dialog offers
        // to unlock, and the SMS log holds no message starting with the contact's phone.
        idleUntil { lastToast() == "该功能需开通会员后使用" }
        val vip = ShadowDialog.getLatestDialog()
        assertTrue(vip.isShowing)
        assertNotNull(vip.findViewById<View>(R.id.text_unlocking))
        assertTrue(Server.stub.smsLog().none { it.startsWith(contact) })
    }

    @Test fun sosFragmentListsDeletesAndOpensHelp() {
        val token = Server.loginInApp(Server.newPhone())
        val contacts = listOf(Server.newPhone(), Server.newPhone())
        contacts.forEach { addContact(token, it) }
        val host = Robolectric.buildActivity(SosHostActivity::class.java).setup().get()
        val sos = SosFragment.newInstance()
        // commitNow adds the fragment at once, so rootView exists on the next line.
        host.supportFragmentManager.beginTransaction().add(R.id.fl_main, sos).commitNow()
        val rv = sos.rootView!!.findViewById<RecyclerView>(R.id.rv_sos)
        // The fragment lists the contacts in the order they were added. Deleting the first one
        // leaves only the second.
        idleUntil { rows(rv, R.id.tv_phone) == contacts }

        deleteFirst(rv)
        idleUntil { rows(rv, R.id.tv_phone) == contacts.drop(1) }

        // The help entry in the fragment starts HelpActivity from the host.
        sos.rootView!!.findViewById<View>(R.id.ll_friendsForHelp).performClick()
        assertEquals(HelpActivity::class.java.name, startedActivity(host))
    }
}
