/*
 * Tests the map tab, the track screen, position sharing and share records under Robolectric, with
 * data seeded through Server calls: friendships via befriend, location fixes via fix, membership
 * via markMember and config via setConfig. The app's own position is read from the stub.location
 * system property, which is cleared after each test. MainActivity is built with location, phone
 * and network permissions granted, and tests reach screens either through bottom tabs and Mine
 * menu rows or by building an activity directly after posting a LiveDataBus value it reads.
 * LiveDataBus channels such as TAB_HOME, MAP_UID and POSITIONSUCCESS both drive screens and are
 * read back as outcomes, while idleUntil and idleFor let asynchronous work settle.
 */
package com.qr.trace

import android.Manifest
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.Polyline
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.qr.trace.adapter.MineMenuAdapter
import com.qr.trace.bean.PositionMapBean
import com.qr.trace.ui.MainActivity
import com.qr.trace.ui.tab.map.LocusDetailActivity
import com.qr.trace.ui.tab.map.MapFragment
import com.qr.trace.ui.tab.mine.MemberMoneyActivity
import com.qr.trace.ui.tab.position.MapDetailActivity
import com.qr.trace.ui.tab.position.PositionFragment
import com.qr.trace.ui.tab.position.PositionRecordActivity
import com.qr.trace.vm.WeChatPositionPacketViewModel
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class MapTest {
    /**
     * The bare Server.stub expression is evaluated only for the effect of reading it, before
     * resetStatics runs.
     */
    @Before fun server() { Server.stub; resetStatics() }

    /**
     * Clears the app's own position so a value set by one test cannot feed the next.
     */
    @After fun noFix() { System.clearProperty("stub.location") }

    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    private fun uid(token: String) = Server.call("getUserInfo", token).getJSONObject("data").getInt("uid")

    /**
     * Posts latitude, longitude and address for the token's user and requires reply code 1.
     */
    private fun fix(token: String, lat: Double, lng: Double, address: String) =
        assertEquals(1, Server.call("setUserLocation", token, Server.json("latitude" to lat, "longitude" to lng, "address" to address)).getInt("code"))

    /** [friend] asks (as a member for that moment) and [me] agrees: each now follows the other. Returns the friend's token. */
    private fun befriend(me: String, token: String, friend: String): String {
        // Membership is switched on only around setFriendApply and back off right after, so the
        // friend ends up a non-member.
        val ft = Server.login(friend)
        Server.stub.markMember(friend, 1)
        Server.call("setFriendApply", ft, Server.json("type" to 1, "phone" to me))
        Server.stub.markMember(friend, 0)
        // data is read as a single object, so this takes the id of the one application
        // getFriendsApply returns.
        val apply = Server.call("getFriendsApply", token).getJSONObject("data").getInt("id")
        Server.call("handleFriendsApply", token, Server.json("id" to apply, "type" to 1))
        return ft
    }

    /**
     * Raw bytes of the head_boy mipmap, read through the resources; use closes the stream.
     */
    private fun png() = RuntimeEnvironment.getApplication().resources.openRawResource(R.mipmap.head_boy).use { it.readBytes() }

    private fun shares(token: String) = Server.call("getSharePositionList", token).getJSONObject("data").getJSONArray("list")

    private fun mainActivity(): MainActivity = mainController().get()

    /**
     * Seven permissions are granted on the application shadow before the activity is built, and
     * the controller is returned so tests can pause and resume it.
     */
    private fun mainController(): ActivityController<MainActivity> {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CHANGE_WIFI_STATE, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
        return Robolectric.buildActivity(MainActivity::class.java).setup().also { idleFor(100) }
    }

    private fun tab(main: MainActivity, id: Int) {
        // Setting selectedItemId selects the item as a user tap would, running the navigation
        // listener; 100 ms of idling lets the fragment attach.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).selectedItemId = id
        idleFor(100)
    }

    /** Opens the Mine tab and taps the menu entry titled [title]. */
    private fun mineMenu(main: MainActivity, title: String) {
        tab(main, R.id.mineFragment)
        val rv = main.findViewById<RecyclerView>(R.id.rv_menu)
        // indexOfFirst gives -1 for a missing title, and findViewHolderForAdapterPosition then
        // returns null, so the !! below fails.
        val i = (rv.adapter as MineMenuAdapter).data.indexOfFirst { it.value == title }
        // Scrolling first makes the row laid out so its view holder exists to click.
        rv.scrollToPosition(i)
        idleFor(100)
        rv.findViewHolderForAdapterPosition(i)!!.itemView.performClick()
        idleFor(100)
    }

    /**
     * Recursive check for a TextView with exactly the text s anywhere under v.
     */
    private fun has(v: View, s: String): Boolean =
        (v is TextView && v.text.toString() == s) || (v is ViewGroup && (0 until v.childCount).any { has(v.getChildAt(it), s) })

    /**
     * Keeps only Marker overlays, leaving out polylines.
     */
    private fun markers(map: BaiduMap) = map.overlays.filterIsInstance<Marker>()

    /** Taps a date field of the track screen, steps the picker's [step] control and confirms. */
    private fun pickDate(locus: LocusDetailActivity, field: Int, step: String) {
        locus.findViewById<View>(field).performClick()
        val d = ShadowDialog.getLatestDialog()
        val picker = d.findViewById<View>(R.id.dateTimePickerView)
        val views = ArrayList<View>()
        // Collects views whose content description matches step; single requires exactly one
        // match, and confirming must close the dialog.
        picker.findViewsWithText(views, step, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        views.single().performClick()
        d.findViewById<View>(R.id.tv_determine).performClick()
        assertFalse(d.isShowing)
    }

    @Test fun mapTabShowsMeAndFriendsAndOpensTrack() {
        val me = Server.newPhone()
        val token = Server.loginInApp(me)
        val friend = Server.newPhone()
        // Both friends are made through befriend, so each follows this user in both directions.
        val ft = befriend(me, token, friend) // neither friend has uploaded an avatar
        val other = befriend(me, token, Server.newPhone())
        fix(ft, 30.58, 114.27, "武汉江汉路")
        fix(other, 39.90, 116.40, "天安门")
        // Set before MainActivity is built, so this is the position the map panel and
        // myLocationData must show.
        System.setProperty("stub.location", "31.23,121.47,上海人民广场")

        val ctl = mainController()
        val main = ctl.get()
        tab(main, R.id.mapFragment)
        val map = main.supportFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        val panel = map.requireView()
        // my fix, sent by the app from the location stand-in, is shown in the panel
        idleUntil { text(panel, R.id.tv_address) == "上海人民广场" }
        // The panel names this user rather than a masked phone while it shows the user's own fix.
        assertEquals("我", text(panel, R.id.tv_phone))
        val baidu = map.binding.mapView.map
        assertEquals(31.23, baidu.myLocationData.latitude, 1e-6)
        // paused, the map takes no fixes; resumed, it locates again
        ctl.pause()
        System.setProperty("stub.location", "31.24,121.48,外滩")
        idleFor(11_000)
        assertEquals(31.23, baidu.myLocationData.latitude, 1e-6)
        ctl.resume()
        idleUntil { baidu.myLocationData.latitude == 31.24 }
        val fuid = uid(ft).toString()
        // Marker titles are the friends' uid strings; set equality ignores order, and the size
        // check below also rules out a duplicate marker.
        idleUntil { markers(baidu).map { it.title }.toSet() == setOf(fuid, uid(other).toString()) }
        assertEquals(30.58, markers(baidu).single { it.title == fuid }.position.latitude, 1e-6)

        // the friend moves; the next reload (each fix of mine posts TAB_HOME) leaves one marker a friend, the friend's at the new place
        fix(ft, 30.60, 114.30, "汉口火车站")
        // Posting TAB_HOME by hand triggers the same reload as a fix of this user; the wait needs
        // two markers with the friend's at 30.60.
        LiveDataBus.get().with("TAB_HOME").postValue(true)
        idleUntil { markers(baidu).size == 2 && markers(baidu).any { it.title == fuid && it.position.latitude == 30.60 } }
        val marker = markers(baidu).single { it.title == fuid }
        assertEquals(114.30, marker.position.longitude, 1e-6)

        // performMarkerClick must report the click handled and fill the panel with the friend's
        // new address and masked phone.
        assertTrue(baidu.performMarkerClick(marker))
        assertEquals("汉口火车站", text(panel, R.id.tv_address))
        // First three digits, four asterisks, then the digits from index 7: a number such as
        // 13800138000 shows as 138****8000.
        assertEquals(friend.substring(0, 3) + "****" + friend.substring(7), text(panel, R.id.tv_phone))
        panel.findViewById<View>(R.id.ll_view_track).performClick()
        assertEquals(LocusDetailActivity::class.java.name, startedActivity(main))
        idleFor(10)
        // After the track link is tapped, MAP_UID must hold the friend's uid as a string, the
        // value LocusDetailActivity reads.
        assertEquals(fuid, LiveDataBus.get().with("MAP_UID").value)
    }

    @Test fun memberSeesFriendsTrackAndPicksDates() {
        val me = Server.newPhone()
        val token = Server.loginInApp(me)
        // This user is a member, so the track screen shows the member controls checked below.
        Server.stub.markMember(me, 1)
        val ft = befriend(me, token, Server.newPhone())
        fix(ft, 30.50, 114.30, "起点")
        fix(ft, 30.52, 114.33, "终点")
        // Set with value rather than postValue so it is already stored when the activity is
        // created below.
        LiveDataBus.get().with("MAP_UID").value = uid(ft).toString() // as the map panel and home rows post it
        System.setProperty("stub.location", "30.40,114.20")
        val locusCtl = Robolectric.buildActivity(LocusDetailActivity::class.java).setup()
        val locus = locusCtl.get()
        val map = locus.binding.mapView.map
        // Three overlays: the two fixes as markers, in the order they were sent, plus one polyline
        // through both points.
        idleUntil { map.overlays.size == 3 }
        assertEquals(listOf(30.50, 30.52), markers(map).map { it.position.latitude })
        assertEquals(2, map.overlays.filterIsInstance<Polyline>().single().points.size)
        assertEquals(View.VISIBLE, locus.findViewById<View>(R.id.iv_location).visibility)
        assertEquals(View.GONE, locus.findViewById<View>(R.id.ll_joinMembership).visibility)
        assertTrue(locus.findViewById<View>(R.id.tv_start_time).isClickable)
        val day = SimpleDateFormat("yyyy-MM-dd")
        // The start field defaults to today at 00:00 in yyyy-MM-dd form.
        assertEquals(day.format(Calendar.getInstance().time) + " 00:00", text(locus.window.decorView, R.id.tv_start_time))
        // confirming the picker untouched takes the date it shows
        locus.findViewById<View>(R.id.tv_end_time).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_determine).performClick()
        val t = Calendar.getInstance()
        // Calendar.MONTH is zero-based, hence the +1, and month and day are not zero-padded here,
        // unlike the yyyy-MM-dd format used for the start field.
        assertTrue(text(locus.window.decorView, R.id.tv_end_time).startsWith("${t[Calendar.YEAR]}-${t[Calendar.MONTH] + 1}-${t[Calendar.DAY_OF_MONTH]} "))

        // yesterday (at this time) to yesterday: no fixes in that range
        pickDate(locus, R.id.tv_start_time, "日-")
        pickDate(locus, R.id.tv_end_time, "日-")
        val y = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        val picked = "${y[Calendar.YEAR]}-${y[Calendar.MONTH] + 1}-${y[Calendar.DAY_OF_MONTH]} "
        assertTrue(text(locus.window.decorView, R.id.tv_end_time).startsWith(picked))
        // Tapping iv_location runs the query for the picked range, which holds no fixes, so every
        // overlay is removed.
        locus.findViewById<View>(R.id.iv_location).performClick()
        idleUntil { map.overlays.isEmpty() }
        assertTrue(text(locus.window.decorView, R.id.tv_start_time).startsWith(day.format(y.time)))

        // the screen's own position stops with it
        idleUntil { map.myLocationData?.latitude == 30.40 }
        locusCtl.pause().stop().destroy()
        System.setProperty("stub.location", "30.41,114.21")
        idleFor(7_000)
        assertEquals(30.40, map.myLocationData.latitude, 1e-6)
    }

    /**
     * This user is not a member and has two fixes of their own; the track comes from the Mine
     * menu.
     */
    @Test fun nonMemberOwnTrackFromMineShowsMembershipBanner() {
        val token = Server.loginInApp(Server.newPhone())
        fix(token, 30.50, 114.30, "A")
        fix(token, 30.51, 114.31, "B")
        val main = mainActivity()
        mineMenu(main, "我的轨迹")
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LocusDetailActivity::class.java.name, intent.component!!.className)
        // An empty MAP_UID makes the track screen show this user's own fixes.
        assertEquals("", LiveDataBus.get().with("MAP_UID").value)
        val locus = Robolectric.buildActivity(LocusDetailActivity::class.java, intent).setup().get()
        val map = locus.binding.mapView.map
        // Three overlays again: two markers and the polyline, with the later fix last at latitude
        // 30.51.
        idleUntil { map.overlays.size == 3 }
        assertEquals(30.51, markers(map).last().position.latitude, 1e-6)
        val banner = locus.findViewById<View>(R.id.ll_joinMembership)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals(View.VISIBLE, locus.findViewById<View>(R.id.tv_join_membership_tag1).visibility)
        assertEquals(View.GONE, locus.findViewById<View>(R.id.iv_location).visibility)
        // Non-members get the banner and tag, no iv_location, and date fields that cannot be
        // clicked; the banner leads to MemberMoneyActivity.
        assertFalse(locus.findViewById<View>(R.id.tv_start_time).isClickable)
        assertFalse(locus.findViewById<View>(R.id.tv_end_time).isClickable)
        banner.performClick()
        assertEquals(MemberMoneyActivity::class.java.name, startedActivity(locus))
    }

    @Test fun mineOpensLocationSettings() {
        Server.loginInApp(Server.newPhone())
        val main = mainActivity()
        mineMenu(main, "设置定位权限")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // rl_go_setting must start an intent whose action is ACTION_LOCATION_SOURCE_SETTINGS and
        // dismiss the dialog.
        dialog.findViewById<View>(R.id.rl_go_setting).performClick()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).nextStartedActivity.action)
        assertFalse(dialog.isShowing)
    }

    /** The share view model as its screens would have it: scoped to an MVVM activity and bound to its view. */
    private fun shareVm(host: PositionRecordActivity) =
        ViewModelProvider(host).get(WeChatPositionPacketViewModel::class.java).also { it.init(host.binding.root) }

    /**
     * Built with no intent; shareVm attaches its view model to this activity.
     */
    private fun records() = Robolectric.buildActivity(PositionRecordActivity::class.java).setup().get()

    @Test fun nonMemberShareIsRefused() {
        val token = Server.loginInApp(Server.newPhone())
        val vm = shareVm(records())
        // Type 3 with an empty number and no image; a non-member gets a toast and a dialog with
        // text_unlocking, no result is posted and the server records no share.
        vm.getSharePosition(3, "", "我在这里", "", "")
        idleUntil { lastToast() == "该功能需开通会员后使用" }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertNotNull(dialog.findViewById<View>(R.id.text_unlocking))
        assertNull(vm.sharePhoneInfoData.value)
        assertEquals(0, shares(token).length())
    }

    @Test fun memberSharesPositionWithPicture() {
        val me = Server.newPhone()
        val token = Server.loginInApp(me)
        Server.stub.markMember(me, 1)
        val vm = shareVm(records())
        // The picture is written to the cache directory so uploadImg gets a real file path.
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "pick.png").apply { writeBytes(png()) }
        vm.uploadImg(file.path)
        idleUntil { vm.upImgUrl.value != null }
        // The first URL of the upload result is passed into the share and must come back unchanged
        // in the server row's image field.
        val url = vm.upImgUrl.value!!.url[0]
        vm.getSharePosition(3, "", "我在这里", url, "")
        idleUntil { vm.sharePhoneInfoData.value != null }
        // A further 10 ms lets the POSITIONSUCCESS value reach the bus after sharePhoneInfoData is
        // set.
        idleFor(10)
        assertEquals(true, LiveDataBus.get().with("POSITIONSUCCESS").value)
        val row = shares(token).getJSONObject(0)
        assertEquals("我在这里", row.getString("message"))
        assertEquals(url, row.getString("image"))
        assertTrue(url.startsWith("/uploads/"))
    }

    @Test fun memberConfirmsPhoneShare() {
        val me = Server.newPhone()
        val token = Server.loginInApp(me)
        Server.stub.markMember(me, 1)
        val to = Server.newPhone()
        val vm = shareVm(records())
        // Type 1 sends the share to the phone number in to.
        vm.getSharePosition(1, to, "来找我", "", "")
        idleUntil { vm.sharePhoneInfoData.value != null }
        // messageId is taken from the server's first share row before the confirmation, which uses
        // it.
        vm.messageId = shares(token).getJSONObject(0).getInt("id").toString()
        // Reset to false first, so the wait below cannot pass on a true left from earlier.
        LiveDataBus.get().with("PHONEPOSITIONSUCCESS").value = false
        vm.surePhoneData()
        idleUntil { LiveDataBus.get().with("PHONEPOSITIONSUCCESS").value == true }
        // The stub's SMS log must hold a message to that phone with a /share/ link carrying the
        // message id.
        assertTrue(Server.stub.smsLog().any { it.startsWith("$to: ") && it.contains("/share/" + vm.messageId) })
    }

    @Test fun recordsFromMineWithUnreadDetailDeleteAndRefund() {
        val me = Server.newPhone()
        val token = Server.loginInApp(me)
        Server.stub.markMember(me, 1)
        // Creates a share straight on the server and returns its data object, which holds id and
        // url.
        fun share(type: Int, money: String) =
            Server.call("sharePosition", token, Server.json("type" to type, "number" to "", "message" to "m", "image" to "", "money" to money))
                .getJSONObject("data")
        val seen = share(3, "")
        val red = share(2, "5")
        // A plain GET of the share URL marks that share viewed, which its row reflects below.
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(seen.getString("url")).build()).execute().close() // someone opens the link

        // J20: the unread count, asked by the map view model
        val mapDetail = Robolectric.buildActivity(MapDetailActivity::class.java).setup().get()
        // The unread-count load must answer with a non-null value; its content is not checked.
        mapDetail.viewmodel.loadShareNumberData()
        idleUntil { mapDetail.viewmodel.shareNumberData.value != null }

        val main = mainActivity()
        mineMenu(main, "定位记录")
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PositionRecordActivity::class.java.name, intent.component!!.className)
        val rec = Robolectric.buildActivity(PositionRecordActivity::class.java, intent).setup().get()
        val rv = rec.findViewById<RecyclerView>(R.id.rv_position_record)
        // The later share, red, is row 0 both here and in the server list, and seen is row 1.
        idleUntil { rv.childCount == 2 }
        val (r0, r1) = (0..1).map { rv.getChildAt(it) }
        // Row 0 shows the amount 5 and a state label, with text_red_is hidden; row 1 shows the
        // viewed label with text_red_is visible.
        assertEquals("位置红包 ￥5", text(r0, R.id.text_content))
        assertEquals("未领取", text(r0, R.id.text_state))
        assertEquals(View.GONE, r0.findViewById<View>(R.id.text_red_is).visibility)
        assertEquals("已查看", text(r1, R.id.text_state))
        assertEquals(View.VISIBLE, r1.findViewById<View>(R.id.text_red_is).visibility)

        val vm = shareVm(rec)
        vm.getPositionDetail(seen.getInt("id"))
        idleUntil { vm.getPositionDetailListData.value != null }
        // Opening the detail of the seen share sets is_read to 1 on the server.
        assertEquals(1, shares(token).getJSONObject(1).getInt("is_read"))

        vm.applyRedDetail(red.getInt("id"))
        // The refund of the unpaid red share is refused with a toast and applyData stays null.
        idleUntil { lastToast() == "红包未支付，无需退款" }
        assertNull(vm.applyData.value)

        vm.delPositionDetail(red.getInt("id"))
        // Deleting the red share sets delData to 1, shows a toast, posts POSITION_LIST true and
        // leaves only the seen share on the server.
        idleUntil { vm.delData.value == 1 }
        assertEquals("删除成功", lastToast())
        assertEquals(true, LiveDataBus.get().with("POSITION_LIST").value)
        val left = shares(token)
        assertEquals(1, left.length())
        assertEquals(seen.getInt("id"), left.getJSONObject(0).getInt("id"))
    }

    @Test fun mapDetailShowsPostedPosition() {
        Server.loginInApp(Server.newPhone())
        // MAP_POSITION is set before the activity is built, so it can read the position on
        // creation.
        LiveDataBus.get().with("MAP_POSITION").value = PositionMapBean().apply { latitude = 30.6; longitude = 114.3 }
        val detail = Robolectric.buildActivity(MapDetailActivity::class.java).setup().get()
        val map = detail.binding.mapView.map
        // Exactly one marker, at the posted point, with the map centred there at zoom 20.
        val m = markers(map).single()
        assertEquals(30.6, m.position.latitude, 1e-9)
        assertEquals(114.3, m.position.longitude, 1e-9)
        assertEquals(20f, map.mapStatus.zoom)
        assertEquals(30.6, map.mapStatus.target.latitude, 1e-9)
    }

    @Test fun positionTabWhenConfigSaysMap1() {
        Server.loginInApp(Server.newPhone())
        // With is_map set to 1 the position tab must become visible and the map tab hidden.
        Server.stub.setConfig("is_map", 1)
        try {
            val main = mainActivity()
            val nav = main.findViewById<BottomNavigationView>(R.id.bottom_navigation_view)
            idleUntil { nav.menu.findItem(R.id.positionFragment).isVisible }
            assertFalse(nav.menu.findItem(R.id.mapFragment).isVisible)
            tab(main, R.id.positionFragment)
            val f = main.supportFragmentManager.fragments.filterIsInstance<PositionFragment>().single()
            assertTrue(f.isVisible)
            // The PositionFragment's view tree must contain a TextView with exactly that text.
            assertTrue(has(f.requireView(), "位置"))
        } finally {
            // Restored to 2 in finally so a failing assertion does not leave is_map at 1 for later
            // tests.
            Server.stub.setConfig("is_map", 2)
        }
    }
}
