/*
 * Hosts a LollipopFixedWebView whose URL and title come from sticky LiveDataBus events on
 * "WEB_URL" and "WEB_TITLE". initView sets up the bars, asks for READ_PHONE_STATE on API 23+, and
 * installs three handlers on the WebView. The client keeps http and https links inside the view
 * and hands any other scheme to an outside app as a browsable VIEW intent. The chrome client
 * drives a progress bar, and downloads are also passed to an outside app. A denied permission
 * result for request code 1024 sends the user to this app's system settings page, and onDestroy
 * releases the WebView.
 */
package com.qr.xcy.mvvm_frame.ui

import android.Manifest
import android.annotation.TargetApi
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.qr.xcy.mvvm_frame.R
import com.qr.xcy.mvvm_frame.base.BaseActivity
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.qr.xcy.mvvm_frame.utils.LollipopFixedWebView
import com.qr.xcy.mvvm_frame.utils.ProgressView
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX

class PayWebActivity: BaseActivity() {

    private var mAgentWeb: AgentWeb? = null

    private var mWebViewClient: WebViewClient? = null

    private var mWebChromeClient: WebChromeClient? = null
    override fun initView() {
        // Sets the inherited TAG so the log in initObserver carries this class name.
        TAG = PayWebActivity::class.java.simpleName

        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.black)
            .fitsSystemWindows(true).init()

