/*
 * Shows a shop web page inside a WebView with pull-to-refresh and a loading progress bar. initView
 * wires the clients: http(s) navigations stay in the WebView, while other schemes and downloads go
 * to external apps through ACTION_VIEW intents. initData builds the page address from the stored
 * token and loads it. The refresh listener calls initData again, and the chrome client ends the
 * refresh once progress reaches 100. onFragmentResume reapplies the status bar styling each time
 * the fragment resumes.
 */
package com.qr.trace.ui.tab.shop

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.gyf.immersionbar.ImmersionBar
import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.databinding.FragmentShopBinding
import com.qr.trace.vm.HomeViewModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseFragment
import com.qr.xcy.mvvm_frame.utils.LollipopFixedWebView

class ShopFragment : MVVMBaseFragment<FragmentShopBinding, HomeViewModel>() {


    override fun getLayoutId(): Int =
        R.layout.fragment_shop

    companion object {
        fun newInstance(): ShopFragment {
            val args = Bundle()
            val fragment = ShopFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getVariableId(): Int = BR.viewModel
    override fun onFragmentResume() {
        ImmersionBar.with(this).fitsSystemWindows(false).titleBar(binding.topView)
            .statusBarDarkFont(true).init()
    }

    override fun initView() {
        binding.webView.webViewClient = object : WebViewClient() {
            // Older string-based callback. startsWith("http") matches both http and https.
            // Returning false lets the WebView load the URL itself, and returning true for
            // everything else stops the WebView loading it after the intent is tried, even when no
            // app could open it.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.startsWith("http")) {
                    // 让网页自行处理http(s)协议，重新加载
                    return false
                } else {
                    try {
                        // 非http(s)链接交给系统应用打开
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        startActivity(intent)
                    } catch (e: Exception) {
                    }
                }
                return true
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Request-based variant of the same rule; a null scheme fails the check and takes
                // the intent path like any non-http link.
                if (request.url.scheme != null && request.url.scheme!!.startsWith("http")) {
                    // 让网页自行处理http(s)协议，重新加载
                    return false
                } else {
                    try {
                        // 非http(s)链接交给系统应用打开
                        val intent =
                            Intent(Intent.ACTION_VIEW)
                        intent.data = request.url
                        startActivity(intent)
                    } catch (e: Exception) {
                    }
                }
                return true
            }
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Progress runs from 0 to 100. Any value below 100 shows an animated bar at that
                // value, e.g. 45. At 100 the bar is reset to 0 without animation and hidden, and
                // the pull-to-refresh spinner is stopped.
                val isCompleted = newProgress == 100

                if (isCompleted) {
                    binding.progressView.setProgress(0, false)
                    binding.swipeHome.finishRefresh()
                } else {
                    binding.progressView.setProgress(newProgress, true)
                }

                binding.progressView.visibility =
                    if (isCompleted) View.GONE else View.VISIBLE
            }
        }
        binding.webView.setDownloadListener(object : DownloadListener {
            override fun onDownloadStart(
                url: String?,
                userAgent: String?,
                contentDisposition: String?,
                mimetype: String?,
                contentLength: Long
            ) {
                // Downloads are not handled in the WebView; the URL is opened by whichever app
                // answers ACTION_VIEW, and an exception from starting it is caught so the page
                // stays open.
                try {
                    // 跳转浏览器进行下载
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    startActivity(intent)
                } catch (e: Exception) {
                }

            }
        })
        val settings = binding.webView.settings
        settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        binding.webView.settings.javaScriptEnabled = true
        // Pulling to refresh reloads through initData, so the token is read again each time; the
        // spinner is stopped later in onProgressChanged.
        binding.swipeHome.setOnRefreshListener { initData() }
    }

    override fun initData() {
        super.initData()
        // The token is read from mmkv under "TOKEN", defaulting to an empty string, and placed
        // between fixed query text with appid set to 1.
        val url = "https://shop.example/?token=" + mmkv.getString(
            "TOKEN",
            ""
        ) + "&appid=1"
        // Finds the WebView through the fragment's view rather than the binding; the non-null
        // assertion means initData must only run while the view exists.
        view!!.findViewById<LollipopFixedWebView>(R.id.webView).loadUrl(url)


    }

}
