/*
 * Robolectric tests of the app's start-up and main-screen flows against the stub server: the
 * launcher's routing through the splash or straight on, the install record, remote config applied
 * to tabs and globals, location reporting and its refusal dialogs, the update dialog, the WeChat
 * float and the double-Back exit. setUp clears leftover static state and the stub's settings
 * before each test. Each test then seeds the server with a config, a version or a logged-in user
 * before it builds activities. Delays are checked by advancing the paused main looper's virtual
 * clock, while server replies arrive on real threads and are awaited with idleUntil.
 */
package com.qr.trace

import android.Manifest
import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import com.qr.trace.app.MyApplication
import com.qr.trace.ui.LauncherActivity
import com.qr.trace.ui.LoginActivity
import com.qr.trace.ui.MainActivity
import com.qr.trace.ui.SecondActivity
import com.qr.trace.ui.tab.home.HomeFragment
import com.qr.trace.ui.tab.map.MapFragment
import com.qr.trace.ui.tab.mine.MineFragment
import com.qr.trace.ui.tab.position.PositionFragment
import com.qr.trace.ui.tab.shop.ShopFragment
import com.qr.trace.uitls.DialogHelperX
import com.qr.xcy.mvvm_frame.base.BaseAppGlobals
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.tencent.mmkv.MMKV
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** Every text shown in a view tree. */
private fun texts(v: View): List<String> = when {
    // A hidden view contributes nothing, and neither does its subtree, so only texts a user could
    // see are listed.
    v.visibility != View.VISIBLE -> emptyList()
    v is TextView -> listOf(v.text.toString())
    // Depth-first in child order, so the texts come out in layout order.
    v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
    else -> emptyList()
}

