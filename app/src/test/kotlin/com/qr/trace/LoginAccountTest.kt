/*
 * Drives the login, password, settings, logout and account-deletion screens under Robolectric by
 * typing into and tapping their views, then checks the outcome both in MMKV keys and by calling
 * Server endpoints directly. Helpers open activities, find the ViewPager fragment pages, wait for
 * toasts or started activities, and prepare server-side state such as an existing password. The
 * system properties stub.phone, stub.location and stub.umverify steer the app during a test and
 * are cleared in setUp, since system properties are JVM-wide and would otherwise carry into the
 * next test. Refusal tests check a toast and then that no activity started and no login flag was
 * stored.
 */
package com.qr.trace

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import com.qr.trace.ui.LoginActivity
import com.qr.trace.ui.MainActivity
import com.qr.trace.ui.login.PasswordLoginFragment
import com.qr.trace.ui.login.VerificationLoginFragment
import com.qr.trace.ui.tab.mine.AboutActivity
import com.qr.trace.ui.tab.mine.CancellationActivity
import com.qr.trace.ui.tab.mine.ModifyPasswordActivity
import com.qr.trace.ui.tab.mine.SettingsActivity
import com.qr.xcy.mvvm_frame.ui.WebActivity
import com.tencent.mmkv.MMKV
import okhttp3.FormBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginAccountTest {
    /**
     * A getter rather than a stored value, so every read goes through MMKV.defaultMMKV() again.
     */
    private val mmkv get() = MMKV.defaultMMKV()

    /**
     * resetStatics runs first, then the bare Server.stub expression is evaluated only for the
     * effect of reading it.
     */
    @Before fun setUp() {
        resetStatics()
        Server.stub
        listOf("stub.phone", "stub.location", "stub.umverify").forEach { System.clearProperty(it) }
    }

    // ---- helpers ----
    private fun <T : Activity> open(c: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(c, intent).setup().get().also { idleFor(100) }

    /**
     * The from extra is 1 only in codeLoginStoresSessionAndOpensMain; the other tests use the
     * default 0.
     */
    private fun openLogin(from: Int = 0) = open(LoginActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), LoginActivity::class.java).putExtra("from", from))

    /**
     * Takes the first fragment of type F; first throws NoSuchElementException if none is attached,
     * and requireView throws if its view was not created.
     */
    private inline fun <reified F : Fragment> page(a: FragmentActivity): View =
        a.supportFragmentManager.fragments.first { it is F }.requireView()

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.type(id: Int, s: String) = findViewById<EditText>(id).setText(s)
    /**
     * performClick returns whether a click listener ran; the helpers ignore that result.
     */
    private fun View.tap(id: Int) = findViewById<View>(id).performClick()

    /**
     * idleUntil signals a timeout with AssertionError, which is rethrown here with the expected
     * toast and the last one shown, so a failure says what appeared instead.
     */
    private fun awaitToast(msg: String) {
        try { idleUntil { lastToast() == msg } } catch (e: AssertionError) { throw AssertionError("toast '$msg', got '${lastToast()}'") }
    }

    /**
     * n is a var because the idleUntil lambda must return a Boolean; it keeps the last polled
     * class name and is returned after the wait.
     */
    private fun awaitStart(a: Activity): String? { var n: String? = null; idleUntil { n = startedActivity(a); n != null }; return n }

    /**
     * Depth-first search in child order that returns the first TextView whose full text equals s,
     * or null when no view in the tree matches.
     */
    private fun findText(v: View, s: String): View? = when {
        v is TextView && v.text.toString() == s -> v
        v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { findText(v.getChildAt(it), s) }.firstOrNull()
        else -> null
    }

    /**
     * Posts phone and type as a form body and returns data.session_id from the reply;
     * getJSONObject or getString throws JSONException if the reply has no such field.
     */
    private fun sms(method: String, phone: String, type: String) = Server.call(method,
        body = FormBody.Builder().add("phone", phone).add("type", type).build()).getJSONObject("data").getString("session_id")

    /**
     * Server.login runs first, before the code request for this phone; type 4 yields a session id
     * that is sent back as the PHPSESSID cookie together with the code the stub recorded for the
     * phone, and the edit must answer code 1.
     */
    private fun setPassword(phone: String, pw: String) {
        Server.login(phone)
        val sid = sms("smsPushPasseord", phone, "4")
        assertEquals(1, Server.call("passwordEdit", cookie = "PHPSESSID=$sid", body = Server.json(
            "code" to Server.stub.lastCode(phone), "password" to pw, "confirm_password" to pw)).getInt("code"))
    }

    /**
     * Logs in on the server with phone and password and returns only the reply's code, which
     * setPasswordWithCode expects to be 1 after a successful set.
     */
    private fun passwordLoginCode(phone: String, pw: String) =
        Server.call("passwordlogin", body = Server.json("phone" to phone, "password" to pw)).getInt("code")

    private fun userInfo(token: String) = Server.call("getUserInfo", token)

    /**
     * Clicks the link, requires the started activity to be WebActivity, then builds one through
     * open, which passes no intent.
     */
    private fun web(from: Activity, link: View): WebActivity {
        link.performClick()
        assertEquals(WebActivity::class.java.name, awaitStart(from))
        return open(WebActivity::class.java)
    }

    /**
     * TOKEN must be the empty string, so a removed key (read back as the null default) fails;
     * IS_LOGIN is read with default true, so it must be stored as false.
     */
    private fun assertSessionCleared() {
        assertEquals("", mmkv.getString("TOKEN", null))
        assertFalse(mmkv.getBoolean("IS_LOGIN", true))
    }

    // ---- J3 phone + SMS code ----
    @Test fun codeLoginStoresSessionAndOpensMain() {
        // The avatar is set on the server before the app logs in, so the AVATAR check below shows
        // the app copied it from the server.
        val phone = Server.newPhone()
        Server.call("modUserBind", Server.login(phone), Server.json("avatar" to "/uploads/a.png"))
        // The property value is latitude, longitude and address separated by commas; the
        // friends-location check at the end reads the first two back.
        System.setProperty("stub.location", "30.5,114.25,光谷广场")
        val login = openLogin(from = 1)
        val v = page<VerificationLoginFragment>(login)
        v.type(R.id.et_phone, phone)
        v.tap(R.id.tv_verificationCode)
        idleFor(10)
        // 10 ms after the tap the countdown label shows 59 s; after a further 1000 ms it must show
        // 58 s, so it ticks once per second.
        assertEquals("59s后获取", v.text(R.id.tv_verificationCode))
        idleFor(1000)
        assertEquals("58s后获取", v.text(R.id.tv_verificationCode))
        awaitToast("验证码已发送")
        v.type(R.id.et_verificationCode, Server.stub.lastCode(phone))
        // ly_bottom is tapped before rl_login; codeLoginRefusals shows the login tap is refused
        // with a toast while it is untapped.
        v.tap(R.id.ly_bottom)
        v.tap(R.id.rl_login)
        assertEquals(MainActivity::class.java.name, awaitStart(login))
        assertTrue(login.isFinishing)
        // The !! throws if no token was stored, failing the test before any other check.
        val token = mmkv.getString("TOKEN", null)!!
        assertTrue(mmkv.getBoolean("IS_LOGIN", false))
        assertEquals("/uploads/a.png", mmkv.getString("AVATAR", null))
        assertEquals(phone, userInfo(token).getJSONObject("data").getString("phone"))
        // Element 0 of data is read as the logged-in user; latitude and longitude come back as the
        // strings 30.5 and 114.25 from the stub.location value.
        val me = Server.call("getFriendsLocationData", token).getJSONArray("data").getJSONObject(0)
        assertEquals("30.5", me.getString("latitude"))
        assertEquals("114.25", me.getString("longitude"))
    }

    /**
     * Empty and malformed phones are refused synchronously, so lastToast is read at once without
     * waiting; the seven-digit 1380013 is rejected and the label keeps its idle text, so no
     * countdown started.
     */
    @Test fun codeLoginRefusals() {
        val login = openLogin()
        val v = page<VerificationLoginFragment>(login)
        v.tap(R.id.tv_verificationCode)
        assertEquals("请输入手机号码", lastToast())
        v.type(R.id.et_phone, "1380013")
        v.tap(R.id.tv_verificationCode)
        assertEquals("当前手机号码格式有误", lastToast())
        assertEquals("获取验证码", v.text(R.id.tv_verificationCode))

        val phone = Server.newPhone()
        v.type(R.id.et_phone, phone)
        v.tap(R.id.tv_verificationCode)
        awaitToast("验证码已发送")
        // Picks whichever of 000000 and 111111 differs from the real code, so the entered code is
        // always wrong.
        val wrong = if (Server.stub.lastCode(phone) == "000000") "111111" else "000000"
        v.type(R.id.et_verificationCode, wrong)
        v.tap(R.id.rl_login)
        // Without the agreement tap the refusal toast is shown immediately, before any request;
        // after the tap the server's wrong-code answer is awaited.
        assertEquals("请同意用户协议", lastToast())
        v.tap(R.id.ly_bottom)
        v.tap(R.id.rl_login)
        awaitToast("验证码错误")
        assertNull(startedActivity(login))
        assertFalse(mmkv.getBoolean("IS_LOGIN", false))

        // no network: the code is not asked for
        val sent = Server.stub.smsLog().size
        // The shadow's active network is set to null and CONNECTIVITY_ACTION is broadcast so any
        // receiver the app registered sees the loss before the tap.
        shadowOf(login.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        login.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idleFor(100)
        v.tap(R.id.tv_verificationCode)
        assertEquals("请检查网络,稍后重试!", lastToast())
        assertEquals(sent, Server.stub.smsLog().size)
    }

    // ---- J4 one-click login ----
    @Test fun oneClickLoginLogsTheSimNumberIn() {
        val phone = Server.newPhone()
        // Set before the activity opens: no view is tapped, so opening LoginActivity alone must
        // reach MainActivity logged in as this phone.
        System.setProperty("stub.phone", phone)
        val login = openLogin()
        assertEquals(MainActivity::class.java.name, awaitStart(login))
        assertEquals(phone, userInfo(mmkv.getString("TOKEN", null)!!).getJSONObject("data").getString("phone"))
        assertTrue(mmkv.getBoolean("IS_LOGIN", false))
    }

    @Test fun oneClickLoginFailureShowsMessageButCancelShowsNothing() {
        // setUp cleared stub.phone, so opening the screen shows a toast with the expected prefix.
        val login = openLogin()
        assertTrue(lastToast()!!.startsWith("未检测到手机号码"))
        // The toast count after that first toast; with stub.umverify set to cancel, the one-click
        // tap must add none in 500 ms and start no activity.
        val shown = ShadowToast.shownToastCount()
        System.setProperty("stub.umverify", "cancel")
        page<VerificationLoginFragment>(login).tap(R.id.text_one_login)
        idleFor(500)
        assertEquals(shown, ShadowToast.shownToastCount())
        assertNull(startedActivity(login))
    }

    // ---- J5 phone + password (second tab) ----
    private fun passwordPage(login: LoginActivity): View {
        // The tab is found by its visible label, not an id; after the click the ViewPager must be
        // at index 1 before the PasswordLoginFragment page is returned.
        findText(login.window.decorView, "密码登录")!!.performClick()
        idleFor(500)
        assertEquals(1, login.findViewById<ViewPager>(R.id.vp_message).currentItem)
        return page<PasswordLoginFragment>(login)
    }

    @Test fun passwordLoginOpensMain() {
        val phone = Server.newPhone()
        // The password is set on the server first, so the app's login succeeds only if it sends it
        // correctly.
        setPassword(phone, "secret88")
        val login = openLogin()
        val v = passwordPage(login)
        v.type(R.id.et_phone, phone)
        // On this page the password goes into the field with id et_verificationCode.
        v.type(R.id.et_verificationCode, "secret88")
        v.tap(R.id.rl_login)
        assertEquals(MainActivity::class.java.name, awaitStart(login))
        assertTrue(login.isFinishing)
        assertEquals(phone, userInfo(mmkv.getString("TOKEN", null)!!).getJSONObject("data").getString("phone"))
        assertTrue(mmkv.getBoolean("IS_LOGIN", false))
    }

    @Test fun passwordLoginRefusals() {
        val phone = Server.newPhone()
        setPassword(phone, "secret88")
        val login = openLogin()
        val v = passwordPage(login)
        // Tapping with both fields empty gives a synchronous toast; the wrong password then
        // differs from secret88 by its last digit and its server toast is awaited.
        v.tap(R.id.rl_login)
        assertEquals("请输入手机号", lastToast())
        v.type(R.id.et_phone, phone)
        v.type(R.id.et_verificationCode, "secret89")
        v.tap(R.id.rl_login)
        awaitToast("密码错误")
        assertNull(startedActivity(login))
        assertFalse(mmkv.getBoolean("IS_LOGIN", false))
    }

    // ---- J6 agreement, privacy policy, About ----
    @Test fun agreementPagesAndAbout() {
        val login = openLogin()
        val v = page<VerificationLoginFragment>(login)
        // Each entry is the link's view id, the expected page title and the path appended to
        // Server.stub.root() with a slash; the WebView's last loaded URL must equal that join.
        for ((id, title, path) in listOf(Triple(R.id.text_aggrement, "用户协议", "page/userAgreement"),
                Triple(R.id.text_privacy, "隐私政策", "page/privacy"))) {
            val w = web(login, v.findViewById(id))
            assertEquals(title, w.findViewById<TextView>(R.id.tv_title).text.toString())
            assertEquals(Server.stub.root() + "/" + path, shadowOf(w.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        }
        val settings = open(SettingsActivity::class.java)
        settings.findViewById<View>(R.id.rl_aboutUs).performClick()
        // The click is checked only by the started class name; a separate AboutActivity is then
        // built, whose version text must read 1.0.0 and whose two links open the same titled
        // pages.
        assertEquals(AboutActivity::class.java.name, startedActivity(settings))
        val about = open(AboutActivity::class.java)
        assertEquals("1.0.0", about.findViewById<TextView>(R.id.text_version).text.toString())
        assertEquals("用户协议", web(about, about.findViewById(R.id.rl_aggrement)).findViewById<TextView>(R.id.tv_title).text)
        assertEquals("隐私政策", web(about, about.findViewById(R.id.rl_police)).findViewById<TextView>(R.id.tv_title).text)
    }

    // ---- J42 set / change the password ----
    private fun openModifyPassword(phone: String): ModifyPasswordActivity {
        // PHONE is written to MMKV before SettingsActivity opens; setPasswordWithCode expects
        // ModifyPasswordActivity to show that number in et_phone.
        Server.loginInApp(phone)
        mmkv.putString("PHONE", phone)
        val settings = open(SettingsActivity::class.java)
        // The fresh account must show this label before the password screen is opened from
        // rl_modPasswword.
        assertEquals("设置密码", settings.findViewById<TextView>(R.id.text_edit_password).text.toString())
        settings.findViewById<View>(R.id.rl_modPasswword).performClick()
        assertEquals(ModifyPasswordActivity::class.java.name, startedActivity(settings))
        return open(ModifyPasswordActivity::class.java)
    }

    /**
     * Types code, new password and the repeat in that order, then taps text_login as one submit
     * attempt.
     */
    private fun ModifyPasswordActivity.fill(code: String, pw: String, again: String) {
        val v = window.decorView
        v.type(R.id.et_code, code); v.type(R.id.et_new_password, pw); v.type(R.id.et_password_agin, again)
        v.tap(R.id.text_login)
    }

    /**
     * No dialog recorded by ShadowDialog may still be showing, so a submit attempt leaves none
     * open.
     */
    private fun noDialogShows() = assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })

    @Test fun setPasswordWithCode() {
        val phone = Server.newPhone()
        val a = openModifyPassword(phone)
        val v = a.window.decorView
        assertEquals("设置密码", v.text(R.id.text_title))
        assertEquals(phone, v.text(R.id.et_phone))
        v.tap(R.id.tv_verificationCode)
        idleFor(10)
        assertEquals("59s后获取", v.text(R.id.tv_verificationCode))
        awaitToast("验证码已发送")
        // The code is read from the stub after the sent toast, so it is the one just issued.
        a.fill(Server.stub.lastCode(phone), "newpass1", "newpass1")
        awaitToast("密码设置成功")
        // IS_PASSWORD is read with default 0, so it must have been stored as 1; the activity must
        // then finish with no dialog left open.
        assertEquals(1, mmkv.getInt("IS_PASSWORD", 0))
        idleUntil { a.isFinishing }
        noDialogShows()
        // The server accepts the new password on a direct login, so it was stored there too.
        assertEquals(1, passwordLoginCode(phone, "newpass1"))
    }

    @Test fun setPasswordRefusals() {
        val phone = Server.newPhone()
        val a = openModifyPassword(phone)
        val v = a.window.decorView
        // Before any code is requested, an empty new password and then an empty repeat are refused
        // synchronously, so lastToast is read at once.
        a.fill("123456", "", "")
        assertEquals("请输入新密码", lastToast())
        noDialogShows()
        a.fill("123456", "newpass1", "")
        assertEquals("请输入密码", lastToast())
        noDialogShows()
        v.tap(R.id.tv_verificationCode)
        awaitToast("验证码已发送")
        val code = Server.stub.lastCode(phone)
        a.fill(code, "newpass1", "newpass2")
        awaitToast("两次输入的密码不一致")
        noDialogShows()
        // Whichever of 000000 and 111111 differs from the issued code, with matching passwords, so
        // only the code is wrong.
        a.fill(if (code == "000000") "111111" else "000000", "newpass1", "newpass1")
        awaitToast("验证码错误")
        noDialogShows()
        assertFalse(a.isFinishing)
        assertEquals(0, mmkv.getInt("IS_PASSWORD", 0))
        // The server still reports no password for the phone, so none of the refused attempts set
        // one.
        assertEquals("尚未设置密码，请使用验证码登录", Server.call("passwordlogin",
            body = Server.json("phone" to phone, "password" to "newpass1")).getString("msg"))

        // no network: the code is not even asked for
        val sent = Server.stub.smsLog().size
        // The ConnectivityManager comes from the application context here, and the broadcast is
        // sent through the activity.
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(null)
        a.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        idleFor(100)
        v.tap(R.id.tv_verificationCode)
        assertEquals("请检查网络,稍后重试!", lastToast())
        assertEquals(sent, Server.stub.smsLog().size)
    }

    // ---- J45 log out ----
    @Test fun logoutForgetsTokenAndClosesEveryScreen() {
        // AboutActivity is opened before SettingsActivity so the test can check that logging out
        // finishes both screens.
        val token = Server.loginInApp(Server.newPhone())
        val about = open(AboutActivity::class.java)
        val settings = open(SettingsActivity::class.java)
        settings.findViewById<View>(R.id.tv_signOut).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("是否退出账号", dialog.findViewById<TextView>(R.id.text_content).text.toString())
        // Confirming the dialog must start LoginActivity, finish both screens, clear the MMKV
        // session and make the old token get 401 from the server.
        dialog.findViewById<View>(R.id.text_sure).performClick()
        assertEquals(LoginActivity::class.java.name, awaitStart(settings))
        assertTrue(settings.isFinishing && about.isFinishing)
        assertSessionCleared()
        assertEquals(401, userInfo(token).getInt("code"))
    }

    // ---- J46 delete the account ----
    @Test fun deleteAccountRemovesUser() {
        val phone = Server.newPhone()
        val token = Server.loginInApp(phone)
        val settings = open(SettingsActivity::class.java)
        settings.findViewById<View>(R.id.rl_account).performClick()
        assertEquals(CancellationActivity::class.java.name, startedActivity(settings))
        val cancel = open(CancellationActivity::class.java)
        // The text_sure tap on CancellationActivity only opens a dialog; its own text_sure button
        // confirms the deletion.
        cancel.findViewById<View>(R.id.text_sure).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("是否注销账号", dialog.findViewById<TextView>(R.id.text_content).text.toString())
        dialog.findViewById<View>(R.id.text_sure).performClick()
        assertEquals(LoginActivity::class.java.name, awaitStart(cancel))
        assertTrue(settings.isFinishing && cancel.isFinishing)
        assertSessionCleared()
        assertEquals(401, userInfo(token).getInt("code"))
        // Sent without token or cookie: the server must no longer know the phone, so the account
        // is gone and not only logged out.
        assertEquals("该手机号未注册", Server.call("smsPushPasseord",
            body = FormBody.Builder().add("phone", phone).add("type", "4").build()).getString("msg"))
    }
}
