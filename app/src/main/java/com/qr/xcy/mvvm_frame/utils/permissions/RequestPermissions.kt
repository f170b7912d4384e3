/*
 * Suspending permission requests built on the Activity Result API. The FragmentActivity vararg
 * function does the work, and every other overload forwards to it. The Fragment overloads throw
 * InlineRequestPermissionException when the fragment has no activity. The work is to register a
 * one-shot launcher under a unique key, launch the system request, and suspend until the callback
 * or cancellation unregisters the launcher.
 */
package com.qr.xcy.mvvm_frame.utils.permissions

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Process-wide counter that gives each registration its own key, so overlapping requests never
 * share a registry entry.
 */
private val requestKeys = AtomicInteger()

/**
 * Asks for the permissions through the Activity Result API and resumes with true when all are
 * granted. Already granted: true at once, without asking.
 */
suspend fun FragmentActivity.requestPermissionsForResult(vararg perms: String): Boolean {
    if (perms.all { ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED }) return true
    return suspendCancellableCoroutine { cont ->
        lateinit var launcher: ActivityResultLauncher<Array<String>>
        // Registering on the registry without a LifecycleOwner is allowed at any lifecycle state,
        // but the code must unregister it itself, as both paths here do.
        launcher = activityResultRegistry.register(
            "requestPermissionsForResult#" + requestKeys.incrementAndGet(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher.unregister()
            // An empty result, which comes from an interrupted request, counts as denied. isActive
            // stops a resume after cancellation.
            if (cont.isActive) cont.resume(result.isNotEmpty() && result.values.all { it })
        }
        cont.invokeOnCancellation { launcher.unregister() }
        launcher.launch(arrayOf(*perms))
    }
}

/**
 * The JVM name separates this Array form from the vararg form, which has the same JVM signature.
 */
@JvmName("requestPermissionsForResultArray")
suspend fun FragmentActivity.requestPermissionsForResult(perms: Array<String>): Boolean =
    requestPermissionsForResult(*perms)

suspend fun Fragment.requestPermissionsForResult(vararg perms: String): Boolean =
    (activity ?: throw InlineRequestPermissionException("$this is not attached to an activity"))
        .requestPermissionsForResult(*perms)

@JvmName("requestPermissionsForResultArray")
suspend fun Fragment.requestPermissionsForResult(perms: Array<String>): Boolean = requestPermissionsForResult(*perms)

@JvmName("requestPermissionsForResultOf")
suspend fun requestPermissionsForResult(activity: FragmentActivity, perms: Array<String>): Boolean =
    activity.requestPermissionsForResult(*perms)
