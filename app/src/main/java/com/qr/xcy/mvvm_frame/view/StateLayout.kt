/*
 * Shows one of several full-area views inside a FrameLayout: the content view, or a loading,
 * error, network-error or empty view. The four state views are inflated from XML attributes at
 * construction, but they are not attached yet. Each show method adds its view as a child and
 * records it in views the first time it is used. It then calls setState, which hides every
 * recorded view and shows the one for the chosen state.
 */
package com.qr.xcy.mvvm_frame.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.qr.xcy.mvvm_frame.R

class StateLayout @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attributeSet, defStyleAttr) {

    /**
     * Filled by showContent with child 0 at the moment of its first call, so the content must be
     * the first child.
     */
    var contentLyout: View? = null

    private var emptyLayout: View? = null
    private var loadingLayout: View? = null
    private var errorLayout: View? = null
    private var netErrorLayout: View? = null
    private var state: STATE = STATE.DEFAULE
    /**
     * Only states with an entry here can be shown; each view is added as a child exactly once,
     * when its entry is created.
     */
    var views: HashMap<STATE, View> = hashMapOf()
    fun setState(value: STATE) {
        Log.e("xcy","当前状态:$value")
        // The state is stored before the check, so a failed call still leaves state set to the
        // missing value.
        state = value
        if (views.containsKey(state)) {
            for (entry in views.entries) {
                views[entry.key]?.visibility = View.GONE
            }
            views[state]?.visibility = View.VISIBLE
        } else {
            // For example, calling setState(STATE.EMPTY) before showEmpty has ever run ends up
            // here.
            throw NullPointerException("当前页面不存在:$state")
        }
    }

    fun getState(): STATE {
        return state
    }

    init {

        initAttributeSet(attributeSet)

    }

    /**
     * 添加孩子view
     */
    fun addChildView(state: STATE, layout: View?) {
        // On repeat calls the view is already a child, so only setState runs.
        if (!views.containsKey(state)) {
            addView(layout)
            views.set(state, layout!!)

        }
        setState(state)
    }

    /**
     *
     * 初始化属性
     */
    fun initAttributeSet(attrs: AttributeSet?) {
        // A resource id of 0 means the attribute is unset, so that field stays null and its show
        // method does nothing.
        val obtainAttributes = context.obtainStyledAttributes(attrs, R.styleable.StateLayout)
        if (obtainAttributes.getResourceId(R.styleable.StateLayout_loading_layout, 0) != 0) {
            // Inflating with this as parent and attachToRoot false keeps the XML layout params
            // without attaching the view yet.
            loadingLayout =
                LayoutInflater.from(context)
                    .inflate(
                        obtainAttributes.getResourceId(R.styleable.StateLayout_loading_layout, 0),
                        this,
                        false
                    )
        }
        if (obtainAttributes.getResourceId(R.styleable.StateLayout_error_layout, 0) != 0) {
            errorLayout =
                LayoutInflater.from(context)
                    .inflate(
                        obtainAttributes.getResourceId(R.styleable.StateLayout_error_layout, 0),
                        this,
                        false
                    )

        }
        if (obtainAttributes.getResourceId(R.styleable.StateLayout_net_error_layout, 0) != 0) {
            netErrorLayout =
                LayoutInflater.from(context)
                    .inflate(
                        obtainAttributes.getResourceId(R.styleable.StateLayout_net_error_layout, 0),
                        this,
                        false
                    )

        }
        if (obtainAttributes.getResourceId(R.styleable.StateLayout_empty_layout, 0) != 0) {
            emptyLayout =
                LayoutInflater.from(context)
                    .inflate(
                        obtainAttributes.getResourceId(R.styleable.StateLayout_empty_layout, 0),
                        this,
                        false
                    )

        }
        // The TypedArray must be recycled after all ids are read.
        obtainAttributes.recycle()
    }

    fun showContent() {
        if (!views.containsKey(STATE.DEFAULE)){
            contentLyout= getChildAt(0)
            views[STATE.DEFAULE] =contentLyout!!
        }
        setState(STATE.DEFAULE)

    }

    /**
     * 显示加载状态view
     */
    fun showLoading() {
        if (loadingLayout != null) {
            addChildView(STATE.LOADING, loadingLayout)
        }
    }

    /**
     * 显示错误状态view
     */
    fun showError() {
        if (errorLayout != null) {
            addChildView(STATE.ERROR, errorLayout)
        }
    }

    /**
     * 显示网络错误状态view
     */
    fun showNetError() {
        // The click handler is only attached if onRetryClickListener is already set when this
        // runs, and only if the layout has a view with id android.R.id.button1.
        netErrorLayout?.findViewById<View>(android.R.id.button1).apply {
            if (onRetryClickListener != null && this != null) {
                setOnClickListener {
                    onRetryClickListener?.onRetryClick()
                }
            }
        }
        if (netErrorLayout != null) {
            addChildView(STATE.NET_ERROR, netErrorLayout)

        }
    }

    /**
     * 显示空页面状态view
     */
    fun showEmpty() {
        if (emptyLayout != null) {
            addChildView(STATE.EMPTY, emptyLayout)
        }

    }

    enum class STATE {
        DEFAULE,
        ERROR,
        NET_ERROR,
        LOADING,
        EMPTY
    }

    /**
     * Called from the retry button of the network-error view, once showNetError has wired it up.
     */
    var onRetryClickListener: OnRetryClickListener? = null

    interface OnRetryClickListener {
        fun onRetryClick()
    }
}
