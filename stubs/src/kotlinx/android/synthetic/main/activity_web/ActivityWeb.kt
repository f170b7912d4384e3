// Stand-in for the kotlin-android-extensions synthetic views of layout activity_web.
package kotlinx.android.synthetic.main.activity_web

import android.app.Activity
import android.widget.TextView
import com.qr.xcy.mvvm_frame.R
import com.qr.xcy.mvvm_frame.utils.LollipopFixedWebView
import com.qr.xcy.mvvm_frame.utils.ProgressView

/**
 * Searched on each access; the plugin caches views.
 */
val Activity.webView: LollipopFixedWebView get() = findViewById(R.id.webView)
val Activity.progress_view: ProgressView get() = findViewById(R.id.progress_view)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
