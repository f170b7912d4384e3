package com.qr.trace.ui.tab.position

import com.qr.trace.BR
import com.qr.trace.R
import com.qr.trace.databinding.FragmentPositonBinding
import com.qr.trace.vm.PositionViewModel
import com.qr.xcy.mvvm_frame.base.MVVMBaseFragment

/**
 * The position tab, shown instead of the map tab when the remote config says so.
 */
class PositionFragment : MVVMBaseFragment<FragmentPositonBinding, PositionViewModel>() {
    override fun getLayoutId(): Int = R.layout.fragment_positon

    override fun getVariableId(): Int = BR.viewModel

    companion object {
        fun newInstance(): PositionFragment = PositionFragment()
    }
}
