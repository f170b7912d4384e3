package com.qr.perfect.share.view

import android.content.Context

/** dp to px with the context's display density. */
fun dp2px(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density
