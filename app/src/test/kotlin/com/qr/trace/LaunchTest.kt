/*
 * Checks under Robolectric that setting up LauncherActivity after resetStatics ends in a start of
 * LoginActivity.
 */
package com.qr.trace

import com.qr.trace.ui.LauncherActivity
import com.qr.trace.ui.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {
    @Before fun server() { Server.stub; resetStatics() }

    @Test fun launcherOpensLoginWhenNotLoggedIn() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        var next: String? = null
        // The lambda stores each poll of startedActivity in next and returns true once a class
        // name appears, so the assertion below compares that name.
        idleUntil { next = startedActivity(launcher); next != null }
        assertEquals(LoginActivity::class.java.name, next)
    }
}
