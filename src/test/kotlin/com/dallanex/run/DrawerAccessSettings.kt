package com.dallanex.run

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.dallanex.testing.App
import com.dallanex.testing.Screens
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowLooper
import android.hardware.biometrics.BiometricManager
import java.util.concurrent.TimeUnit

/** Drawer jobs 19, 20, 24–26, 32–34: each screen reached from Home's drawer by its label, against the server replacement. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class DrawerAccessSettings {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val app by lazy { App(compose) }

    private fun drawer(vararg labels: String) {
        if (count("HamIcon", hasContentDescription("HamIcon")) == 0) compose.onAllNodes(hasContentDescription("appIcon")).onFirst().performClick()
        app.waitFor("Alex")
        compose.onNode(hasContentDescription("HamIcon")).performClick()
        labels.forEach { app.waitFor(it); compose.onAllNodes(hasText(it)).onFirst().performClick() }
    }

    private fun count(text: String, matcher: SemanticsMatcher = hasText(text)) = compose.onAllNodes(matcher).fetchSemanticsNodes().size

    private fun shot(name: String, step: () -> Unit) = try { step() } finally { Screens.capture(name, compose) }

    private fun doors() { drawer("Remote Unlock"); app.waitFor("DOORS"); app.tap("DOORS") }

    @Test
    fun remoteUnlockSearchesUnlocksWithThePinAndKeepsTheReaderAsRecent() {
        Shadow.extract<ShadowBiometricManager>(app.context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        app.home().use {
            doors()
            app.waitFor("Search by name")
            compose.onNode(hasSetTextAction()).performTextInput("roof")
            app.waitFor("Roof Terrace")
            assertEquals(0, count("Garage Gate"))
            compose.onNode(hasSetTextAction()).performTextClearance()
            shot("i-19-unlock") {
                doors()
                app.waitFor("Lobby"); app.tap("Lobby")
                app.waitFor("Roof Terrace")
                compose.onNode(hasContentDescription("sky_blue")).performClick()
                compose.waitUntil(20_000) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); ShadowBiometricPrompt.getCurrentPrompt() != null }
                ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
                app.waitFor("Unlocked")
            }
            shot("i-19-recent") {
                doors()
                app.waitFor("Recent Doors"); app.tap("Lobby")
                app.waitFor("Roof Terrace")
                assertEquals(2, count("Roof Terrace"))
                assertEquals(0, count("Garage Gate"))
            }
        }
    }
}
