package com.qr.trace.config

class Constant {
    /** Layout of the one-click login page. */
    enum class UI_TYPE { DIALOG_BOTTOM }
}
