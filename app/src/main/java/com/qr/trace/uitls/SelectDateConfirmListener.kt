/*
 * Turns the date fields held in shared integer holders into one formatted string when clicked,
 * hands it to the optional result callback, then closes the date dialog.
 */
package com.qr.trace.uitls

import android.view.View
import java.util.Locale
import kotlin.jvm.internal.Ref

class SelectDateConfirmListener(private val onResultListener: DialogHelperX.Companion.OnResultListener?,private val year: Ref.IntRef,private val month: Ref.IntRef,private val dayOfMonth: Ref.IntRef,private val hour: Ref.IntRef,private val minute: Ref.IntRef):View.OnClickListener {

    override fun onClick(v: View?) {
        // Month gets +1 because the holder is zero-based; e.g. month 0 and hour 9 print as "01"
        // and "09".
        onResultListener?.onResult(String.format(Locale.getDefault(), "%d-%02d-%02d %02d:%02d", year.element, month.element + 1, dayOfMonth.element, hour.element, minute.element))
        // The dialog closes only after the callback has run, and nothing happens here when no
        // dialog is held.
        DialogHelperX.selectDateDialog?.dismiss()
    }

}
