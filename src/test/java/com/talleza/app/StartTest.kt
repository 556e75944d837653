/*
 * Builds MainActivity the way the app starts and waits up to 20 s for the login screen, which is
 * where a run without a stored session begins. It then writes the screen to target/start as an
 * indented view tree and as a PNG picture.
 */
package com.talleza.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import com.talleza.app.main.MainActivity
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import unnamed.LoginFragment

/**
 * The program's start: ClientApplication (from the manifest) and MainActivity, against the
 * stand-in servers. With no stored session the first screen is the login screen. The screen is
 * written to target/start as a view tree (screen.txt) and a picture (screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    /**
     * Reading StandInServer.server sets the app's server and bus properties before any activity is
     * built.
     */
    init {
        StandInServer.server
    }

    @Test
    fun startShowsTheLoginScreenWithoutASession() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idles the main looper 50 ms at a time, sleeping 10 ms between rounds so background work
        // can post its results, until the top fragment is LoginFragment or 20 s pass.
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end && activity.supportFragmentManager.fragments.lastOrNull() !is LoginFragment) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }

        val screen = activity.supportFragmentManager.fragments.lastOrNull()
        assertTrue("first screen: $screen", screen is LoginFragment)

        val out = File("target/start").apply { mkdirs() }
        val root = activity.window.decorView
        File(out, "screen.txt").writeText(viewTree(root, ""))
        // coerceAtLeast(1) keeps createBitmap from throwing on a zero size, so a root that was
        // never laid out still gives a 1×1 picture.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Writes one line per view: the class name, the entry name when the id resolves, quoted
     * non-empty TextView text, and "(hidden)" when the view is INVISIBLE or GONE. Children follow
     * in order, indented two spaces more. Ids without a resource entry, such as generated ones,
     * fail the lookup and are left out.
     */
    private fun viewTree(view: View, indent: String): String {
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? android.widget.TextView)?.text?.takeIf { it.isNotEmpty() }
        val line = buildString {
            append(indent).append(view.javaClass.simpleName)
            if (id != null) append(" #").append(id)
            if (text != null) append(" \"").append(text).append('"')
            if (view.visibility != View.VISIBLE) append(" (hidden)")
            append('\n')
        }
        return line + if (view is ViewGroup) (0 until view.childCount).joinToString("") { viewTree(view.getChildAt(it), "$indent  ") } else ""
    }
}
