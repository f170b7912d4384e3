/*
 * Base activity that inflates a data-binding layout, creates the ViewModel whose class is read
 * from the subclass's second generic argument, and then runs the initView, initData and
 * initObserver hooks in that order. The activity itself receives connectivity broadcasts and
 * writes each status into the view model's netCode, which MVVMBaseFragment copies into its own
 * view model. It also registers with AppManager and enables left-edge swipe-back unless a subclass
 * opts out. It shows a draggable floating window whose tap copies BaseAppGlobals.wechatText to the
 * clipboard and offers to launch the app named by weChatPackageName. onDestroy cancels the
 * MainScope coroutines and releases the receiver and the AppManager entry.
 */
package com.qr.xcy.mvvm_frame.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider

import com.hjq.xtoast.XToast
import com.hjq.xtoast.XToast.OnClickListener
import com.qr.xcy.mvvm_frame.R
import com.qr.xcy.mvvm_frame.utils.AppManager
import com.qr.xcy.mvvm_frame.utils.AppUtils
import com.qr.xcy.mvvm_frame.utils.http.NetWorkBroadcastReceiver
import com.qr.xcy.mvvm_frame.utils.http.NetWorkBroadcastReceiver.NetWorkChangeListener
import com.qr.xcy.mvvm_frame.utils.other.ToastUtil
import com.qr.xcy.mvvm_frame.view.DialogX
import com.qr.xcy.mvvm_frame.view.FloatDialogUtils
import com.qr.xcy.mvvm_frame.view.FloatDialogUtils.Companion.OnResultListener

import java.lang.ref.WeakReference
import java.lang.reflect.ParameterizedType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

import me.imid.swipebacklayout.lib.SwipeBackLayout
import me.imid.swipebacklayout.lib.app.SwipeBackActivity

import org.json.JSONException

/**
 * mvvm Activity 基类
 */

