/*
 * Starts the app from its launcher intent with different stored states and checks where the splash
 * routes the user. Each test touches StubServer.root, builds an App, seeds storage, then launches.
 * Storage is seeded through the older app's shared preferences, DataStore booleans written with
 * setValue, or both. The After hook clears the app's data, so the stored flags of one test cannot
 * steer the next.
 */
package com.dallanex.run

import android.app.Activity
import android.content.Context
import android.util.Base64
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.util.clearData
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.testing.App
import com.dallanex.testing.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The splash's routing; a user of the older app (its storage on the phone, its token known to the server) is carried over to Home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class SplashTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /** The tests share the app's storage: each leaves a new install behind. */
    @After
    fun reinstall() = runBlocking { ApplicationProvider.getApplicationContext<Context>().clearData() }

    /** The older app's storage on the phone: each value Base64 of UTF-7 text, a string led by its length. */
    private fun keepOlderAppValues(app: App) {
        // The length is prefixed as a single char before UTF-7 encoding: for "True" that is the
        // char with code 4 followed by the four letters, and the bytes are then Base64 encoded.
        fun kept(value: String) = Base64.encodeToString((value.length.toChar() + value).toByteArray(charset("UTF-7")), Base64.DEFAULT)
        // Mode 0 is MODE_PRIVATE. commit writes synchronously, so the values are on storage before
        // the launcher intent starts the splash.
        app.context.getSharedPreferences("LorneMexStorage", 0).edit()
            .putString("SecurityToken", kept("5c0d8e3a-7f21-4b9e-a6d4-0e1a2b3c5001"))
            .apply { listOf("IsValidated", "IsAgreeMentReviewed", "IsRegistered", "IsNewPinSet", "IsTutorialShown").forEach { putString(it, kept("True")) } }
            .commit()
    }

    @Test
    fun aUserOfTheOlderAppReachesHomeWithoutOnboarding() {
        // Evaluated before the launch for its effect alone; the value is discarded.
        StubServer.root
        val app = App(compose)
        keepOlderAppValues(app)
        val launcher = app.context.packageManager.getLaunchIntentForPackage(app.context.packageName)!!
        // started waits until the splash itself starts HomeActivity. That scenario is closed, and
        // the recorded intent is relaunched so Home can be checked for the user's name.
        val home = ActivityScenario.launch<Activity>(launcher).use { app.started("HomeActivity") }
        ActivityScenario.launch<Activity>(home).use { app.waitFor("Alex") }
    }

    @Test
    fun anUpgradedUserWhoseOlderAppValuesAreStillKeptIsNotUpgradedAgain() {
        StubServer.root
        val app = App(compose)
        keepOlderAppValues(app)
        // Both flags are written inside one runBlocking, so they are stored before the launch.
        // With them set alongside the older values, the launch must reach the new-PIN screen.
        runBlocking { app.context.setValue(booleanPreferencesKey("xamarinUpgradeSuccessfully"), true); app.context.setValue(booleanPreferencesKey("IsPinVerified"), true) }
        ActivityScenario.launch<Activity>(app.context.packageManager.getLaunchIntentForPackage(app.context.packageName)!!).use {
            app.waitFor(app.text(R.string.enter_new_pin))
        }
    }

    @Test
    fun aUserWhoseTemporaryPinWasVerifiedIsAskedForTheAppPin() {
        StubServer.root
        val app = App(compose)
        // The data is cleared before the flag is written, so IsPinVerified is the only stored
        // value and no older-app preferences exist.
        runBlocking { app.context.clearData(); app.context.setValue(booleanPreferencesKey("IsPinVerified"), true) }
        ActivityScenario.launch<Activity>(app.context.packageManager.getLaunchIntentForPackage(app.context.packageName)!!).use {
            app.waitFor(app.text(R.string.enter_new_pin))
        }
    }
}
