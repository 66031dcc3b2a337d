/*
 * Reads what is on screen for tests and writes it to disk. current asks the activity lifecycle
 * monitor, on the main thread, for a resumed activity. texts gathers Compose semantics texts, then
 * the texts of visible TextViews in that activity. capture writes those texts to target/screens,
 * and also a PNG rendered through draw when the window has been laid out.
 */
package com.dallanex.testing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.platform.app.InstrumentationRegistry
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import java.io.File

/** The screen as a user sees it: the resumed activity's texts, and a PNG of it under target/screens. */
object Screens {
    fun current(): Activity? {
        var activity: Activity? = null
        // The lifecycle monitor is read on the main thread, so the lookup runs there and hands its
        // result back through a local.
        InstrumentationRegistry.getInstrumentation().runOnMainSync {
            // Returns null when no activity is resumed; if several are resumed, only the first is
            // taken.
            activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).firstOrNull()
        }
        return activity
    }

    /** Every text on screen: Compose semantics texts first, then the views' texts. */
    fun texts(compose: ComposeTestRule? = null, activity: Activity? = current()): List<String> {
        val out = mutableListOf<String>()
        compose?.let { rule ->
            rule.waitForIdle()
            rule.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach { root ->
                fun walk(n: androidx.compose.ui.semantics.SemanticsNode) {
                    // A node can carry several texts; each is added. The walk is depth first, so
                    // texts come in tree order.
                    n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                    // Empty editable text is skipped, so blank fields add nothing.
                    n.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotEmpty()) out += it.text }
                    n.children.forEach(::walk)
                }
                walk(root)
            }
        }
        fun views(v: View) {
            // isShown excludes views hidden themselves or through any parent.
            if (v is TextView && v.isShown && v.text.isNotEmpty()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i))
        }
        activity?.let { views(it.window.decorView) }
        return out
    }

    /** Writes target/screens/<name>.png and <name>.txt and returns the texts. */
    fun capture(name: String, compose: ComposeTestRule? = null, activity: Activity? = current()): List<String> {
        val texts = texts(compose, activity)
        val dir = File("target/screens").apply { mkdirs() }
        File(dir, "$name.txt").writeText(texts.joinToString("\n"))
        activity?.window?.decorView?.let { view ->
            if (view.width > 0 && view.height > 0) {
                // The quality argument is ignored for PNG, which is lossless.
                File(dir, "$name.png").outputStream().use { draw(view).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
        println("screen $name: $texts")
        return texts
    }

    fun draw(view: View): Bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
}