/** Uploads a small solid-colour PNG as [token]'s user and returns its server path (e.g. /uploads/3.png). */
fun uploadSplashPng(token: String, rgb: Int, w: Int = 90, h: Int = 160): String {
    // TYPE_INT_RGB has no alpha, so every pixel keeps exactly the given colour.
    val img = BufferedImage(w, h, BufferedImage.TYPE_INT_RGB)
    for (x in 0 until w) for (y in 0 until h) img.setRGB(x, y, rgb)
    // The image is encoded to PNG in memory and never touches disk.
    val png = ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    val body = MultipartBody.Builder().setType(MultipartBody.FORM)
        .addFormDataPart("file", "splash.png", png.toRequestBody("image/png".toMediaType())).build()
    // The reply's data.url is an array, and its first entry is a path relative to the server root,
    // so callers prepend Server.stub.root().
    return Server.call("uploadImage", token, body).getJSONObject("data").getJSONArray("url").getString(0)
}

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * A getter, so every access fetches the default MMKV instance when it is used rather than when
     * the test object is built.
     */
    private val mmkv get() = MMKV.defaultMMKV()
    /**
     * The set granted before MainActivity is built whenever a test wants the location path to go
     * ahead instead of being refused.
     */
    private val perms = arrayOf(Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.CHANGE_WIFI_STATE,
        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)

    @Before fun setUp() {
        resetStatics()
        Server.stub.resetSettings()
        // The float flag and WeChat id are globals that would otherwise carry over from an earlier
        // test; mainAppliesRemoteConfig checks that the config refills wechatText.
        BaseAppGlobals.hideFloatStatus = true
        BaseAppGlobals.wechatText = ""
    }

    @After fun tearDown() {
        Server.stub.resetSettings()
        // With the property cleared, a later test gets no location fix until it sets one.
        System.clearProperty("stub.location")
    }

    /**
     * Each call logs in a new phone, so that user's server data starts empty. It returns the
     * controller so tests can drive pause and resume.
     */
    private fun main(grant: Boolean = true): ActivityController<MainActivity> {
        Server.loginInApp(Server.newPhone())
        if (grant) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*perms)
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so each call yields the
     * next started activity, or null.
     */
    private fun next(a: Activity): Intent? = shadowOf(a).nextStartedActivity

    private fun launch(): LauncherActivity {
        val l = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Returns only once the launcher has started its next screen, so whatever it does on start
        // has run by then.
        idleUntil { startedActivity(l) != null }
        return l
    }

    // J1: a config with index_screen opens the splash; it counts screen_second down, then opens Login.
    @Test fun launcherShowsSplashWithCountdownThenLogin() {
        // The upload needs a token, so a throwaway user is logged in; the stub root is prepended
        // to make the path a full URL.
        val img = Server.stub.root() + uploadSplashPng(Server.login(Server.newPhone()), 0x3366CC)
        Server.stub.setConfig("index_screen", img)
        val l = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        var started: String? = null
        // startedActivity consumes the intent, so it is captured here instead of being read a
        // second time.
        idleUntil { started = startedActivity(l); started != null }
        assertEquals(SecondActivity::class.java.name, started)
        assertTrue(l.isFinishing)
        // Robolectric does not follow started intents, so the splash activity is built by hand.
        val s = Robolectric.buildActivity(SecondActivity::class.java).setup().get()
        // idleFor(0) runs the tasks due at the current virtual time, which lets the first
        // countdown tick draw "2s".
        idleFor(0)
        assertEquals("2s", s.binding.textNumber.text.toString())
        idleFor(1000)
        assertEquals("1s", s.binding.textNumber.text.toString())
        assertNull(startedActivity(s))
        // The image arrives on a network thread. Waiting for the drawable means the final tick is
        // checked with the splash already shown.
        idleUntil { s.binding.imgSplsh.drawable != null }
        idleFor(1000)
        // One more virtual second after "1s" ends the countdown and opens Login.
        assertEquals(LoginActivity::class.java.name, startedActivity(s))
        assertTrue(s.isFinishing)

        // Back during the countdown: the splash closes and opens nothing later
        val back = Robolectric.buildActivity(SecondActivity::class.java).setup()
        idleFor(0)
        // finish and destroy both happen before the countdown ends; 3000 virtual ms is well past
        // its end, so a null here shows nothing fires after the splash is gone.
        back.get().finish()
        back.pause().stop().destroy()
        idleFor(3000)
        assertNull(startedActivity(back.get()))
    }

    // J1: no index_screen and a stored login: the launcher waits its 3 s and opens Main.
    @Test fun launcherWithoutSplashOpensMainWhenLoggedIn() {
        Server.loginInApp(Server.newPhone())
        val l = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Waits for the config reply, which carries no index_screen after resetSettings, so the
        // splash branch is not taken.
        idleUntil { l.viewmodel.getConfigData.value != null }
        // The two checks bracket the delayed start: nothing after 1500 more virtual ms, Main after
        // another 600.
        idleFor(1500)
        assertNull(startedActivity(l))
        idleFor(600)
        assertEquals(MainActivity::class.java.name, startedActivity(l))
    }

    // J2: update_type 0 on a first run, 1 after an upgrade, nothing while the stored version is current.
    @Test fun installRecordOnFirstRunAndAfterUpgradeOnly() {
        // Counts the installs before a launch and returns the newest new one, or null when the
        // launch sent none.
        fun record(): JSONObject? {
            val before = Server.stub.installs().size
            launch()
            return Server.stub.installs().drop(before).lastOrNull()?.let(::JSONObject)
        }
        val first = record()!!
        assertEquals(0, first.getInt("update_type"))
        assertEquals("1.0.0", first.getString("version_name"))
        assertEquals("android", first.getString("terminal"))
        // The first launch stores 1 under VERSION, and that stored value is what the next launch
        // compares against.
        assertEquals(1, mmkv.getInt("VERSION", -1))
        assertNull(record())
        // Lowering the stored value to 0 makes the next launch treat itself as an upgrade, so it
        // reports update_type 1 and writes 1 back.
        mmkv.putInt("VERSION", 0)
        assertEquals(1, record()!!.getInt("update_type"))
        assertEquals(1, mmkv.getInt("VERSION", -1))
    }

    // J7 (and J9's quiet case): the config sets price, shop flag, red flag, tabs and the WeChat float.
    @Test fun mainAppliesRemoteConfig() {
        Server.stub.setConfig("red_service", 250)
        Server.stub.setConfig("is_red", 1)
        Server.stub.setConfig("weixin_service", "kefu_007")
        val a = main().get()
        // Waits on the activity's dialog state before reading the effects of the config reply.
        idleUntil { a.isShowingDialog() }
        val menu = a.binding.bottomNavigationView.menu
        // is_map and is_shop are left unset here, which leaves the map tab shown and the position
        // and shop tabs hidden.
        assertTrue(menu.findItem(R.id.mapFragment).isVisible)
        assertFalse(menu.findItem(R.id.positionFragment).isVisible)
        assertFalse(menu.findItem(R.id.shopFragment).isVisible)
        // red_service 250 becomes PRICE 2.5, so the app divides the value by 100.
        assertEquals(2.5, MyApplication.PRICE, 1e-9)
        assertEquals(0, MyApplication.ISSHOP)
        assertEquals(1, mmkv.getInt("isRed", 0))
        assertEquals("kefu_007", BaseAppGlobals.wechatText)
        assertTrue("微信客服" in texts(a.window.decorView))
        idleUntil { a.viewmodel.getVersionData.value != null }
        // The stub's version is not newer than 1.0.0, so once the version reply has been handled
        // no alert dialog exists.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    // Bottom navigation: tabs the config shows switch the fragments; reselecting posts the refresh keys.
    @Test fun bottomNavigationSwitchesTabsAndReselectRefreshes() {
        Server.stub.setConfig("is_map", 1)
        Server.stub.setConfig("is_shop", 1)
        val c = main()
        val a = c.get()
        val nav = a.binding.bottomNavigationView
        idleUntil { nav.menu.findItem(R.id.shopFragment).isVisible }
        assertFalse(nav.menu.findItem(R.id.mapFragment).isVisible)
        assertEquals(1, MyApplication.ISSHOP)
        // Clicks the menu item, allows 100 virtual ms for the fragment transaction, and returns
        // the one unhidden fragment in fl_main. single throws if that count is not exactly one, so
        // each tap also checks that the other tabs are hidden.
        fun tap(id: Int): Class<*> {
            nav.findViewById<View>(id).performClick()
            idleFor(100)
            return a.supportFragmentManager.fragments.single { it.id == R.id.fl_main && !it.isHidden }.javaClass
        }
        assertEquals(PositionFragment::class.java, tap(R.id.positionFragment))
        assertEquals(ShopFragment::class.java, tap(R.id.shopFragment))
        assertEquals(MineFragment::class.java, tap(R.id.mineFragment))
        val posts = mutableListOf<String>()
        val home = Observer<Any> { posts += "TAB_HOME" }
        val mine = Observer<Any> { posts += "TAB_MINE" }
        LiveDataBus.get().with("TAB_HOME").observeForever(home)
        LiveDataBus.get().with("TAB_MINE").observeForever(mine)
        // observeForever hands over a value the bus already holds, so the list is cleared to count
        // only posts caused by the taps below.
        posts.clear()
        tap(R.id.mineFragment)
        assertEquals(listOf("TAB_MINE"), posts)
        // Switching to Home posts nothing; only reselecting the current tab posts its key.
        assertEquals(HomeFragment::class.java, tap(R.id.homeFragment))
        tap(R.id.homeFragment)
        assertEquals(listOf("TAB_MINE", "TAB_HOME"), posts)
        // The observers are removed so they cannot record posts made after this point.
        LiveDataBus.get().with("TAB_HOME").removeObserver(home)
        LiveDataBus.get().with("TAB_MINE").removeObserver(mine)
        Server.stub.setConfig("is_map", 2)
        Server.stub.setConfig("is_shop", 0)
        // pause and resume make the activity fetch the config again: is_map 2 now shows the map
        // tab, and is_shop 0 hides the shop tab.
        c.pause().resume()
        idleUntil { nav.menu.findItem(R.id.mapFragment).isVisible }
        assertFalse(nav.menu.findItem(R.id.positionFragment).isVisible)
        assertFalse(nav.menu.findItem(R.id.shopFragment).isVisible)
        assertEquals(MapFragment::class.java, tap(R.id.mapFragment))
    }

    // J8: with the permissions granted, each fix goes to setUserLocation and the home list reloads.
    @Test fun locationFixesReachServerAndRefreshHomeList() {
        val phone = Server.newPhone()
        // Built without main() so the token stays at hand for the server query below.
        val token = Server.loginInApp(phone)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*perms)
        val a = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { "未知位置" in texts(a.window.decorView) }
        // The property holds latitude, longitude and address separated by commas, as the asserts
        // below read them back from the server.
        System.setProperty("stub.location", "30.5928,114.3055,武汉市江岸区")
        idleUntil { "武汉市江岸区" in texts(a.window.decorView) }
        // The first entry of the friends location list is the user's own, which is why friendUids
        // drops it.
        val me = Server.call("getFriendsLocationData", token).getJSONArray("data").getJSONObject(0)
        assertEquals("30.5928", me.getString("latitude"))
        assertEquals("114.3055", me.getString("longitude"))
        assertEquals("武汉市江岸区", me.getString("address"))
    }

    // J8 refused paths: permissions denied -> go-to-settings dialog; GPS off -> toast and GPS dialog.
    @Test fun locationDeniedOrGpsOffShowsItsDialogs() {
        val a = main(grant = false).get()
        idleUntil { shadowOf(a).lastRequestedPermission != null }
        val req = shadowOf(a).lastRequestedPermission
        // The denial is fed back through the activity's own result callback, with every requested
        // permission denied.
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions,
            IntArray(req.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // The settings dialog is held statically on DialogHelperX, so it is read from there rather
        // than from the activity.
        idleUntil { DialogHelperX.goSettingsDialog?.isShowing == true }
        DialogHelperX.goSettingsDialog!!.findViewById<View>(R.id.rl_go_setting).performClick()
        val settings = next(a)!!
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + a.packageName, settings.dataString)

        val lm = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // With both providers off, the GPS check fails even though the second main() grants every
        // permission.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)
        val b = main().get()
        idleUntil { b.permissionDialog != null }
        assertEquals("系统检测到未开启GPS定位服务", lastToast())
        val d = b.permissionDialog!!
        assertEquals("手机GPS未开启", d.findViewById<TextView>(R.id.tv_title).text.toString())
        d.findViewById<View>(R.id.tv_agree).performClick()
        val gps = next(b)!!
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, gps.action)
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // GPS is switched on before the result is delivered; the activity then closes its dialog
        // and sets isOpenGps.
        shadowOf(b).receiveResult(gps, Activity.RESULT_OK, null)
        assertFalse(d.isShowing)
        assertTrue(b.isOpenGps)
    }

    // J9: a newer version on the server shows the update dialog; is_force 1 makes it unskippable.
    @Test fun newerVersionShowsUpdateDialogForcedWhenAsked() {
        // The second argument is is_force; 1 makes the dialog non-cancelable.
        Server.stub.setVersion("1.0.1", 1)
        main()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        val forced = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("有新版本啦!", forced.title.toString())
        assertTrue(forced.message.toString().contains("1.0.1"))
        assertFalse(forced.isCancelable)
        // Clears the latest dialog, so the next wait sees only a dialog raised by the second
        // activity.
        ShadowDialog.reset()
        Server.stub.setVersion("1.1", 0) // newer than 1.0.0, part by part
        main()
        idleUntil { ShadowAlertDialog.getLatestAlertDialog() != null }
        // is_force 0 leaves the dialog cancelable.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).isCancelable)
    }

    // J10: the WeChat float copies the id and opens the dialog; "open WeChat" needs WeChat installed.
    @Test fun wechatFloatCopiesIdAndOpensWechat() {
        Server.stub.setConfig("weixin_service", "kefu_007")
        val a = main().get()
        idleUntil { a.isShowingDialog() }
        // Each click copies the id to the clipboard again and opens a new dialog, so both presses
        // below get fresh checks.
        fun open(): View {
            a.window.decorView.findViewById<View>(R.id.ly_wechat).performClick()
            val cm = a.getSystemService(ClipboardManager::class.java)
            assertEquals("kefu_007", cm.primaryClip!!.getItemAt(0).text.toString())
            val d = ShadowDialog.getLatestDialog()
            assertTrue(d.isShowing)
            assertEquals("微信号：kefu_007", d.findViewById<TextView>(R.id.text_number).text.toString())
            return d.findViewById(R.id.text_open_wechat)
        }
        open().performClick()
        assertEquals("您没有安装微信，请先安装", lastToast())
        // Without WeChat installed, the app only shows a toast and starts nothing.
        assertNull(next(a))
        // Registering a PackageInfo under that name with the shadow package manager makes the app
        // see WeChat as installed.
        shadowOf(a.packageManager).installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        open().performClick()
        assertEquals("com.tencent.mm.ui.LauncherUI", next(a)!!.component!!.className)
    }

    // J11: Back shows the hint; a second Back within 1 s closes every activity, a later one only hints again.
    @Test fun backTwiceWithinTheTimeExits() {
        val a = main().get()
        fun back() = a.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        back()
        assertEquals("再按一次退出程序", lastToast())
        val shown = ShadowToast.shownToastCount()
        Thread.sleep(1100) // the app times the presses with System.currentTimeMillis
        back()
        // The sleep takes real time past the 1 s window, so this press counts as a first press
        // again: one more toast and no finish.
        assertEquals(shown + 1, ShadowToast.shownToastCount())
        assertFalse(a.isFinishing)
        back()
        assertTrue(a.isFinishing)
    }
}
