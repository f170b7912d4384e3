package com.qr.trace.vm

import com.qr.xcy.mvvm_frame.base.BaseViewModel

/**
 * QQ定位
 */
class QqPositionViewModel : BaseViewModel() {

}
