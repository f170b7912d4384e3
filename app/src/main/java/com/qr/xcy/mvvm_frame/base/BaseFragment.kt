/*
 * Base fragment that adds a cached root view, a main-thread coroutine scope and the default MMKV
 * store. The first onCreateView inflates the layout and runs initView, initData and initObserver
 * (view first, unlike the activity). Later calls return the same view without running them again.
 */
package com.qr.xcy.mvvm_frame.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.mmkv.MMKV
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

abstract class BaseFragment : LazyLoadFragment(), CoroutineScope {
    lateinit var TAG: String
    var rootView: View? = null
    private val delegate: CoroutineScope = MainScope()
    /**
     * Fetched when the fragment is constructed, so each instance holds the default MMKV store.
     */
    var mmkv: MMKV =  MMKV.defaultMMKV()
    /**
     * Open so subclasses can override the status field; showContent writes whichever
     * implementation is in effect.
     */
    open var layoutStatus = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TAG = javaClass.simpleName
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reusing the view means the init hooks run once per fragment instance, not once per view
        // creation.
        if (rootView != null) return rootView
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutId(), container, false)
        initView()
        initData()
        initObserver()
        return rootView
    }
    open fun showContent(layoutStatus : Int){
        this.layoutStatus = layoutStatus
    }

    abstract fun getLayoutId(): Int

    open fun initData() {}

    open fun initView() {}

    open fun initObserver(){}

    open fun refresh(){}

    open fun showDialog(){}

    open fun dismissDialog(){}

    override val coroutineContext: CoroutineContext get() = delegate.coroutineContext

}
