/*
 * Shows one of four bundled HTML pages in a WebView, picked by an integer index that arrives as a
 * sticky event on the "CONTENT_POSITION" channel of LiveDataBus. initObserver turns that index
 * into a map entry and sets both the title text and the page URL from it. initView styles the
 * status bar and makes the back arrow close the activity.
 */
package com.qr.xcy.mvvm_frame.ui

import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.qr.xcy.mvvm_frame.R
import com.qr.xcy.mvvm_frame.base.BaseActivity
import com.qr.xcy.mvvm_frame.utils.LiveDataBus
import com.qr.xcy.mvvm_frame.utils.other.LogUtilsX

class ContentActivity:BaseActivity() {
    /**
     * mapOf keeps insertion order, so index 0 selects the first entry and index 3 the last.
     */
    var map = mapOf("用户协议" to "file:///android_asset/one.html"
                ,"社区自律公约" to "file:///android_asset/two.html",
                    "隐私协议" to "file:///android_asset/three.html",
                    "关于APP" to "file:///android_asset/four.html")
    override fun initObserver() {
        try {
            // Sticky observation also delivers an index that was posted before this activity
            // started.
            LiveDataBus.get().with("CONTENT_POSITION", Int::class.java).observeSticky(this,object : Observer<Int?> {
                override fun onChanged(position: Int?) {
                    LogUtilsX.e("xcy", "接收到的position:$position")
                    var i = 0
                    // The loop counts keys in map order; a null index, or one outside 0..3,
                    // matches no key and leaves the title and page unchanged.
                    for (title in map.keys){
                        if (position == i){
                            findViewById<TextView>(R.id.tv_title).text = title
                            findViewById<WebView>(R.id.webView).loadUrl(map[title])
                            LogUtilsX.e("xcy", "当前加载的地址:${map[title]}")
                            break
                        }
                        i++
                    }
                }
            })
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun initView() {
        ImmersionBar.with(this)
            .statusBarColor(android.R.color.white)
            .fitsSystemWindows(true)
            .statusBarDarkFont(true) //根据状态栏颜色是否是浅色确定状态栏上字体和icon的黑白
            .init()


        findViewById<ImageView>(R.id.iv_back).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    override fun getLayoutId(): Int {
       return R.layout.activity_content
    }
}
