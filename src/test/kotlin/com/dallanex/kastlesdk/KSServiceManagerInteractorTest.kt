/*
 * Runs the SDK's server calls end to end, through DallanexManager's service manager interactor
 * against the stub server, and checks both the callback results and what ends up in preferences
 * and the database. Each test first goes through validateUser, which makes the stub e-mail a
 * six-digit PIN, then mailedPin scrapes that PIN and registerWithPin completes registration.
 * Registration is what makes later calls such as refreshReaderData, saveUserSetting and floor
 * preferences succeed for cardholder "5001". One test swaps the manager singleton out through
 * reflection to show that saved state survives a restart.
 */
package com.dallanex.kastlesdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dallanex.kastlesdk.ble.pkoc.KSPKOCCredentialsManager
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback
import com.dallanex.kastlesdk.services.api.model.request.KSRegisterUserWithPin
import com.dallanex.kastlesdk.logging.KSLoggingUtil
import com.dallanex.kastlesdk.services.api.model.request.KSValidateUser
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorBuilding
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor
import com.dallanex.kastlesdk.services.api.model.response.KSGetAppPreferenceResponse
import com.dallanex.kastlesdk.services.api.model.response.KSRefreshReadersResponse
import com.dallanex.kastlesdk.services.api.model.response.KSRegisterUserResponse
import com.dallanex.kastlesdk.storage.database.KSDatabaseUtil
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.kastlesdk.storage.preference.KSUserPreferenceUtil
import com.dallanex.kastlesdk.storage.preference.KSUserSettingModel
import com.dallanex.testing.StubServer
import com.dallanex.testing.sdkCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.net.URL

