/*
 * Robolectric walk through the app's first screens. run clears the output folder and points the
 * stub server's index_screen config at an uploaded splash. It then keeps building the activity
 * named by the last started intent and captures each one with save. save renders the decor view to
 * a PNG and writes tree's indented view dump beside it. The loop stops after six screens, when a
 * screen starts nothing in time, or when the next intent leaves the app's package. The stub's
 * settings are reset in every case.
 */
package com.qr.trace

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.qr.trace.ui.LauncherActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The run command (README "Run the app"; excluded from the normal test run): starts the server replacement with a
 * splash image in its config, launches LauncherActivity and follows the activities the app starts, in real time,
 * writing each screen's PNG and view tree into target/run/ until a screen starts nothing for 5 s.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AppRun {
    /**
     * The run.dir system property overrides the output folder.
     */
    private val out = File(System.getProperty("run.dir") ?: "target/run")

    @Test fun run() {
        out.deleteRecursively()
        out.mkdirs()
        val splash = uploadSplashPng(Server.login(Server.newPhone()), 0x2E7D32, 180, 320)
        // The config value is the stub's root followed by the uploaded splash's path.
        Server.stub.setConfig("index_screen", Server.stub.root() + splash)
        try {
            var intent: Intent? = Intent(RuntimeEnvironment.getApplication(), LauncherActivity::class.java)
            var n = 0
            // The cap of 6 screens ends the walk even when activities keep starting each other.
            while (intent != null && n < 6) {
                @Suppress("UNCHECKED_CAST")
                val screen = Class.forName(intent.component!!.className) as Class<out Activity>
                // setup drives the activity through create, start, resume and visible, so it is
                // laid out before polling.
                val a = Robolectric.buildActivity(screen, intent).setup().get()
                intent = null
                // Polls up to 100 times with 50 ms sleeps, about 5 s of wall time, and stops at
                // the first started activity.
                for (t in 0 until 100) {
                    Thread.sleep(50)
                    idleFor(50)
                    // A null nextStartedActivity goes on to the next poll; a non-null one is kept
                    // and ends the poll.
                    intent = shadowOf(a).nextStartedActivity ?: continue
                    break
                }
                // The screen is saved only after the wait, so work started during the poll has had
                // time to draw.
                save(++n, a)
                // An intent with no component or another package, such as a system screen, is
                // dropped and ends the walk.
                if (intent?.component?.packageName != a.packageName) intent = null
            }
        } finally {
            Server.stub.resetSettings()
        }
    }

    private fun save(n: Int, a: Activity) {
        // Names such as "03-MainActivity" make the files sort in visit order.
        val name = "%02d-%s".format(n, a.javaClass.simpleName)
        val root = a.window.decorView
        // The bitmap takes the decor view's laid-out size.
        val bmp = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bmp))
        File(out, "$name.png").outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "$name.txt").writeText(tree(root, ""))
        println("[run] $name")
    }

    private fun tree(v: View, indent: String): String = buildString {
        append(indent).append(v.javaClass.name)
        // runCatching skips ids with no resource entry name instead of failing the dump.
        if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.onSuccess { append(" #").append(it) }
        append(" [${v.left},${v.top} ${v.width}x${v.height}]")
        if (v.visibility != View.VISIBLE) append(if (v.visibility == View.GONE) " GONE" else " INVISIBLE")
        if (v is TextView && v.text.isNotEmpty()) append(" \"").append(v.text).append('"')
        append('\n')
        // Each level of children is indented two more spaces.
        if (v is ViewGroup) for (i in 0 until v.childCount) append(tree(v.getChildAt(i), "$indent  "))
    }
}
