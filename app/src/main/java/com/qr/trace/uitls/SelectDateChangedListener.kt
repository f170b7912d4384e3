/*
 * Copies each date the picker selects into five shared Ref.IntRef holders, so code holding those
 * refs can read the latest choice.
 */
package com.qr.trace.uitls

import java.util.Calendar
import kotlin.jvm.internal.Ref
import top.defaults.view.DateTimePickerView

class SelectDateChangedListener(private val year: Ref.IntRef,private val month: Ref.IntRef,private val dayOfMonth: Ref.IntRef,private val hour: Ref.IntRef,private val minute: Ref.IntRef):DateTimePickerView.OnSelectedDateChangedListener {

    override fun onSelectedDateChanged(date: Calendar?) {
        year.element = date!!.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so March is stored as 2.
        month.element = date.get(Calendar.MONTH)
        dayOfMonth.element = date.get(Calendar.DAY_OF_MONTH)
        // HOUR_OF_DAY runs from 0 to 23, so 3 PM is stored as 15.
        hour.element = date.get(Calendar.HOUR_OF_DAY)
        minute.element = date.get(Calendar.MINUTE)
    }

}
