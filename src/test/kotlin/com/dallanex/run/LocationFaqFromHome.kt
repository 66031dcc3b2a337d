package com.dallanex.run

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.dallanex.dallanexPresence.common.AppDestinations
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.testing.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Job 34: LocationFAQActivity as Home starts it (the permission pop-up's learn-more), and back to Home. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class LocationFaqFromHome {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun learnMoreOpensTheFaqAndBackReturnsHome() {
        val app = App(compose)
        app.home().use { home ->
            lateinit var vm: HomeActivityViewModel
            home.onActivity { vm = ViewModelProvider(it as ComponentActivity)[HomeActivityViewModel::class.java] }
            // What the pop-up's learn-more link does (its sentence is in none of the permission texts here).
            vm.navigationMutableState.value = "Location Services FAQs "
            ActivityScenario.launch<Activity>(app.started("LocationFAQActivity")).use { faq ->
                app.waitFor("Question 1")
                assertEquals(AppDestinations.HOME, vm.navigationMutableState.value)
                faq.onActivity { it.onBackPressed(); assertTrue(it.isFinishing) }
            }
            home.moveToState(Lifecycle.State.RESUMED)
            app.waitFor("Alex")
        }
    }
}
