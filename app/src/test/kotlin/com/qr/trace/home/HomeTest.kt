/*
 * Robolectric tests of the home tab against the stub server. Each test starts from a logged-in app
 * user with one accepted friend whose location is on the server, builds MainActivity and waits for
 * the home list to show both rows. The tests cover the list contents, reloading by pull-to-refresh
 * and by the TAB_HOME bus key, opening a friend's track, and renaming or removing a friend through
 * two stacked dialogs. Results are checked both on screen and by calling the server directly as
 * the users.
 */
package com.qr.trace.home

import android.view.View
import com.qr.trace.R
import com.qr.trace.lastToast
import com.qr.trace.Server
import com.qr.trace.idleFor
import com.qr.trace.idleUntil
import com.qr.trace.ui.MainActivity
import com.qr.trace.ui.tab.home.HomeFragment
import com.qr.trace.ui.tab.map.LocusDetailActivity
import com.qr.trace.ui.tab.sos.HelpActivity
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    lateinit var me: User
    lateinit var friend: User
    lateinit var main: MainActivity
    lateinit var home: HomeFragment

    @Before fun setUp() {
        // This has to come before the activity is built: it clears the app's statics and stores
        // the token and login flag that MainActivity reads.
        me = newUser(inApp = true)
        friend = newUser()
        // The friend becomes a member and sends the request, and me accepts with type 1, so each
        // side has the other as a friend before the app loads.
        apply(friend, me, answer = 1)
        friend.call("setUserLocation", "latitude" to 39.98, "longitude" to 116.31, "address" to "北京市海淀区中关村")
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
        // Server answers arrive on real threads, so the test waits for two rows (me and the
        // friend) before touching the list.
        idleUntil { names().size == 2 }
    }

    private fun rows() = home.binding.recyclerViewHome.rows()
    private fun names() = rows().map { it.text(R.id.tv_nickname) }
    /**
     * The app user's own row has "我" as its nickname, so the other row is always the friend's.
     */
    private fun friendRow() = rows().first { it.text(R.id.tv_nickname) != "我" }

    @Test fun listFromServerReloadsAndOpensTrack() {
        val (mine, his) = rows()
        // Me never reported a location, so the own row shows "未知位置" and has no edit icon.
        assertEquals(listOf("我", "未知位置"), listOf(mine.text(R.id.tv_nickname), mine.text(R.id.tv_address)))
        assertEquals(View.GONE, mine.findViewById<View>(R.id.img_edit).visibility)
        assertEquals(listOf(friend.nick, "北京市海淀区中关村"), listOf(his.text(R.id.tv_nickname), his.text(R.id.tv_address)))
        assertTrue(his.text(R.id.tv_add_time).matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))

        // pull-to-refresh shows a friend added meanwhile
        val second = newUser()
        apply(second, me, answer = 1)
        // A 600 px downward drag triggers a refresh, which has to pick up the second friend added
        // after the first load.
        drag(home.binding.swipeHome, 600f)
        idleUntil { names().size == 3 }
        assertTrue(second.nick in names())

        // the TAB_HOME key reloads too
        val third = newUser()
        apply(third, me, answer = 1)
        LiveDataBus.get().with("TAB_HOME").postValue(true)
        idleUntil { third.nick in names() }

        rows().first { it.text(R.id.tv_nickname) == friend.nick }.performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(LocusDetailActivity::class.java.name, next.component!!.className)
        // postValue delivers on the main looper, so the looper is run before MAP_UID is read; it
        // holds the friend's uid as a string.
        idleFor(100)
        assertEquals(friend.uid().toString(), LiveDataBus.get().with("MAP_UID").value)

        // the floating SOS button opens the emergency contacts (J30-J33 start here)
        home.binding.dragView.performClick()
        assertEquals(HelpActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test fun renameFriend() {
        // The edit icon opens a sheet, and its rl_bottom item opens the name dialog.
        friendRow().findViewById<View>(R.id.img_edit).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rl_bottom).performClick()
        val nameDialog = ShadowDialog.getLatestDialog()
        assertTrue(nameDialog.isShowing)
        nameDialog.findViewById<View>(R.id.rl_determine).performClick()
        assertEquals("请输入联系人名称", lastToast())
        // An empty name only shows a toast, and the dialog stays open.
        assertTrue(nameDialog.isShowing)

        nameDialog.findViewById<android.widget.EditText>(R.id.et_contact_name).setText("老爸")
        nameDialog.findViewById<View>(R.id.rl_determine).performClick()
        assertFalse(nameDialog.isShowing)
        idleUntil { "老爸" in names() }
        assertEquals("修改成功", lastToast())
        assertTrue(friend.nick !in names())
    }

    @Test fun removeFriend() {
        friendRow().findViewById<View>(R.id.img_edit).performClick()
        val edit = ShadowDialog.getLatestDialog()
        // rl_head closes the sheet and opens a confirm dialog, whose rl_determine removes the
        // friend.
        edit.findViewById<View>(R.id.rl_head).performClick()
        assertFalse(edit.isShowing)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rl_determine).performClick()
        idleUntil { names() == listOf("我") }
        assertEquals("已解除关系", lastToast())
        // The removal holds on both sides: the friend's own list no longer has me.
        assertEquals(emptyList<Int>(), friend.friendUids())
    }
}
