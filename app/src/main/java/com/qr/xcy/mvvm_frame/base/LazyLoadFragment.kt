package com.qr.xcy.mvvm_frame.base

import androidx.fragment.app.Fragment

/**
 * Tells a fragment when it becomes visible: on resume, on show after hide, and on a pager's
 * user-visible hint. onFragmentFirstVisible runs once per instance, onFragmentResume on every showing.
 */
abstract class LazyLoadFragment : Fragment() {
    private var firstVisible = true
    private var visible = false

    private fun dispatchVisible(show: Boolean) {
        if (visible == show) return
        visible = show
        if (!show) return
        if (firstVisible) {
            firstVisible = false
            onFragmentFirstVisible()
        }
        onFragmentResume()
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden && userVisibleHint) dispatchVisible(true)
    }

    override fun onPause() {
        super.onPause()
        dispatchVisible(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed) dispatchVisible(!hidden && userVisibleHint)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isResumed) dispatchVisible(isVisibleToUser && !isHidden)
    }

    open fun onFragmentFirstVisible() {}

    open fun onFragmentResume() {}
}
