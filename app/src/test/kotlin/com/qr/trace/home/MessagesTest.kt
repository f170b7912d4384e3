/*
 * Robolectric tests of the message centre against the stub server. They cover the home tab's
 * unread badge, MessageActivity with its system-notice and friend-request pages, paging and detail
 * of notices, the empty view, accepting or rejecting requests, and MessageFragment hosted in
 * MainActivity. Each page is a MessageChildFragment that the tests tell apart by its "TYPE"
 * argument: "1" for system notices, "2" for friend requests. Server state is set up and checked by
 * calling the server directly as the users.
 */
package com.qr.trace.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.qr.trace.R
import com.qr.trace.Server
import com.qr.trace.idleUntil
import com.qr.trace.ui.MainActivity
import com.qr.trace.ui.tab.home.HomeFragment
import com.qr.trace.ui.tab.message.MessageActivity
import com.qr.trace.ui.tab.message.MessageFragment
import com.qr.trace.ui.tab.message.child.MessageChildFragment
import net.lucode.hackware.magicindicator.MagicIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MessagesTest {
    /**
     * JUnit makes a new instance for each test, so every test gets its own app user, and the
     * statics are reset before any activity is built.
     */
    private val me = newUser(inApp = true)

    private fun child(host: androidx.fragment.app.FragmentActivity, type: String) = child(host.supportFragmentManager, type)
    private fun child(fm: androidx.fragment.app.FragmentManager, type: String): MessageChildFragment {
        fun find() = fm.fragments.filterIsInstance<MessageChildFragment>()
            .firstOrNull { it.arguments!!.getString("TYPE") == type }
        // Pager pages are attached only as the main looper runs, so the test waits until a page
        // with the wanted TYPE exists.
        idleUntil { find() != null }
        return find()!!
    }
    private fun MessageChildFragment.rows() = binding.rvMessageChild.rows()
    private fun tabs(indicator: MagicIndicator) = texts(indicator)

    /** [n] system notices for me, newest first: the first ones are SOS alerts, the newest a friend's acceptance. */
    private fun notices(n: Int): User {
        // The helper makes a member who adds me as a help friend (type "2") and sends n-1 alerts.
        // Me's request then gets accepted, which adds the newest notice. For n = 12 that gives 11
        // SOS notices plus 1 acceptance, 12 rows in all.
        val sos = newUser()
        Server.stub.markMember(sos.phone, 1)
        sos.call("setHelpFriend", "type" to "2", "phone" to me.phone)
        repeat(n - 1) { sos.call("sendHelp") }
        return newUser().also { apply(me, it, answer = 1) }
    }

    @Test fun unreadBadgeOpensMessageCentre() {
        // One unanswered request from a new user gives the badge "1".
        apply(newUser(), me)
        val ctl = Robolectric.buildActivity(MainActivity::class.java).setup()
        val badge = ctl.get().supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first().binding.textNumber
        idleUntil { badge.visibility == View.VISIBLE }
        assertEquals("1", badge.text.toString())
        me.call("handleFriendsApply", "id" to me.applies()[0].getInt("id"), "type" to 2)
        // The request is rejected on the server, not in the app, so pause and resume are needed
        // for the badge count to be read again and hidden.
        ctl.pause().resume()
        idleUntil { badge.visibility == View.GONE }

        ctl.get().findViewById<View>(R.id.ly_message).performClick()
        assertEquals(MessageActivity::class.java.name, shadowOf(ctl.get()).nextStartedActivity.component!!.className)
        // Robolectric does not launch the started activity, so MessageActivity is built here on
        // its own.
        val msg = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        assertEquals(listOf("系统通知", "好友消息"), tabs(msg.binding.indicatorMessage))
        ((msg.binding.indicatorMessage.navigator as ViewGroup).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        // Clicking the second tab title moves the pager to page 1.
        assertEquals(1, msg.binding.vpMessage.currentItem)
    }

    @Test fun systemNoticesPagedWithDetail() {
        val friend = notices(12)
        val msg = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        val sys = child(msg, "1")
        // The first load shows 10 of the 12 notices, newest first. An upward drag loads the last
        // 2, and the oldest of those is an SOS alert.
        idleUntil { sys.rows().size == 10 }
        val first = sys.rows()[0]
        assertEquals(listOf("好友申请已通过", friend.nick + "已同意您的好友申请，现在可以互相查看位置了"),
            listOf(first.text(R.id.tv_title), first.text(R.id.tv_content)))
        drag(sys.binding.swipeMessageChild, -600f)
        idleUntil { sys.rows().size == 12 }
        assertEquals("紧急求助", sys.rows()[11].text(R.id.tv_title))

        sys.rows()[0].performClick()
        // A tap opens a detail dialog that shows the same content as the row.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(first.text(R.id.tv_content), ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_content).text.toString())
        // After the detail opens, the list drops from 12 rows back to its first page of 10.
        idleUntil { sys.rows().size == 10 }
    }

    @Test fun noNoticesShowsEmptyView() {
        val sys = child(Robolectric.buildActivity(MessageActivity::class.java).setup().get(), "1")
        // With no notices, the adapter's only row is the empty view.
        idleUntil { sys.rows().size == 1 }
        assertEquals(listOf("暂无数据"), texts(sys.rows()[0]))
    }

    @Test fun acceptOrRejectFriendRequests() {
        val a = newUser(); val b = newUser()
        apply(a, me); apply(b, me)
        val msg = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        // The friend-request page is looked up only after the pager has moved to it.
        msg.binding.vpMessage.currentItem = 1
        val friends = child(msg, "2")
        // text_phone shows the requester's masked nickname, which is how rows are found.
        fun row(u: User) = friends.rows().first { it.text(R.id.text_phone) == u.nick }
        fun acceptShown(u: User) = row(u).findViewById<View>(R.id.text_accept).visibility == View.VISIBLE
        idleUntil { friends.rows().size == 2 }
        assertEquals("请求添加您为好友", row(a).text(R.id.tv_title))
        assertTrue(acceptShown(a) && acceptShown(b))

        row(a).findViewById<View>(R.id.text_accept).performClick()
        idleUntil { !acceptShown(a) }
        assertEquals(listOf(a.uid()), me.friendUids())
        assertEquals(listOf(me.uid()), a.friendUids())

        // A tap on b's row body ends with the request rejected: b gets no friend, and the server
        // records status 2 for b and 1 for a.
        row(b).findViewById<View>(R.id.item_group_message).performClick()
        idleUntil { !acceptShown(b) }
        assertEquals(listOf(a.uid()), me.friendUids())
        assertEquals(emptyList<Int>(), b.friendUids())
        assertEquals(mapOf(a.phone to 1, b.phone to 2), me.applies().associate { it.getString("phone") to it.getInt("status") })

        // a new request, pulled in by a refresh, reuses an answered row and looks unanswered
        val c = newUser(); apply(c, me)
        // The refresh brings in c's request. Its row may reuse an answered row's view, yet it must
        // show the accept button reading "接受".
        drag(friends.binding.swipeMessageChild, 600f)
        idleUntil { friends.rows().size == 3 }
        assertTrue(acceptShown(c))
        assertEquals("接受", row(c).text(R.id.text_accept))
    }

    @Test fun messageFragmentHostedShowsBothTabs() {
        // With n = 1 no alerts are sent, so the only system notice is the acceptance.
        notices(1)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val mf = MessageFragment.newInstance()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, mf).commitNow()
        val vp = mf.rootView!!.findViewById<ViewPager>(R.id.vp_message)
        // When hosted as a fragment, the second tab is titled "好友通知", while MessageActivity shows
        // "好友消息".
        assertEquals(listOf("系统通知", "好友通知"), (0..1).map { vp.adapter!!.getPageTitle(it).toString() })
        assertEquals(listOf("系统通知", "好友通知"), tabs(mf.rootView!!.findViewById(R.id.indicator_message)))
        // the pages are the fragment's own children
        val sys = child(mf.childFragmentManager, "1")
        idleUntil { sys.rows().size == 1 }
        assertEquals("好友申请已通过", sys.rows()[0].text(R.id.tv_title))
        vp.currentItem = 1
        val friends = child(mf.childFragmentManager, "2")
        // The list's adapter may not be set yet, so the test waits for it as well as for the
        // single empty row.
        idleUntil { friends.binding.rvMessageChild.adapter != null && friends.rows().size == 1 }
        assertEquals(listOf("暂无数据"), texts(friends.rows()[0]))
    }
}
