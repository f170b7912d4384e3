package com.qr.xcy.mvvm_frame.utils.permissions

/** Thrown when permissions cannot be asked for (no host activity). */
class InlineRequestPermissionException(message: String) : Exception(message)