/** The SDK's server calls, made through DallanexManager against the server replacement. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KSServiceManagerInteractorTest {
    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // The value is thrown away; the line is there only so that reading StubServer.root happens
        // before the manager is initialised.
        StubServer.root
        DallanexManager.getInstance().init(app, null)
    }

    /**
     * sdkCall runs one callback-style request and returns the response handed to the callback, so
     * each test can read .error right away.
     */
    private fun call(request: (KSServiceCallback) -> Unit) = sdkCall(request)

    /**
     * Empty defaults let one helper test either identifier: the e-mail test passes only email and
     * the phone test passes only phone, with the country code fixed at "+1".
     */
    private fun validate(email: String = "", phone: String = "") = call {
        DallanexManager.getInstance().fetchServiceManagerInteractor()
            .validateUser(KSValidateUser().apply { emailId = email; countryCode = "+1"; mobileNumber = phone; applicationGuid = "app" }, it)
    }

    /** The temporary PIN last e-mailed to the user (the server replacement's inbox). */
    private fun mailedPin(): String {
        // The stub exposes each address's mail as plain text under Sdk/mail/, and the test reads
        // it straight over HTTP.
        val mail = URL(StubServer.root + "Sdk/mail/alex.morgan@dallanex.example").readText()
        // last() matters because every validate call mails a new PIN, so the newest one is the
        // only one still valid; for example, after two validations the second PIN is the one
        // taken.
        return Regex("PIN is (\\d{6})").findAll(mail).last().groupValues[1]
    }

    /**
     * The response is cast even when it carries an error, so failed registrations must also come
     * back as KSRegisterUserResponse for the wrong-PIN assertions to reach .error.
     */
    private fun registerWithPin(pin: String) = call {
        DallanexManager.getInstance().fetchServiceManagerInteractor()
            .registerUserWithPin(KSRegisterUserWithPin().apply { temporaryPin = pin; applicationName = "Presence" }, it)
    } as KSRegisterUserResponse

    /**
     * Shared setup for tests that only need a registered user; both steps must succeed or the test
     * stops here.
     */
    private fun register() {
        assertNull(validate(email = "alex.morgan@dallanex.example").error)
        assertNull(registerWithPin(mailedPin()).error)
    }

    @Test
    fun theMailedTempPinRegistersTheUserWithAPKOCKeyAndAWrongPinIsCountedAndRefused() {
        assertNull(validate(email = "alex.morgan@dallanex.example").error)
        // The wrong PIN is picked so it can never match the mailed one: if the mailed PIN happens
        // to be "000000", "111111" is sent instead.
        val wrong = registerWithPin(if (mailedPin() == "000000") "111111" else "000000").error
        assertEquals(9011, wrong.code)
        // After one failed try the message reports 2 attempts left, and the user stays
        // unregistered until the right PIN is sent.
        assertEquals("Incorrect PIN. 2 attempt(s) left.", wrong.description)
        assertFalse(KSAppPreference.isRegisterUser())

        val registered = registerWithPin(mailedPin())
        assertNull(registered.error)
        assertEquals("Alex", registered.data.firstName)
        assertTrue(KSAppPreference.isRegisterUser() && KSAppPreference.isPinSet())
        // 130 hex characters means the stored cardholder public key is 65 bytes long.
        assertEquals(130, KSPKOCCredentialsManager.getInstance().getCardHolderPublicKeyHexString("5001").length)
        val db = KSDatabaseUtil.getDatabaseInstance(app)
        assertTrue(KSDatabaseUtil.getCardholderData(db, "5001").isRegisteredUser)
        // The database handle is closed explicitly after the cardholder row has been checked.
        KSDatabaseUtil.closeDatabase(db)
    }

    @Test
    fun serverRefusalsReachTheCallbackAsKSErrorWithTheServersCodeAndMessage() {
        val email = validate(email = "nobody@dallanex.example").error
        assertEquals(9002, email.code)
        assertEquals("This email id is not registered with us.", email.description)
        assertEquals(9004, validate(phone = "2025550000").error.code)
    }

    @Test
    fun savedSettingsAreReadBackAfterTheManagerRestarts() {
        register()
        val setting = KSUserSettingModel().apply { unlockDoorDistance = 3; vibrateEnable = false; soundEnable = true }
        assertNull(call { DallanexManager.getInstance().fetchServiceManagerInteractor().saveUserSetting(setting, it) }.error)

        // Setting the private static sInstance to null makes the next getInstance build a new
        // manager, so the values below have to come from storage and not from the old object.
        DallanexManager::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        DallanexManager.getInstance().init(app, null)
        assertEquals("5001", KSAppPreference.getPrimaryUserCardHolderId())
        // Distance and sound are read from local preferences after the restart, while vibrate and
        // the working days are checked on the server's copy from getAppPreferences below.
        assertEquals(3, KSUserPreferenceUtil.getUnlockDoorDistance())
        assertTrue(KSUserPreferenceUtil.getSoundEnabled())
        val read = call { DallanexManager.getInstance().fetchServiceManagerInteractor().getAppPreferences("5001", it) }
        val model = (read as KSGetAppPreferenceResponse).data!!
        assertEquals(3, model.unlockDoorDistance)
        assertFalse(model.isVibrateEnable)
        // The test never sets working days, so this list is whatever the stub returns for
        // cardholder 5001.
        assertEquals(listOf(2, 4, 8, 16, 32), model.workingDaysList)
    }

    @Test
    fun refreshSavesTheRegisteredCardholdersReadersAndUnregisteredGets9003() {
        assertNull(validate(email = "alex.morgan@dallanex.example").error)
        val refresh = { call { DallanexManager.getInstance().fetchServiceManagerInteractor().refreshReaderData(it) } }
        // Before registration, refresh fails with 9003 and leaves no elevator subscription behind.
        assertEquals(9003, refresh().error.code)
        assertFalse(DallanexManager.getInstance().fetchElevatorInteractor().hasTouchLessElevatorSubscription())

        assertNull(registerWithPin(mailedPin()).error)
        val db = KSDatabaseUtil.getDatabaseInstance(app)
        val response = refresh() as KSRefreshReadersResponse
        assertNull(response.error)
        assertTrue(response.isSuccess)
        // After registration, one refresh sorts readers into BLE readers (701, 702, 706, 708) and
        // non-BLE readers (703, 704, 705), and it also stores module subscription 73, which turns
        // on the elevator subscription check and the access profile flag.
        assertEquals(listOf(701, 702, 706, 708), KSDatabaseUtil.getReadersByCardholderId(db, "5001").map { it.readerId })
        assertEquals(listOf(703, 704, 705), KSDatabaseUtil.getNonBleReadersByCardholderId(db, "5001").map { it.readerId })
        assertEquals(listOf(73), KSDatabaseUtil.getReaderInstSubscriptionsByCardHolderId(db, "5001").map { it.moduleId })
        assertTrue(DallanexManager.getInstance().fetchElevatorInteractor().hasTouchLessElevatorSubscription())
        assertTrue(DallanexManager.getInstance().isAccessProfileAssigned)
        KSDatabaseUtil.closeDatabase(db)
    }

    @Test
    fun fetchedFloorPreferencesAreStoredAndTheLogReportListsTheSubscribedBuildingsDefaultFloor() {
        register()
        val interactor = DallanexManager.getInstance().fetchServiceManagerInteractor()
        // The refresh comes before the floor calls so that the building's elevator data is stored
        // first.
        assertNull(call { interactor.refreshReaderData(it) }.error)
        val building = KSElevatorBuilding().apply { buildingId = 11 }
        assertNull(call { interactor.saveElevatorFloorPreferences(building, KSElevatorFloor().apply { floorId = 112 }, it) }.error)
        assertNull(call { interactor.getElevatorFloorPreferences(it) }.error)

        val report = KSLoggingUtil.getTouchlessElevatorSpecificDataInformation(app)
        // The report itself is the failure message, so a mismatch prints what the logging utility
        // actually produced.
        assertTrue(report, report.contains("elevatorBuildingId-11") && report.contains("defaultFloorId-112"))
        assertTrue(KSLoggingUtil.getReaderSpecificInformation(app).contains("Readers Refresh Expired:false"))
    }
}
