/*
 * Asks for the READ_CONTACTS permission from a weakly held activity and reports the outcome
 * through the GetPermission callback. getPermission suspends in requestPermissionsForResult on the
 * main thread, calls yesPermission when the permission is granted, and otherwise shows a toast and
 * may open the settings dialog.
 */
package com.qr.trace.uitls

import android.Manifest
import android.app.Activity
import android.widget.Toast

import androidx.fragment.app.FragmentActivity

import com.qr.xcy.mvvm_frame.utils.permissions.InlineRequestPermissionException
import com.qr.xcy.mvvm_frame.utils.permissions.requestPermissionsForResult

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AppCommonUtil {
    companion object {
        /**
         * Asks for the contacts permission; granted -> yesPermission(). Refused -> a toast, and with
         * goSettings also the dialog that leads to the app's settings.
         */
        fun getPermission(context: WeakReference<Activity>, goSettings: Boolean, getPermission: GetPermission) {
            // Returns silently when the activity has been collected or is not a FragmentActivity,
            // because the request needs a FragmentActivity.
            val activity = context.get() as? FragmentActivity ?: return
            // Uses the main dispatcher because the request and the toast run on the UI. The scope
            // is created here and is not tied to the activity.
            CoroutineScope(Dispatchers.Main).launch {
                try {
                    if (requestPermissionsForResult(activity, arrayOf(Manifest.permission.READ_CONTACTS))) {
                        getPermission.yesPermission()
                    } else {
                        Toast.makeText(activity, "缺少必要权限!", Toast.LENGTH_SHORT).show()
                        if (goSettings) DialogHelperX.createGoSettingsDialog(context)
                    }
                } catch (e: InlineRequestPermissionException) {
                    e.printStackTrace()
                }
            }
        }
    }

    interface GetPermission {
        fun yesPermission()
    }
}
