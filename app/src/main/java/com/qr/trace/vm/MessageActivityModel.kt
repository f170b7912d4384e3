/*
 * Declares an empty view model that adds nothing to BaseViewModel.
 */
package com.qr.trace.vm

import com.qr.xcy.mvvm_frame.base.BaseViewModel

class MessageActivityModel: BaseViewModel()
