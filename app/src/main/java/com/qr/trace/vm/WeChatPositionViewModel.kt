/*
 * Adds nothing to BaseViewModel and declares no fields or methods.
 */
package com.qr.trace.vm

import com.qr.xcy.mvvm_frame.base.BaseViewModel

class WeChatPositionViewModel : BaseViewModel()
