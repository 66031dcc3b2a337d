/*
 * Renders two glimpse pickers against a GlimpseViewModel whose CommonUseCase is a reflection
 * proxy. The first test seeds the view model's buildingInfo, shows the bottom sheet with one
 * building and taps Done, expecting the callback to get "Building" with that building. The second
 * shows one favourite zone on tab 0, taps its star and expects the proxy to have recorded one
 * markZoneAsFavorite request for zone 12 with isFavorite false.
 */
package com.dallanex.dallanexPresence.features.glimpse

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.rememberScrollState
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.dallanex.dallanexPresence.features.glimpse.view.ZoneFavoriteToggle
import com.dallanex.dallanexPresence.features.glimpse.view.ZoneLists
import com.dallanex.dallanexPresence.features.glimpse.view.bottomSheetContent
import com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.kastlesdk.services.api.model.request.KSZoneSettingsModel
import com.dallanex.kastlesdk.services.api.model.response.KSZoneBuildingInfo
import com.dallanex.kastlesdk.services.api.model.response.KSZoneInfo
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The building sheet's Done reports the picked building; a star tap on the favourites tab unmarks the zone. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class GlimpsePickersTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Holds each KSZoneSettingsModel the view model passes to markZoneAsFavorite, in call order.
     */
    private val marked = ArrayList<KSZoneSettingsModel>()
    /**
     * The proxy records markZoneAsFavorite and throws an AssertionError naming any other method,
     * so a test fails if the view model reaches another use case. Dispatchers.Unconfined starts
     * the view model's coroutines at once on the calling thread.
     */
    private val vm = GlimpseViewModel(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CommonUseCase::class.java)) { _, m, args ->
        if (m.name == "markZoneAsFavorite") marked.add(args[0] as KSZoneSettingsModel) else throw AssertionError(m.name)
        Unit
    } as CommonUseCase, Dispatchers.Unconfined)

    @Test
    fun doneReportsTheBuildingPickedInTheSheet() {
        val north = KSZoneBuildingInfo().apply { buildingId = 3; buildingAddress = "North Tower" }
        var done: Pair<String, KSZoneBuildingInfo>? = null
        // Seeding buildingInfo before composing makes north the sheet's selection, so Done reports
        // it without a tap on the list.
        vm.buildingInfo.value = north
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            bottomSheetContent(vm, arrayListOf(north), arrayListOf(), false) { type, building, _ -> done = type to building }
        }
        compose.onNode(hasText("Done")).performClick()
        assertEquals("Building" to north, done)
    }

    @Test
    fun starOnFavouritesTabUnmarksTheZone() {
        val lobby = KSZoneInfo().apply { zoneId = 12; zoneName = "Lobby"; isFavorite = true }
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // ZoneFavoriteToggle(vm) is the handler the star's tap goes through.
            ZoneLists(zones = arrayListOf(lobby), tabIndex = 0, scrollState = rememberScrollState(), viewModel = vm, onZoneDone = ZoneFavoriteToggle(vm))
        }
        compose.onNode(hasContentDescription("fav")).performClick()
        // Runs work posted to the main looper by the tap before marked is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The zone was a favourite, so the tap must send exactly one request: zone 12 with
        // isFavorite false.
        assertEquals(listOf(12 to false), marked.map { it.zoneId to it.isFavorite })
    }
}
