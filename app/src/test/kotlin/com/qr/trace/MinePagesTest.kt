/*
 * Drives the pages reached from the Mine tab under Robolectric: the plain web and content pages,
 * the tutorial pager with its share sheet, the FAQ list, WeChat binding in settings, cache
 * clearing, the picture viewer and every data-binding layout. Most pages take their input from
 * LiveDataBus keys rather than intent extras. So each test posts its values on the bus first and
 * only then builds the activity. The Server helper creates users, tokens and uploads that the
 * pages read back. Results are read through Robolectric shadows: the WebView's last loaded URL,
 * started intents, the latest dialog and the last toast.
 */
package com.qr.trace

import android.app.Activity
import android.content.ContentUris
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.qr.trace.app.custom_url
import com.qr.trace.bean.AppShareConfigBean
import com.qr.trace.app.usePosition_url
import com.qr.trace.app.useReminder_url
import com.qr.trace.app.useService_url
import com.qr.trace.app.useSos_url
import com.qr.trace.database.UserInfoDatabase
import com.qr.trace.ui.tab.mine.QuestionActivity
import com.qr.trace.ui.tab.mine.SettingsActivity
import com.qr.trace.ui.tab.mine.UseActivity
import com.qr.trace.ui.tab.mine.UseFragment
import com.qr.trace.wxapi.WXEntryActivity
import com.qr.xcy.mvvm_frame.ui.ContentActivity
import com.qr.xcy.mvvm_frame.ui.PicturesActivity
import com.qr.xcy.mvvm_frame.ui.WebActivity
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelmsg.SendAuth
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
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
import java.io.ByteArrayOutputStream
import java.io.File

/** Pages reached from the Mine tab (J38, J39, J43, J44, J49, J50), the web page and the bindings. */
@RunWith(RobolectricTestRunner::class)
class MinePagesTest {
    /**
     * A getter rather than a stored value, so each access returns the application of the test that
     * is running.
     */
    private val app get() = ApplicationProvider.getApplicationContext<android.app.Application>()

    /**
     * Runs before every test: it touches Server.stub and then calls resetStatics, and only after
     * that does the test post bus values or build activities.
     */
    @Before fun server() { Server.stub; resetStatics() }

    /**
     * LiveData keeps its last value, so an activity that starts observing this key after it was
     * set still receives the value on creation.
     */
    private fun bus(key: String, value: Any?) { LiveDataBus.get().with(key).value = value }

    /**
     * Robolectric loads no real pages, so the WebView shadow's lastLoadedUrl is the only record of
     * what was asked for. Both helpers expect the activity layout to hold R.id.webView and
     * R.id.tv_title.
     */
    private fun webOf(a: Activity) = shadowOf(a.findViewById<WebView>(R.id.webView)).lastLoadedUrl
    private fun titleOf(a: Activity) = a.findViewById<TextView>(R.id.tv_title).text.toString()

