/*
 * Shows a web page in a WebView, taking its URL and title from LiveDataBus events keyed "WEB_URL"
 * and "WEB_TITLE". initView sets up the view first. Links whose URL or scheme starts with "http"
 * load in place, while every other link and every download goes to the system as an ACTION_VIEW
 * intent. A progress bar follows loading and hides at 100. initObserver loads each posted URL, and
 * onDestroy destroys the WebView.
 */
package com.qr.xcy.mvvm_frame.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView

import androidx.lifecycle.Observer

import com.gyf.immersionbar.ImmersionBar
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.qr.xcy.mvvm_frame.R
import com.qr.xcy.mvvm_frame.base.BaseActivity
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX

import kotlinx.android.synthetic.main.activity_web.*

class WebActivity : BaseActivity() {
    override fun initView() {
        TAG = WebActivity::class.java.simpleName
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).navigationBarColor(R.color.black)
                .fitsSystemWindows(true).init() //设置标题栏的深浅色
        // Both shouldOverrideUrlLoading overloads are overridden with the same rule, so the
        // String-based and request-based callbacks agree: false lets the WebView load the page,
        // true means the app took it.
        webView.webViewClient = object : android.webkit.WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // This is a plain prefix test, so "https" passes too, while a URL such as
                // "tel:123" takes the intent branch.
                if (url.startsWith("http")) {
                    return false
                } else {
                    // If no app can handle the URL, the exception is swallowed, but true is still
                    // returned, so the WebView does not load it either.
                    try {
                        val intent = Intent(
                                Intent.ACTION_VIEW
                        )
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    } catch (e: Exception) {
                    }
                    return true
                }
            }

            override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest
            ): Boolean {
                val scheme = request.url.scheme
                // A null scheme fails the == true test and goes to the intent branch rather than
                // loading.
                return if (scheme?.startsWith("http") == true) {
                    false
                } else {
                    try {
                        val intent = Intent(
                                Intent.ACTION_VIEW
                        )
                        intent.data = request.url
                        startActivity(intent)
                    } catch (e: Exception) {
                    }
                    true
                }
            }
        }
        webView.webChromeClient = object : android.webkit.WebChromeClient() {

            override fun onReceivedTitle(view: WebView, title: String) {

            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At 100 the bar is reset to 0 without animation and hidden, so the next load
                // starts from empty; for example, 40 then 100 shows an animated 40, then no bar.
                if (newProgress == 100) {
                    progress_view.setProgress(0, false)

                } else {
                    progress_view.setProgress(newProgress, true)
                }
                progress_view.visibility = if (newProgress == 100) View.GONE else View.VISIBLE
            }
        }
        webView.setDownloadListener(object : DownloadListener {
            override fun onDownloadStart(
                    url: String?,
                    userAgent: String?,
                    contentDisposition: String?,
                    mimetype: String?,
                    contentLength: Long
            ) {
                // Downloads are never saved in-app; the URL is handed to whichever app handles
                // ACTION_VIEW, and any failure is ignored.
                try {
                    val intent = Intent(
                            Intent.ACTION_VIEW
                    )
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                } catch (e: Exception) {
                }

            }

        })
        webView.settings.mixedContentMode =
                WebSettings.MIXED_CONTENT_NEVER_ALLOW
        webView.getSettings().setJavaScriptEnabled(true)
    }

    private var mWebViewClient: WebViewClient? = null

    private var mWebChromeClient: WebChromeClient? = null
    private var mAgentWeb: AgentWeb? = null

    override fun initObserver() {


        // Each String posted under this key is logged and then loaded, so a later post replaces
        // the current page.
        LiveDataBus.get().with("WEB_URL", String::class.java).observeSticky(
                this,
                Observer<String> {
                    LogUtilsX.d(TAG, "传递的url:" + it)
                    webView.loadUrl(it)
                }
        )

        LiveDataBus.get().with("WEB_TITLE", String::class.java).observeSticky(
                this,
                Observer<String> {
                    tv_title.setText(it)
                }
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the WebView's internal resources; it must not be used after this call.
        webView?.let {
            it.destroy()
        }
    }
}