abstract class MVVMBaseActivity<V : ViewDataBinding, VM : BaseViewModel> :
    SwipeBackActivity() ,NetWorkChangeListener,CoroutineScope by MainScope(){
    /**
     * Never assigned here, so dismissLoadingDialog only has an effect once a subclass has set it.
     */
    protected var loadingDialog: DialogX? = null
    lateinit var binding: V
    lateinit var viewmodel: VM
    /**
     * Set by showFloatDialog; reading it through isShowingDialog before that call throws, as with
     * any unset lateinit.
     */
    private lateinit var xToastDialog: XToast<XToast<*>>
    /**
     * Set only by showSosFloatDialog, which must run before isSosShowingDialog is called.
     */
    private lateinit var xToastSOSDialog: XToast<XToast<*>>
    private var mSwipeBackLayout: SwipeBackLayout? = null
    private var netBroadcastReceiver: NetWorkBroadcastReceiver? = null
    /**
     * Kept so hooks that run after onCreate can read the restored state; it is null on a fresh
     * start.
     */
    var savedInstanceState: Bundle? = null
    private var mActivity: Activity? = null
    lateinit var TAG: String
    override fun onChangeListener(status: Int) {
        // Every status is forwarded to the view model, and -1 also calls dismissDialog, which does
        // nothing unless a subclass overrides it.
        viewmodel.netCode.value =status
        if (status==-1){
            //关闭dialog
            dismissDialog()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.savedInstanceState = savedInstanceState
        TAG = this.javaClass.simpleName
        //私有的初始化Databinding和ViewModel方法
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        try {
            // Only the direct superclass is checked. For A : MVVMBaseActivity<ABinding,
            // AViewModel>, index 1 gives AViewModel, while a subclass of A with no type arguments
            // of its own falls back to BaseViewModel.
            var type = javaClass.genericSuperclass!!
            if (type is ParameterizedType) {
                modelClass = type.actualTypeArguments[1]
                        as Class<BaseViewModel>
            } else {
                modelClass = BaseViewModel::class.java
            }
            // ViewModelProvider returns the instance already stored for this activity when there
            // is one, so the view model survives configuration changes.
            viewmodel = createViewModel(this,modelClass as Class<VM>)
            viewmodel.init(binding.root)
            //关联ViewModel
            binding.setVariable(getVariableId(), viewmodel)
            // Registration happens only on API 24 and above, and onDestroy unregisters under the
            // same condition, so the two calls stay paired.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                val filter = IntentFilter()
                filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                netBroadcastReceiver = NetWorkBroadcastReceiver(this)
                registerReceiver(netBroadcastReceiver, filter)

            }
            // Subclasses return false from isOpenSides to turn the gesture off; when it is on,
            // only the left edge starts it.
            if (isOpenSides()) {
                //侧滑功能是否开启 false 关闭
                setSwipeBackEnable(true)
                mSwipeBackLayout = swipeBackLayout
                mSwipeBackLayout!!.setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT)
            } else {
                setSwipeBackEnable(false)
            }
            // mActivity is taken from the view model after init. If it is null, the !! throws into
            // the catch below and none of the later hooks or the float window run.
            mActivity = viewmodel.mActivity
            AppManager.get().addActivity(mActivity!!)
            //页面数据初始化方法
            initView()
            initData()
            //页面事件监听方法，一般用于ViewModel层转到View层的事件注册
            initObserver()
            //全局浮窗
            addAllFloatDialog(mActivity)
        } catch (e: Exception) {
            // Exceptions are only printed, so the activity stays open with whatever steps finished
            // before the failure.
            e.printStackTrace()
        }
    }

    private fun addAllFloatDialog(mActivity: Activity?) {
        showFloatDialog(mActivity)
    }

    interface OnNetWorkListener {
        fun onNetWorkStatusListener(status: Int)
    }

    @Throws(JSONException::class)
    open fun initView() {
    }
    /**
     * Holds the class resolved in onCreate, which is BaseViewModel when the superclass had no type
     * arguments.
     */
    var modelClass: Class<BaseViewModel>? = null

    /**
     * 是否开启侧滑返回
     * @return
     */
    open fun isOpenSides(): Boolean {
        return true
    }
    @Throws(JSONException::class)
    open fun initData() {
    }
    open fun refresh() {
    }
    var onNetWorkListener: OnNetWorkListener? = null
    open fun initObserver() {

    }
    open fun showDialog() {
    }
    open fun dismissDialog() {
    }
    /**
     * 刷新布局
     */
    override fun showContent(status: Int){

    }
    /**
     * Scoped to the activity, so any caller that passes this activity to ViewModelProvider gets
     * the same instance.
     */
    private fun <VM : BaseViewModel> createViewModel(activity: FragmentActivity, clz: Class<VM>): VM {
        return ViewModelProvider(activity).get(clz)
    }

    /**
     * 获取布局ID
     * @return
     */
    abstract fun getLayoutId(): Int
    /**
     * 获取ViewModel关联的id
     * @return
     */
    abstract fun getVariableId(): Int
    open fun onClick(v: View) {
    }
    open fun finish(v: View) {
        finish()
    }

    fun dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog!!.dismiss()
        }
    }


    protected override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine launched in this activity's MainScope, and later launches in it
        // will not run.
        cancel()
        // Both are null when onCreate failed before registering them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && netBroadcastReceiver != null) {
            unregisterReceiver(netBroadcastReceiver)
        }
        // Removes the same instance that onCreate added, and is skipped when onCreate failed
        // before mActivity was set.
        mActivity?.let { AppManager.get().removeActivity(it) }
    }

    /**
     * Swaps the default transition for R.anim.anim_none when starting for a result; finish below
     * does the same when closing.
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        overridePendingTransition(R.anim.anim_none, R.anim.anim_none)
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.anim_none, R.anim.anim_none)
    }

    fun showSosFloatDialog(activity:Activity) {
        // A new window is built on every call, and xToastSOSDialog then points to the newest one.
        val xToast = XToast<XToast<*>>(activity)
        xToast.setView(R.layout.toast_soshint)
        xToast.setDraggable()
        xToast.setAnimStyle(android.R.style.Animation_Translucent)
        xToast.setYOffset(440) //偏移
        xToast.setXOffset(dp2px(15).toInt()) //偏移
        xToast.setImageDrawable(android.R.id.icon, R.mipmap.sos)
        xToast.setText(android.R.id.message, "SOS求助")
        xToast.setOnClickListener(R.id.ly_sosfloat, object : OnClickListener<LinearLayout> {//浮窗点击事件
            override fun onClick(toast: XToast<*>, view: LinearLayout) {
                // Tapping the SOS window only closes it.
                toast.cancel()
            }
        })
        xToastSOSDialog = xToast
        xToast.show()
    }

    @SuppressLint("ResourceType")
    fun showFloatDialog(activity: Activity?) {
        // The window is built and stored on every call even when it stays hidden, so
        // isShowingDialog works afterwards; hideFloatStatus only decides whether show is called.
        val xToast = XToast<XToast<*>>(activity)
        xToast.setView(R.layout.toast_hint)
        xToast.setDraggable()
        xToast.setAnimStyle(android.R.style.Animation_Translucent)
        xToast.setYOffset(620) //偏移
        xToast.setXOffset(dp2px(15).toInt()) //偏移
        xToast.setImageDrawable(android.R.id.icon, R.mipmap.wechat_consultation)
        xToast.setText(android.R.id.message, "微信客服")
        xToast.setOnClickListener(R.id.ly_wechat, object : OnClickListener<LinearLayout> {
            //浮窗点击事件
            override fun onClick(toast: XToast<*>, view: LinearLayout) {
                // The text is copied first, so it is already on the clipboard when the user picks
                // the dialog's action.
                copyWechat()
                showCustomDialog()
            }
        })
        xToastDialog = xToast
        if (!hideFloatStatus())xToastDialog.show()
    }

    fun isSosShowingDialog(): Boolean {
        return xToastSOSDialog.isShow
    }

    fun isShowingDialog(): Boolean {
        return xToastDialog.isShow
    }

    /**
     *  子类重写以控制是否隐藏浮窗
     */
    open fun hideFloatStatus(): Boolean {
        return BaseAppGlobals.hideFloatStatus
    }

    private fun showCustomDialog() {
        // The activity is passed through a WeakReference, and startToWechat runs only when the
        // dialog calls onResult.
        FloatDialogUtils.createWechatDialog(WeakReference(this), object : OnResultListener {
            override fun onResult() {
                startToWechat()
            }
        }, BaseAppGlobals.wechatText)
    }

    /**
     * 跳转到微信
     */
    fun startToWechat() {
        val weChatPackageName = "com.tencent.mm"
        // If the package is installed, its launcher screen opens in a new task; otherwise a short
        // toast is shown.
        if (AppUtils.isApplicationAvilible(this, weChatPackageName)) {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_LAUNCHER)

            /* 前面三行代码的功能是打开微信，跳到微信入口界面 */
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val cn = ComponentName(
                weChatPackageName,
                "com.tencent.mm.ui.LauncherUI"
            )
            intent.component = cn
            startActivity(intent)
        } else {
            ToastUtil.shortShow("您没有安装微信，请先安装")
        }
    }

    fun copyWechat() {
        // Relies on mActivity from onCreate, so calling this earlier makes the !! throw.
        val cm = ContextCompat.getSystemService(mActivity!!, ClipboardManager::class.java)
        val mClipData = ClipData.newPlainText("Label", BaseAppGlobals.wechatText)
        cm!!.setPrimaryClip(mClipData)
    }
}
