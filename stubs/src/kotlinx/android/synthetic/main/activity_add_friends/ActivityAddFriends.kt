// Stand-in for the kotlin-android-extensions synthetic views of layout activity_add_friends.
package kotlinx.android.synthetic.main.activity_add_friends

import android.app.Activity
import android.widget.EditText
import com.qr.trace.R

val Activity.et_phone: EditText get() = findViewById(R.id.et_phone)
