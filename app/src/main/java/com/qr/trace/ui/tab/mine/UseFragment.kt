/*
 * Shows one of four fixed web pages in an embedded WebView, chosen by an integer passed through
 * newInstance. initView sets up the WebView: http and https links load inside it, while other URL
 * schemes and file downloads go to external apps through ACTION_VIEW intents, and a progress bar
 * follows the page load. initData then reads the stored type and loads the matching URL into the
 * same WebView. Because initData looks the WebView up through view, it must run after the
 * fragment's view exists.
 */
package com.qr.trace.ui.tab.mine

import android.annotation.TargetApi
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.app.useReminder_url
import com.qr.trace.app.useService_url
import com.qr.trace.app.useSos_url
import com.qr.trace.app.usePosition_url
import com.qr.trace.databinding.FragmentUseBinding
import com.qr.trace.vm.MessageViewModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseFragment
import com.qr.xcy.mvvm_frame.utils.LollipopFixedWebView

class UseFragment : MVVMBaseFragment<FragmentUseBinding, MessageViewModel>() {

    companion object {
        val TYPE = "TYPE"

        /**
         * Use this factory so the type argument is present, because initData dereferences
         * arguments with !!.
         */
        fun newInstance(type: Int): UseFragment {
            val args = Bundle()
            val fragment = UseFragment()
            // The type is stored as text, so initData matches "1" to "4". For example,
            // newInstance(3) stores "3", which loads useReminder_url. Any other number loads no
            // page.
            args.putString(TYPE, type.toString())
            fragment.arguments = args
            return fragment
        }
    }

    override fun initView() {

        binding.webView.webViewClient = object : WebViewClient() {
            // The text check passes for both http and https. Returning false lets the WebView load
            // the page itself.
            override fun shouldOverrideUrlLoading(
                view: WebView,
                url: String
            ): Boolean {
                // http或https协议的请求正常跳转
                if (url.startsWith("http")) {
                    return false
                }

                // 非http/https协议尝试打开外部程序（微信等）
                try {
                    // Other schemes are handed to whatever installed app handles them. If no app
                    // matches, startActivity throws and the exception is caught below.
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    startActivity(intent)
                    // Both branches return true, so the WebView never tries to load a non-http URL
                    // itself, even when no app opened it.
                    return true
                } catch (e: Exception) {
                    // 未安装相应的APP时忽略
                    return true
                }
            }

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // Scheme can be null. The == true comparison sends a null scheme to the intent
                // path rather than loading it.
                if (request.url.scheme?.startsWith("http") == true) {
                    // http或https协议的请求正常跳转
                    return false
                }
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = request.url
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    startActivity(intent)
                    return true
                } catch (e: Exception) {
                    // 未安装相应的APP时忽略
                    return true
                }
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String) {
            }

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // At 100 the bar is reset to 0 without animation and hidden, so the next load
                // starts from empty. At, for example, 40 the bar animates to 40 and stays visible.
                var finish = newProgress == 100
                if (finish) {
                    binding.progressView.setProgress(0, false)
                } else {
                    binding.progressView.setProgress(newProgress, true)
                }
                binding.progressView.visibility = if (finish) View.GONE else View.VISIBLE
            }
        }
        // 下载
        binding.webView.setDownloadListener { url, _, _, _, _ ->
            try {
                // Downloads are not handled in the app. Only the URL is passed on, the mime type
                // and other arguments are dropped, and a failure to start an app is silently
                // ignored.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(url)
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                startActivity(intent)
            } catch (e: Exception) {
            }
        }


        // Allows pages served over https to load http subresources.
        binding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        // js
        binding.webView.settings.javaScriptEnabled = true
    }

    override fun initData() {
        // A missing key gives null, and toString turns it into "null", which matches no branch, so
        // no page loads.
        val type = arguments!!.getString(TYPE).toString()
        when (type) {
            "1" -> {
                view!!.findViewById<LollipopFixedWebView>(R.id.webView)
                    .loadUrl(usePosition_url)
            }
            "2" -> {
                view!!.findViewById<LollipopFixedWebView>(R.id.webView).loadUrl(useSos_url)
            }
            "3" -> {
                view!!.findViewById<LollipopFixedWebView>(R.id.webView)
                    .loadUrl(useReminder_url)
            }
            "4" -> {
                view!!.findViewById<LollipopFixedWebView>(R.id.webView)
                    .loadUrl(useService_url)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_use
    }

    /**
     * No LiveData is observed by this screen.
     */
    override fun initObserver() {

    }

    override fun getVariableId(): Int {
        return BR.viewModel
    }
}
