package com.dallanex.run

import android.app.Activity
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import com.dallanex.testing.App
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowLooper

/** Home's drawer "Visitors" → VisitorMainActivity; [ims]: the deployment's IMS switch (read, never written by the app). */
class VisitorSteps(val compose: ComposeTestRule, val app: App = App(compose, capture = true)) {
    fun open(ims: Boolean = false, before: () -> Unit = {}, block: () -> Unit) = app.home().use {
        app.context.getSharedPreferences("ks_native_app_prefs", 0).edit().putBoolean("is_ims_enable_key", ims).commit()
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS) // Home hands the stored profile to the visitor part 3 s after resuming
        compose.onNode(hasContentDescription("HamIcon")).performClick()
        app.waitFor("Visitors")
        app.tap("Visitors")
        val visitors = app.started("VisitorMainActivity")
        before()
        ActivityScenario.launch<Activity>(visitors).use { block() }
    }

    /** Waits for a label the app gives as a content description (its texts hide their text from semantics). */
    fun label(text: String) = compose.waitUntil(60_000) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        compose.onAllNodes(hasContentDescription(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /** The visit card's menu (its icon is labelled "Expandable Arrow"), then one of its items. */
    fun menu(item: String) {
        app.waitFor("Jamie")
        compose.onAllNodes(hasContentDescription("Expandable Arrow")).onLast().performClick()
        app.waitFor(item)
        app.tap(item)
    }
}
