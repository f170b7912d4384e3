/*
 * Drives the Mine tab inside MainActivity and the screens it opens: profile and membership
 * display, menu routing, partner links, nickname and avatar editing, membership purchase, the
 * membership web page, the shop tab and app sharing. openMine builds MainActivity, switches the
 * bottom navigation to Mine, waits for the profile phone to show, and drains the intents fired
 * during start-up, so each later check sees only the intent from the tap under test. Users are
 * created and logged in through Server before the activity is built. Results are checked in the
 * views, by calling the server again, and in MMKV.
 */
package com.qr.trace

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.qr.trace.app.BASE_URL_HEAD
import com.qr.trace.app.MyApplication
import com.qr.trace.app.vipMembershipPurchaseAndUseAgreement_url
import com.qr.trace.app.vip_url
import com.qr.trace.ui.MainActivity
import com.qr.trace.ui.tab.map.LocusDetailActivity
import com.qr.trace.ui.tab.mine.InfoAvtivity
import com.qr.trace.ui.tab.mine.MemberMoneyActivity
import com.qr.trace.ui.tab.mine.MineFragment
import com.qr.trace.ui.tab.mine.QuestionActivity
import com.qr.trace.ui.tab.mine.UseActivity
import com.qr.trace.ui.tab.position.PositionRecordActivity
import com.qr.trace.ui.tab.shop.ShopFragment
import com.qr.trace.ui.tab.sos.HelpActivity
import com.qr.xcy.mvvm_frame.ui.PayWebActivity
import com.qr.xcy.mvvm_frame.ui.WebActivity
import com.qr.xcy.mvvm_frame.utils.AppManager
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.tencent.mmkv.MMKV
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

