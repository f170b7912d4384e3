/*
 * Short-toast and location-settings shortcuts for any Context or Activity.
 */
package com.qr.trace.uitls

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import android.widget.Toast

fun Context.toast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()

/** Opens the system location (GPS) settings. */
fun Activity.openGPSSettings() = startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
