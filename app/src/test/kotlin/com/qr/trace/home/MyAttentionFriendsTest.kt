package com.qr.trace.home

import android.view.View
import android.widget.EditText
import com.qr.trace.R
import com.qr.trace.lastToast
import com.qr.trace.idleUntil
import com.qr.trace.ui.tab.home.MyAttentionFriendsActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MyAttentionFriendsTest {
    @Test fun pagedListAndRename() {
        val me = newUser(inApp = true)
        val friends = List(11) { newUser().also { apply(it, me, answer = 1) } }
        val act = Robolectric.buildActivity(MyAttentionFriendsActivity::class.java).setup().get()
        val rv = act.binding.rvAttentionFriends
        fun names() = rv.rows().map { it.text(R.id.tv_nickname) }
        idleUntil { names().size == 10 }
        assertEquals(friends.take(10).map { it.nick }, names())
        drag(act.binding.swipeAttentionFriends, -600f)
        idleUntil { names().size == 11 }
        assertEquals(friends.last().nick, names().last())

        rv.rows()[1].findViewById<View>(R.id.img_edit).performClick()
        ShadowDialog.getLatestDialog().run {
            findViewById<EditText>(R.id.et_contact_name).setText("小姨")
            findViewById<View>(R.id.rl_determine).performClick()
        }
        idleUntil { names().size == 10 && names()[1] == "小姨" }
        assertEquals("修改成功", lastToast())
    }
}
