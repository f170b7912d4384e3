/*
 * Switches the add-emergency-contact dialog from its selection panel to its phone-input panel.
 */
package com.qr.trace.uitls

import android.view.View
import android.widget.LinearLayout
import com.qr.trace.R
import kotlin.jvm.internal.Ref

/**
 * Views are found through the Ref's element on each click, so it must hold the dialog view by
 * then.
 */
class AddEmergencyContactShowInputListener(private val view: Ref.ObjectRef<View>):View.OnClickListener {

    override fun onClick(v: View?) {
        view.element.findViewById<LinearLayout>(R.id.ll_select_add).visibility = View.GONE
        view.element.findViewById<LinearLayout>(R.id.ll_input_phone).visibility = View.VISIBLE
    }

}
