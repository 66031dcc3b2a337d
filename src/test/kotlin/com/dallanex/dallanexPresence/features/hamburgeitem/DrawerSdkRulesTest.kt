/*
 * Calls the SDK behind the drawer's remote unlock, settings, elevator and digital key screens
 * directly against StubServer, with no UI. setUp initialises DallanexManager, validates the user,
 * reads the mailed temporary PIN and registers with it, so each test starts registered. Each call
 * goes through sdkCall; tests check the returned response's error or cast it to the expected
 * response type. The settings test writes back the values it read first.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dallanex.kastlesdk.DallanexManager
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback
import com.dallanex.kastlesdk.services.api.model.request.KSRemoteSettingsModel
import com.dallanex.kastlesdk.services.api.model.request.KSRegisterUserWithPin
import com.dallanex.kastlesdk.services.api.model.request.KSRemoteUnlock
import com.dallanex.kastlesdk.services.api.model.request.KSValidateUser
import com.dallanex.kastlesdk.services.api.model.response.KSDigitalKeysListResponse
import com.dallanex.kastlesdk.services.api.model.response.KSGetAppPreferenceResponse
import com.dallanex.kastlesdk.services.api.model.response.KSGetElevatorFloorPreferenceResponse
import com.dallanex.kastlesdk.services.api.model.response.KSReadersResponse
import com.dallanex.kastlesdk.services.api.model.response.KSRemoteUnlockResponse
import com.dallanex.kastlesdk.storage.preference.KSAdvanceSettingModel
import com.dallanex.testing.StubServer
import com.dallanex.testing.sdkCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What the drawer's remote unlock, settings, elevator and digital key screens rest on, against the server replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrawerSdkRulesTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so each use asks DallanexManager for the interactor again.
     */
    private val sdk get() = DallanexManager.getInstance().fetchServiceManagerInteractor()

    @Before
    fun setUp() {
        // The value is unused; only reading StubServer.root matters, and it happens before the SDK
        // is initialised.
        StubServer.root
        DallanexManager.getInstance().init(app, null)
        // Validation sends an empty mobile number; a null error is required to go on.
        assertNull(call { sdk.validateUser(KSValidateUser().apply { emailId = "alex.morgan@dallanex.example"; countryCode = "+1"; mobileNumber = ""; applicationGuid = "app" }, it) }.error)
        // StubServer's mail for this address lists each PIN sent; the last six-digit match is the
        // newest and is used to register.
        val pin = Regex("PIN is (\\d{6})").findAll(java.net.URL(StubServer.root + "Sdk/mail/alex.morgan@dallanex.example").readText()).last().groupValues[1]
        assertNull(call { sdk.registerUserWithPin(KSRegisterUserWithPin().apply { temporaryPin = pin; applicationName = "Presence" }, it) }.error)
    }

    /**
     * Lets tests write call { ... }, where the lambda gets the callback that the SDK call must be
     * given.
     */
    private fun call(request: (KSServiceCallback) -> Unit) = sdkCall(request)

    /**
     * Ids of remote readers flagged as favourite, in the server's order; data!! fails the test if
     * the response has no data.
     */
    private fun favourites() = (call { sdk.fetchRemoteReader(it) } as KSReadersResponse).data!!.readersDataList
        .filter { it.isFavourite }.map { it.readerId }

    @Test
    fun aRemoteReaderMarkedFavouriteIsReadBackAndUnmarkedAgain() {
        // isFavorite carries the reader's current state: false marks 704 as favourite and true
        // unmarks it, as the assertions below show.
        val mark = { wasFavourite: Boolean -> call { sdk.makeRemoteReaderFavorite(KSRemoteSettingsModel().apply { readerId = "704"; isFavorite = wasFavourite }, it) } }
        assertNull(mark(false).error)
        assertEquals(listOf("704"), favourites())
        assertNull(mark(true).error)
        assertEquals(emptyList<String>(), favourites())
    }

    @Test
    fun remoteUnlockOpensARemoteReaderAndRefusesADoorThatIsNotOne() {
        val unlock = { id: String -> call { sdk.remoteUnlock(KSRemoteUnlock().apply { readerId = id }, it) } }
        assertEquals("703", (unlock("703") as KSRemoteUnlockResponse).unlockedReaderId)
        // 701 is not a remote reader, so the call must fail with error code 9002 instead of
        // unlocking.
        assertEquals(9002, unlock("701").error.code)
    }

    @Test
    fun advancedSettingsWorkDaysTimesAndModeAreReadBack() {
        // Kept so the settings can be written back at the end.
        val before = (call { sdk.getAppPreferences("5001", it) } as KSGetAppPreferenceResponse).data!!
        val setting = KSAdvanceSettingModel().apply {
            officeStartHours = 8; officeStartMinutes = 30; officeEndHours = 17; officeEndMinutes = 15
            modeOfOperation = 4; workingDaysList = listOf(1, 4, 64)
        }
        assertNull(call { sdk.saveAdvanceSetting(setting, it) }.error)
        val read = (call { sdk.getAppPreferences("5001", it) } as KSGetAppPreferenceResponse).data!!
        // Days are compared as the same list in the same order.
        assertEquals(listOf(1, 4, 64), read.workingDaysList)
        assertEquals(listOf(8, 30, 17, 15), listOf(read.officeStartHours, read.officeStartMinutes, read.officeEndHours, read.officeEndMinutes))
        assertEquals(4, read.modeOfOperation)
        val restore = KSAdvanceSettingModel().apply {
            officeStartHours = before.officeStartHours; officeStartMinutes = before.officeStartMinutes
            officeEndHours = before.officeEndHours; officeEndMinutes = before.officeEndMinutes
            modeOfOperation = before.modeOfOperation; workingDaysList = before.workingDaysList
        }
        assertNull(call { sdk.saveAdvanceSetting(restore, it) }.error)
    }

    @Test
    fun theChosenElevatorFloorIsTheDefaultWhenReadAgain() {
        // Fetches again on each call, so the second read shows what the server now holds.
        val buildings = { (call { sdk.getElevatorFloorPreferences(it) } as KSGetElevatorFloorPreferenceResponse).data!!.elevatorBuildings }
        val building = buildings().first()
        // Saves the building's second floor; afterwards floor 112 must be its only default floor.
        assertNull(call { sdk.saveElevatorFloorPreferences(building, building.elevatorFloorList[1], it) }.error)
        assertEquals(listOf(112), buildings().first().elevatorFloorList.filter { it.isDefaultFloor }.map { it.floorId })
    }

    @Test
    fun anAddedNfcKeyIsListed() {
        // Counts the listed digital keys; adding one NFC card must raise the count by exactly one.
        val keys = { (call { sdk.fetchDigitalKeysList(it) } as KSDigitalKeysListResponse).digitalKeyModelList.size }
        val before = keys()
        assertNull(call { sdk.addNfcCard(it) }.error)
        assertEquals(before + 1, keys())
    }
}