        // Android 6.0及以上设备，需要写入存储卡及其一些底层操作需要动态请求权限。
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            arrayOf(Manifest.permission.READ_PHONE_STATE)
            IntArray(1){0}
        }

        val webView = findViewById<LollipopFixedWebView>(R.id.webView)

        webView.webViewClient = object : android.webkit.WebViewClient() {

            // String variant for older API levels: a URL not starting with "http" goes to a VIEW
            // intent and returns true, so the WebView does not load it itself; false lets http and
            // https pages load in place. If no app handles the scheme, startActivity throws, the
            // catch returns true, and the link is simply dropped.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (!url.startsWith("http")) {
                    try {
                        // 以下固定写法
                        val appIntent = Intent(Intent.ACTION_VIEW)
                        // CATEGORY_BROWSABLE limits the match to activities that accept being
                        // opened from a link.
                        appIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                        appIntent.data = Uri.parse(url)
                        startActivity(appIntent)
                    } catch (e: Exception) {
                        // 防止没有安装的情况
                        return true;
                    }
                    return true;
                } else {
                    return false;
                }
            }

            // Request variant used from API 24: it applies the same rule but tests the URI scheme,
            // so "https" stays in the view, while a null scheme takes the external-intent branch.
            @TargetApi(Build.VERSION_CODES.N)
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                val url = request.url
                if (url.scheme != null && url.scheme.startsWith("http")) {
                    return false;
                } else {
                    try {
                        // 以下固定写法
                        val appIntent = Intent(Intent.ACTION_VIEW)
                        appIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                        appIntent.data = request.url
                        startActivity(appIntent)
                    } catch (e: Exception) {
                        // 防止没有安装的情况
                        return true;
                    }
                    return true;
                }
            }

            // Each finished URL is logged; super is called only when the URL is non-null.
            override fun onPageFinished(view: WebView?, url: String?) {
                LogUtilsX.e("加载支付网址" + url)
                if (url != null) {
                    if (url.contains("index/Share/pay_success", true)) {
                    }
                    super.onPageFinished(view, url)
                }
            }

        }

        webView.webChromeClient = object : android.webkit.WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
            }

            // newProgress runs from 0 to 100. For example, 45 shows the bar at 45 with animation,
            // while 100 resets it to 0 without animation and hides it.
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                //进度条变化；可用来通知进度条
                val hidden = newProgress == 100
                if (hidden) {
                    findViewById<ProgressView>(R.id.progress_view).setProgress(0, false)
                } else {
                    findViewById<ProgressView>(R.id.progress_view).setProgress(newProgress, true)
                }

                findViewById<ProgressView>(R.id.progress_view).visibility =
                    if (hidden) View.GONE else View.VISIBLE

            }
        }

        // The WebView does not download files itself: the URL is handed to whatever app handles
        // it. If no such app exists, the exception is caught and nothing happens.
        findViewById<LollipopFixedWebView>(R.id.webView).setDownloadListener(object : DownloadListener {
            override fun onDownloadStart(
                url: String?, userAgent: String?, contentDisposition: String?,
                mimetype: String?, contentLength: Long
            ) {
                try {
                    // 以下固定写法
                    val appIntent = Intent(Intent.ACTION_VIEW)
                    appIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                    appIntent.data = Uri.parse(url)
                    startActivity(appIntent)
                } catch (e: Exception) {
                    // 防止没有安装的情况
                }

            }
        })

        // MIXED_CONTENT_NEVER_ALLOW blocks http subresources on an https page.
        findViewById<LollipopFixedWebView>(R.id.webView).settings.mixedContentMode =
            WebSettings.MIXED_CONTENT_NEVER_ALLOW

        findViewById<LollipopFixedWebView>(R.id.webView).settings.javaScriptEnabled = true
    }

    override fun initObserver() {
        // Each new "WEB_URL" value replaces the current page, including one posted before this
        // activity opened.
        LiveDataBus.get().with("WEB_URL", String::class.java).observeSticky(this,object :Observer<String?>{
            override fun onChanged(url: String?) {
                LogUtilsX.d(TAG,"传递的url:" + url)
                findViewById<LollipopFixedWebView>(R.id.webView).loadUrl(url)
            }
        })
        // The title bar shows the latest "WEB_TITLE" value.
        LiveDataBus.get().with("WEB_TITLE", String::class.java).observeSticky(this,object :Observer<String?>{
            override fun onChanged(title: String?) {
                findViewById<TextView>(R.id.tv_title).text = title
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    /**
     * destroy runs after super.onDestroy and frees the WebView's resources; the null check covers
     * a layout where the view is not found.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (findViewById<LollipopFixedWebView>(R.id.webView) != null) {
            findViewById<LollipopFixedWebView>(R.id.webView).destroy()
        }
    }

    /**
     * 6.0动态权限申请
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun checkAndRequestPermission() {
        // The list can only ever hold READ_PHONE_STATE, and only when it is not yet granted.
        val lackedPermission: MutableList<String> = ArrayList()
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE)
        }
        // A request is sent only when the permission is missing and the system reports no
        // rationale should be shown; in every other case the method returns without asking.
        if (!(lackedPermission.size > 0)) {
            arrayOf(Manifest.permission.READ_PHONE_STATE)
            IntArray(1){0}
        } else {
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)) {
                arrayOf(Manifest.permission.READ_PHONE_STATE)
                IntArray(1){0}
            } else {
                // 请求所缺少的权限，在onRequestPermissionsResult中再看是否获得权限
                val requestPermissions = lackedPermission.toTypedArray()
                // Code 1024 must match the branch in onRequestPermissionsResult, or the result is
                // ignored.
                requestPermissions(requestPermissions, 1024)
            }
        }
    }

    /**
     * @param grantResults
     * @return 当已选权限有一项及以上没有允许时，返回false; 权限全部允许，返回true
     */
    private fun hasAllPermissionsGranted(grantResults: IntArray): Boolean {
        // An empty grantResults array, as in a cancelled request, yields true, so no settings
        // redirect follows.
        for (grantResult in grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false
            }
        }
        return true
    }

    /**
     * 权限申请回调
     *
     * @param requestCode  requestCode参数（请求权限时传入的请求码）, 用于区别是哪一次申请的权限。
     * @param permissions  第二个参数是一个字符串数据，即申请的权限。
     * @param grantResults 1.在多个权限被申请时（很多动态权限被一次性申请），
     * 它们是否全被允许只需要遍历第三个参数grantResults数组是否全都是PackageManager.PERMISSION_GRANTED即可。
     * 2.在多个权限被申请时（很多动态权限被一次性申请），
     * 若简单做判断，则只能做到全部允许或者全部不允许；也可以根据permissions对各个权限一一处理。
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Any denied entry shows a long toast and opens this app's details page in system
            // settings; other request codes are ignored.
            1024 -> if (!hasAllPermissionsGranted(grantResults)) {
                // 没有授予权限
                Toast.makeText(
                    this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。",
                    Toast.LENGTH_LONG
                ).show()
                val intent =
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // ACTION_APPLICATION_DETAILS_SETTINGS needs a "package:" URI naming the target
                // app.
                intent.data = Uri.parse("package:$packageName")
                startActivity(intent)
            }
            else -> {
            }
        }
    }
}
