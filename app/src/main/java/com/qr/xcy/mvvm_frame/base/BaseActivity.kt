/*
 * Base activity that fixes each screen's startup order, registers the screen with AppManager and
 * gives it a main-thread coroutine scope. In onCreate, TAG and the layout from getLayoutId are set
 * first, then the activity is registered, then initData, initView and initObserver run in that
 * order. onDestroy unregisters the activity and cancels the scope, so coroutines launched through
 * the activity stop with it. Opening a screen for a result, and finishing one, both switch to the
 * anim_none transition.
 */
package com.qr.xcy.mvvm_frame.base

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.qr.xcy.mvvm_frame.R
import com.qr.xcy.mvvm_frame.utils.AppManager
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseActivity : AppCompatActivity(), CoroutineScope {

    /**
     * Set in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var TAG: String

    /**
     * Status codes for layoutStatus: LOADING 0, NORMAL 1, NETERROR -1, so the initial layoutStatus
     * of 0 equals LOADING.
     */
    companion object{
        val LOADING = 0
        var NORMAL = 1
            private set

        var NETERROR = -1
            private set
    }
    var layoutStatus: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TAG = javaClass.simpleName
        setContentView(getLayoutId())
        AppManager.get().addActivity(this)
        // All three hooks run after setContentView, so views are already inflated, and initData
        // runs before initView.
        initData()
        initView()
        initObserver()
    }

    override fun onDestroy() {
        super.onDestroy()
        AppManager.get().removeActivity(this)
        // Cancelling the MainScope stops every coroutine launched through this activity's
        // CoroutineScope.
        delegate.cancel()
    }

    fun showContent(layoutStatus : Int){
        this.layoutStatus = layoutStatus
    }

    /**
     * Being a getter, this reads delegate only when accessed, so declaring delegate afterwards
     * does not break initialization.
     */
    override val coroutineContext: CoroutineContext get() = delegate.coroutineContext

    private val delegate: CoroutineScope = MainScope()

    open fun initData() {}

    open fun initView() {}

    open fun initObserver(){}

    open fun refresh(){}

    open fun showDialog(){}

    open fun dismissDialog(){}

    abstract fun getLayoutId(): Int

    /**
     * The single View parameter lets this be bound as a layout click handler that just closes the
     * screen.
     */
    open fun finish(v: View){ finish() }

    open fun onClickX(v: View){}

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        // Must follow the super call so the none animation replaces the default transition.
        overridePendingTransition(R.anim.anim_none,R.anim.anim_none)
    }
    override fun finish(){
        super.finish()
        overridePendingTransition(R.anim.anim_none,R.anim.anim_none)
    }

}