/** Mine tab (J34–J37, J40, J41, J47) from the tab itself, against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()
    /**
     * Set by openMine or by the shop test. main reads through it, so using main before either has
     * run throws.
     */
    private lateinit var ctl: ActivityController<MainActivity>
    private val main get() = ctl.get()

    @Before fun server() { Server.stub; resetStatics() }

    /**
     * LiveData keeps its last value, so a true left on HomeOne or HomeShop after one test would
     * reach the next test's observers. They are reset to false after every test.
     */
    @After fun resetBus() {
        LiveDataBus.get().with("HomeOne").value = false
        LiveDataBus.get().with("HomeShop").value = false
    }

    private fun openMine(): MineFragment {
        ctl = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Selecting the menu item switches tabs the same way a user tap on the bottom bar does.
        main.binding.bottomNavigationView.selectedItemId = R.id.mineFragment
        idleFor(100)
        val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
        // The profile loads from the server, and a non-empty phone text shows that the first load
        // has finished.
        idleUntil { mine.binding.textPhone.text.isNotEmpty() }
        while (shadowOf(main).nextStartedActivity != null) Unit // the start's own requests (permissions)
        return mine
    }

    /**
     * Lays the list out 6000 px tall so every row exists before taking row i. The !! throws if row
     * i was not created.
     */
    private fun row(rv: RecyclerView, i: Int): View {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 6000)
        return rv.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun tapMenu(mine: MineFragment, title: String) {
        // Finds the entry by its title, not its position, so a change in menu order moves the tap
        // with it. The entries are looked up in the adapter data, not in the views.
        val i = mine.mAdapter.data.indexOfFirst { it.value == title }
        assertTrue("menu has $title", i >= 0)
        if (title == "我的轨迹" || title == "设置定位权限") Thread.sleep(510) // their double-click guard reads the real clock
        row(mine.binding.rvMenu, i).performClick()
        idleFor(100)
    }

    /**
     * Builds cls with no intent, so the page reads its URL and title from the bus. Returns the
     * pair (last loaded URL, title text).
     */
    private fun web(cls: Class<out Activity>): Pair<String?, String> {
        val a = Robolectric.buildActivity(cls).setup().get()
        idleFor(100)
        return shadowOf(a.findViewById<WebView>(R.id.webView)).lastLoadedUrl to a.findViewById<TextView>(R.id.tv_title).text.toString()
    }

    private fun userInfo(token: String) = Server.call("getUserInfo", token).getJSONObject("data")

    @Test fun profileShowsMembership() {
        val phone = Server.newPhone()
        val token = Server.loginInApp(phone)
        val b = openMine().binding
        // The phone is masked as its first three digits, four stars and its last four, e.g.
        // 13800138000 → 138****8000.
        assertEquals(phone.take(3) + "****" + phone.takeLast(4), b.textPhone.text.toString())
        assertEquals("普通用户", b.tvVipType.text.toString())
        assertEquals("立即开通", b.tvOpenTitle.text.toString())
        assertEquals("解锁后享用更多使用权利", b.tvValidPeriod.text.toString())

        Server.stub.markMember(phone, 1)
        // a reload asked for while offline does not stop the ones after the network is back
        val cm = main.getSystemService(ConnectivityManager::class.java)
        val online = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(null)
        main.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idleFor(100)
        ctl.pause().resume()
        shadowOf(cm).setActiveNetworkInfo(online)
        main.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idleFor(100)
        ctl.pause().resume()
        idleUntil { b.tvOpenTitle.text == "立即续费" }
        assertEquals("VIP会员", b.tvVipType.text.toString())
        assertEquals("到期时间：" + userInfo(token).getString("member_time"), b.tvValidPeriod.text.toString())
        // The loaded profile is also kept in MMKV under IS_VIP and PHONE, which later screens
        // read.
        assertEquals(1, MMKV.defaultMMKV().getInt("IS_VIP", 0))
        assertEquals(phone, MMKV.defaultMMKV().getString("PHONE", ""))
    }

    @Test fun menuGridRoutesEachEntry() {
        Server.loginInApp(Server.newPhone())
        val mine = openMine()
        // Each title must start exactly this activity. startedActivity(main) is compared with the
        // class name after each tap.
        val routes = mapOf("我的轨迹" to LocusDetailActivity::class.java, "使用教程" to UseActivity::class.java,
            "定位记录" to PositionRecordActivity::class.java, "客服" to QuestionActivity::class.java, "SOS求助" to HelpActivity::class.java)
        for ((title, cls) in routes) {
            tapMenu(mine, title)
            assertEquals(title, cls.name, startedActivity(main))
        }
        // The location-permission entry opens a dialog. Its go-setting button starts the system
        // location source settings for a result.
        tapMenu(mine, "设置定位权限")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rl_go_setting).performClick()
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(main).nextStartedActivityForResult.intent.action)

        // This entry starts no activity; it switches the bottom navigation back to the home tab.
        tapMenu(mine, "我关心的人")
        assertEquals(R.id.homeFragment, main.binding.bottomNavigationView.selectedItemId)
    }

    @Test fun partnerEntriesOpenInAppOrInBrowser() {
        Server.loginInApp(Server.newPhone())
        val mine = openMine()
        // The partner entry is added to the menu only after the server answers, so the test waits
        // for it before tapping.
        idleUntil { mine.mAdapter.data.any { it.value == "合作伙伴" } }
        // The cooperation entry opens inside the app. WebActivity then shows the cooperation page
        // with an empty title.
        tapMenu(mine, "商务合作")
        assertEquals(WebActivity::class.java.name, startedActivity(main))
        assertEquals(Server.stub.root() + "/page/cooperation" to "", web(WebActivity::class.java))

        // With no activity able to handle an http VIEW intent, the partner entry only shows a
        // toast.
        tapMenu(mine, "合作伙伴")
        assertEquals("链接错误或无浏览器", lastToast())
        // Registers an activity under a made-up component that accepts ACTION_VIEW on http, so the
        // second tap has somewhere to go.
        val browser = ComponentName("org.browser", "org.browser.Main")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("http") })
        tapMenu(mine, "合作伙伴")
        // The link is wrapped in a chooser with its own title. The inner intent carries the
        // partner page URL.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("请选择浏览器", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        assertEquals(Uri.parse(Server.stub.root() + "/page/partner"), chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.data)
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the run command renders; pictures are read through the native decoder
    @Test fun editNicknameAndAvatar() {
        val phone = Server.newPhone()
        val token = Server.loginInApp(phone)
        val mine = openMine()
        mine.binding.tvNickname.performClick()
        assertEquals(InfoAvtivity::class.java.name, startedActivity(main))
        idleFor(100)
        // Permissions are granted before InfoAvtivity is built, so tapping the head image goes
        // straight to the content picker.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        val info = Robolectric.buildActivity(InfoAvtivity::class.java).setup().get()
        // With no nickname set yet, the name field starts with the masked phone shown on the Mine
        // tab.
        assertEquals(mine.binding.textPhone.text.toString(), info.binding.etName.text.toString())

        info.binding.imgHead.performClick()
        idleFor(100)
        val pick = shadowOf(info).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        val png = File(app.filesDir, "head.png")
        // Answers the picker with an 8×8 PNG written to a file URI. The activity then uploads it
        // and fills imgHeadUrl with the server's URL.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png.outputStream())
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        idleUntil { info.imgHeadUrl.isNotEmpty() }
        assertTrue(info.imgHeadUrl, info.imgHeadUrl.startsWith(BASE_URL_HEAD + "/uploads/"))
        // Fetches the uploaded avatar over the network to check that the server really serves it.
        assertTrue(URL(info.imgHeadUrl).readBytes().isNotEmpty())

        info.binding.etName.setText("小明")
        info.binding.textKeep.performClick()
        idleUntil { lastToast() == "修改成功" }
        val u = userInfo(token)
        assertEquals("小明", u.getString("nickname"))
        assertEquals(info.imgHeadUrl, u.getString("avatar"))

        // Pausing and resuming MainActivity makes Mine reload the profile, which now shows the
        // nickname and stores the avatar in MMKV.
        ctl.pause().resume()
        idleUntil { mine.binding.textPhone.text == "小明" }
        assertEquals(info.imgHeadUrl, MMKV.defaultMMKV().getString("AVATAR", ""))
    }

    @Test fun nonMemberPurchaseStaysUnpaid() {
        val token = Server.loginInApp(Server.newPhone())
        LiveDataBus.get().with("TAB_MINE").value = true // an earlier payment's true does not close the screen
        val act = Robolectric.buildActivity(MemberMoneyActivity::class.java).setup().get()
        val rv = act.binding.rvMemberMoney
        // The plans arrive from the server. Row 1 is the yearly plan, which the pay dialog prices
        // at 198.
        idleUntil { rv.adapter!!.itemCount == 2 }
        assertEquals("年度会员", row(rv, 1).findViewById<TextView>(R.id.tv_title).text.toString())
        row(rv, 1).performClick()
        act.onClick(act.binding.tvUnlockNow)
        val pay = ShadowDialog.getLatestDialog()
        assertTrue(pay.isShowing)
        assertEquals("年度会员", pay.findViewById<TextView>(R.id.tv_vip_type).text.toString())
        assertEquals("198", pay.findViewById<TextView>(R.id.tv_money).text.toString())

        // The first pay option asks the server for an order whose prepay id starts with "wx".
        pay.findViewById<View>(R.id.ll_wx).performClick()
        idleUntil { act.viewmodel.wxPayData.value != null }
        assertTrue(act.viewmodel.wxPayData.value!!.jpConfig.prepayid.startsWith("wx"))
        assertNull(shadowOf(app).nextStartedActivity) // no WeChat: the SDK sends nothing

        // The second pay option ends in a failure toast. The screen stays open, and the server
        // still reports level and member_status as 0.
        act.onClick(act.binding.tvUnlockNow)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_zfb).performClick()
        idleUntil { lastToast() == "支付失败" }
        assertTrue(!act.isFinishing)
        assertEquals(0, userInfo(token).getInt("level"))
        assertEquals(0, userInfo(token).getInt("member_status"))

        val text = act.binding.tvUserAgreement.text as Spanned
        // the link's light colour stands on a dark line
        assertTrue(Color.luminance((act.binding.tvUserAgreement.background as GradientDrawable).color!!.defaultColor) < 0.2f)
        // The agreement text holds exactly one clickable span (single throws otherwise). Clicking
        // it opens WebActivity with the agreement URL and title.
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(act.binding.tvUserAgreement)
        assertEquals(WebActivity::class.java.name, startedActivity(act))
        assertEquals(vipMembershipPurchaseAndUseAgreement_url to "VIP用户购买及使用协议", web(WebActivity::class.java))

        // a refused order shows the server's word
        MMKV.defaultMMKV().putString("TOKEN", "stale")
        act.onClick(act.binding.tvUnlockNow)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_wx).performClick()
        idleUntil { lastToast() == "登录已失效，请重新登录" }
    }

    @Test fun membershipWebPageCarriesTokenAndDevice() {
        val token = Server.loginInApp(Server.newPhone())
        val mine = openMine()
        mine.binding.rlOpen.performClick()
        assertEquals(PayWebActivity::class.java.name, startedActivity(main))
        idleFor(100)
        val pay = Robolectric.buildActivity(PayWebActivity::class.java).setup().get()
        idleFor(100)
        val url = shadowOf(pay.findViewById<WebView>(R.id.webView)).lastLoadedUrl
        // The token is appended straight after vip_url, followed by the phone_model parameter.
        // terminal_id is the AppManager device id, and an imei parameter comes next.
        assertTrue(url, url.startsWith(vip_url + token + "&phone_model="))
        // the payment page loads no plain-http parts into a secure page
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, pay.findViewById<WebView>(R.id.webView).settings.mixedContentMode)
        assertTrue(url, url.contains("&terminal_id=" + AppManager.get().getDeviceId() + "&imei="))
        assertEquals("会员", pay.findViewById<TextView>(R.id.tv_title).text.toString())

        // PayWebActivity asks for permissions with request code 1024. Answering with a denial
        // brings a toast and opens this app's details page in system settings.
        val asked = shadowOf(pay).lastRequestedPermission
        assertEquals(1024, asked.requestCode)
        pay.onRequestPermissionsResult(1024, asked.requestedPermissions, intArrayOf(android.content.pm.PackageManager.PERMISSION_DENIED))
        assertTrue(lastToast()!!.startsWith("应用缺少必要的权限！"))
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(pay).nextStartedActivity.action)
    }

    @Test fun shopTabWhenConfigShowsIt() {
        val token = Server.loginInApp(Server.newPhone())
        // The shop tab depends on is_shop in the server config. The finally block resets both the
        // server value and the static ISSHOP, so later tests in the same process see no shop tab.
        Server.stub.setConfig("is_shop", 1)
        try {
            ctl = Robolectric.buildActivity(MainActivity::class.java).setup()
            // MainActivity reads the config asynchronously, so the shop item is checked only after
            // ISSHOP has changed.
            idleUntil { MyApplication.ISSHOP == 1 }
            assertTrue(main.binding.bottomNavigationView.menu.findItem(R.id.shopFragment).isVisible)
            main.binding.bottomNavigationView.selectedItemId = R.id.mineFragment
            idleFor(100)
            val mine = main.supportFragmentManager.fragments.filterIsInstance<MineFragment>().first()
            // This entry switches the bottom navigation to the shop tab. The shop's WebView then
            // loads a URL carrying the logged-in token.
            tapMenu(mine, "硬件定位")
            assertEquals(R.id.shopFragment, main.binding.bottomNavigationView.selectedItemId)
            val shop = main.supportFragmentManager.fragments.filterIsInstance<ShopFragment>().first()
            assertEquals("https://shop.example/?token=$token&appid=1", shadowOf(shop.binding.webView).lastLoadedUrl)
        } finally {
            Server.stub.setConfig("is_shop", 0)
            MyApplication.ISSHOP = 0
        }
    }

    @Test fun shareAppToWeChat() {
        Server.loginInApp(Server.newPhone())
        val mine = openMine()
        // Sharing needs the server's share config, so the test waits until the view model holds it
        // before opening the sheet.
        idleUntil { mine.viewmodel.getAppShareConfigData.value != null }
        tapMenu(mine, "分享")
        val dialog = ShadowDialog.getLatestDialog()
        val grid = dialog.findViewById<RecyclerView>(R.id.rv_share)
        assertEquals("微信朋友圈", row(grid, 1).findViewById<TextView>(R.id.tv_share_title).text.toString())
        // Row 1 is the timeline entry, scene 1. Picking it closes the sheet and sends the config's
        // URL and title to com.tencent.mm.
        row(grid, 1).performClick()
        idleFor(100)
        assertTrue(!dialog.isShowing)
        val sent = shadowOf(main).nextStartedActivity
        assertEquals("com.tencent.mm", sent.component!!.packageName)
        assertEquals(1, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1))
        assertEquals(Server.stub.root() + "/download", sent.getStringExtra("_wxwebpageobject_webpageUrl"))
        assertEquals("关心家人，随时知道TA在哪", sent.getStringExtra("_wxobject_title"))
    }
}