    /**
     * Measures and lays out at a fixed 1080×4000 px so that any RecyclerView inside creates its
     * rows. Without this, getChildAt and findViewHolderForAdapterPosition find nothing, and the !!
     * calls that follow throw.
     */
    private fun laidOut(v: View): View {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 1080, 4000)
        return v
    }

    /**
     * The URL and title reach WebActivity only through the bus. The test also checks that the page
     * never mixes plain-http parts into a secure page.
     */
    @Test fun webPageShowsTitleAndLoadsUrl() {
        bus("WEB_URL", "https://pages.example/a.html"); bus("WEB_TITLE", "用户协议")
        val web = Robolectric.buildActivity(WebActivity::class.java).setup().get()
        assertEquals("https://pages.example/a.html", webOf(web))
        assertEquals("用户协议", titleOf(web))
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.findViewById<WebView>(R.id.webView).settings.mixedContentMode)
    }

    @Test fun contentPageShowsItsAsset() {
        // Position 2 must map to the three.html asset with its matching title. The loop then opens
        // all four bundled pages; open throws if one is missing, and each must hold some bytes.
        bus("CONTENT_POSITION", 2)
        val page = Robolectric.buildActivity(ContentActivity::class.java).setup().get()
        assertEquals("隐私协议", titleOf(page))
        assertEquals("file:///android_asset/three.html", webOf(page))
        for (f in listOf("one", "two", "three", "four")) assertTrue(app.assets.open("$f.html").readBytes().isNotEmpty())
    }

    @Test fun tutorialTabsLoadTheirPagesAndShareNeedsConfig() {
        bus("SHARE", null) // Mine posts the share config it has, here none yet
        val use = Robolectric.buildActivity(UseActivity::class.java).setup().get()
        idleFor(100)
        // The indicator's navigator is a ViewGroup whose first child holds one title view per tab,
        // in the same order as the pager pages.
        val titles = (use.binding.indicatorMessage.navigator as ViewGroup).getChildAt(0) as ViewGroup
        val urls = listOf(usePosition_url, useSos_url, useReminder_url, useService_url)
        // For tabs 0 to 3: click the title, let the pager settle and check the current item. Then
        // pick the UseFragment whose TYPE argument is the 1-based tab number (tab 0 → "1") and
        // check that its WebView loaded the matching tutorial URL.
        for (i in 0..3) {
            titles.getChildAt(i).performClick()
            idleFor(100)
            assertEquals(i, use.binding.vpMessage.currentItem)
            val page = use.supportFragmentManager.fragments.filterIsInstance<UseFragment>()
                .first { it.arguments!!.getString(UseFragment.TYPE) == "${i + 1}" }
            assertEquals(urls[i], shadowOf(page.binding.webView).lastLoadedUrl)
        }
        assertEquals(listOf("位置轨迹", "一键SOS", "温馨提示", "客服服务"), (0..3).map { (titles.getChildAt(it) as TextView).text.toString() })
        // With SHARE still null, tapping share only shows a toast and opens no sheet.
        use.binding.imgShare.performClick()
        assertEquals("暂无分享信息", lastToast())

        // with the config, the share sheet (first of this run) offers WeChat and sends the config there
        bus("SHARE", AppShareConfigBean.DataBean().apply { title = "关心家人"; url = Server.stub.root() + "/download"; content = "c"; logo = "" })
        // Lets the new SHARE value reach the activity's observer before the second tap.
        idleFor(10)
        use.binding.imgShare.performClick()
        // The dialog's decor view must be laid out before its share RecyclerView has children to
        // read.
        val grid = laidOut(ShadowDialog.getLatestDialog().window!!.decorView).findViewById<RecyclerView>(R.id.rv_share)
        assertEquals(listOf("微信好友", "微信朋友圈"), (0..1).map { grid.getChildAt(it).findViewById<TextView>(R.id.tv_share_title).text.toString() })
        // The first entry sends to friends, which is scene 0. MineTest's timeline entry, row 1,
        // sends scene 1.
        grid.getChildAt(0).performClick()
        val sent = shadowOf(use).nextStartedActivity
        assertEquals("com.tencent.mm", sent.component!!.packageName)
        assertEquals(0, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1))
        assertEquals(Server.stub.root() + "/download", sent.getStringExtra("_wxwebpageobject_webpageUrl"))
    }

    @Test fun faqListOpensAnswerAndServicePage() {
        val q = Robolectric.buildActivity(QuestionActivity::class.java).setup().get()
        val rv = q.binding.recycler
        // The questions come from the server asynchronously, so the test waits until exactly two
        // data rows have arrived.
        idleUntil { q.mAdapter.data.size == 2 }
        val row = laidOut(rv).let { rv.findViewHolderForAdapterPosition(0)!!.itemView }
        assertEquals("如何添加关心的好友？", row.findViewById<TextView>(R.id.tv_title).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.tv_perWord).text.startsWith("首页点击“添加”"))
        // Each click on a question row toggles its answer: the first click shows it and the second
        // hides it again.
        row.performClick()
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.text_content).visibility)
        row.performClick()
        assertEquals(View.GONE, row.findViewById<View>(R.id.text_content).visibility)

        // Position 2 is one past the two data rows. The view holder found there carries
        // ly_item_bottom, the service entry.
        rv.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.ly_item_bottom).performClick()
        assertEquals(WebActivity::class.java.name, startedActivity(q))
        idleFor(100)
        // This WebActivity is built without the intent that was just started. Its custom_url and
        // title must therefore come from what the click left on the bus.
        val web = Robolectric.buildActivity(WebActivity::class.java).setup().get()
        assertEquals(custom_url, webOf(web))
        assertEquals("在线客服", titleOf(web))
    }

    @Test fun bindWeChatAccount() {
        val phone = Server.newPhone()
        val token = Server.loginInApp(phone)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val rl = settings.findViewById<View>(R.id.rl_bindWeChatID)
        // The com.tencent.mm package is not installed yet, so the first tap ends in a toast and
        // starts nothing.
        settings.onClick(rl)
        assertEquals("您的设备未安装微信客户端", lastToast())

        shadowOf(app.packageManager).installPackage(android.content.pm.PackageInfo().apply { packageName = "com.tencent.mm" })
        settings.onClick(rl)
        // Once the package exists, the tap sends an auth request with the userinfo scope. Its
        // state extra is copied into the response below so the two can be matched.
        val req = shadowOf(settings).nextStartedActivity
        assertEquals("com.tencent.mm", req.component!!.packageName)
        assertEquals("snsapi_userinfo", req.getStringExtra("_wxapi_sendauth_req_scope"))

        // WeChat's part: its answer, sent through the SDK's own channel to the app's entry activity
        val resp = SendAuth.Resp().apply { errCode = 0; code = "wx-openid-$phone"; state = req.getStringExtra("_wxapi_sendauth_req_state") }
        // MMessageActV2.send starts the target activity on the application context. The test pops
        // that intent from the application's queue and builds WXEntryActivity from it.
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName; targetClassName = WXEntryActivity::class.java.name
            content = "weixin://sendresp"; bundle = Bundle().also { resp.toBundle(it); it.putString("wx_token_key", "com.tencent.mm.openapi.token") }
        })
        val answer = shadowOf(app).nextStartedActivity
        Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup()
        // The entry activity must pass the code on to the server and then update SettingsActivity,
        // which is still alive, to the bound status.
        idleUntil { settings.binding.tvBindingStatus.text == "已绑定" }
        assertEquals("绑定成功!", lastToast())
        // The bind must show up both in the server's user info and in the local UserInfoDatabase
        // row for this phone.
        assertEquals(1, Server.call("getUserInfo", token).getJSONObject("data").getInt("is_weixin"))
        assertEquals(1, UserInfoDatabase.getDefault(app).getUserInfoDao().queryUserById(phone).is_weixin)
    }

    @Test fun clearCacheRecomputesSize() {
        // Both cache directories are emptied first, so the size shown counts only the file written
        // next. externalCacheDir can be null, hence listOfNotNull.
        listOfNotNull(app.cacheDir, app.externalCacheDir).forEach { it.deleteRecursively(); it.mkdirs() }
        // 3 × 1024 = 3072 bytes is shown as "3.00KB", so the label counts in units of 1024.
        File(app.cacheDir, "junk").writeBytes(ByteArray(3 * 1024))
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals("3.00KB", settings.binding.textTotal.text.toString())
        settings.onClick(settings.findViewById(R.id.rl_clear))
        // After clearing, the label is recomputed from the now empty directories and reads
        // "0.0Byte".
        assertEquals("0.0Byte", settings.binding.textTotal.text.toString())
        assertTrue(!File(app.cacheDir, "junk").exists())
    }

    @Test fun picturesPageAndSaveTheShownOne() {
        val token = Server.login(Server.newPhone())
        // Two small byte arrays are uploaded as PNG form parts. They are not decoded as images;
        // only their bytes are compared after saving.
        val pics = listOf("first picture", "second picture").map { it.toByteArray() }
        val urls = pics.mapIndexed { i, b ->
            val part = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "p$i.png", b.toRequestBody("image/png".toMediaType())).build()
            // The upload answer holds a path in data.url[0]. Prefixing Server.stub.root() turns it
            // into a full URL the viewer can load.
            Server.stub.root() + Server.call("uploadImage", token, part).getJSONObject("data").getJSONArray("url").getString(0)
        }
        // a single photo shown earlier is not replayed into a later list
        bus("PHOTO_URL", urls[0])
        // A first viewer is built and destroyed with only PHOTO_URL set, before the list values
        // are posted.
        Robolectric.buildActivity(PicturesActivity::class.java).setup().destroy()
        // The counter shows the 1-based position over the count: "1/2" at start, then "2/2" after
        // moving to index 1 without smooth scrolling.
        bus("PHOTO_URLS", urls.toMutableList()); bus("PHOTO_POSITION", 0)
        val act = Robolectric.buildActivity(PicturesActivity::class.java).setup().get()
        val num = act.findViewById<TextView>(R.id.tv_page_num)
        assertEquals("1/2", num.text.toString())
        act.findViewById<ViewPager2>(R.id.vp_pictures).setCurrentItem(1, false)
        idleFor(100)
        assertEquals("2/2", num.text.toString())

        val saved = ByteArrayOutputStream()
        // the gallery entry savePhoto inserts is the first one: id 1
        shadowOf(act.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), saved)
        // Saving while page 2 is shown must write pics[1] exactly. The output stream registered
        // above captures what is written.
        act.findViewById<View>(R.id.iv_save).performClick()
        idleUntil { lastToast() == "图片已保存到相册" }
        assertArrayEquals(pics[1], saved.toByteArray())
    }

    @Test fun everyMappedLayoutInflatesToItsBinding() {
        // Reads the generated mapper's private static layout table by reflection. 36 is the number
        // of layouts it must map.
        val lookup = com.qr.trace.DataBinderMapperImpl::class.java.getDeclaredField("INTERNAL_LAYOUT_ID_LOOKUP")
            .apply { isAccessible = true }.get(null) as android.util.SparseIntArray
        // A built AppCompat activity gives the inflater a themed context for every layout.
        val ctx = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertEquals(36, lookup.size())
        for (k in 0 until lookup.size()) {
            val layout = lookup.keyAt(k)
            val name = app.resources.getResourceEntryName(layout)
            val binding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(ctx), layout, null, false)
            // Turns the layout name into PascalCase plus "Binding", e.g. activity_main →
            // ActivityMainBinding.
            val expected = name.split('_').joinToString("") { it.replaceFirstChar(Char::uppercase) } + "Binding"
            // DataBindingUtil returns the generated Impl subclass, so the named binding class is
            // its superclass.
            assertEquals(name, "com.qr.trace.databinding.$expected", binding.javaClass.superclass.name)
            for (f in binding.javaClass.superclass.declaredFields)
                // Every View-typed field of the binding must be non-null after inflation. A view
                // declared in the binding but missing from the layout fails here with the layout
                // and field name.
                if (View::class.java.isAssignableFrom(f.type)) assertNotNull("$name.${f.name}", f.apply { isAccessible = true }.get(binding))
        }
    }
}
