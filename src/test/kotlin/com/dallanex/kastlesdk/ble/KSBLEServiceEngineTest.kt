package com.dallanex.kastlesdk.ble

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dallanex.kastlesdk.DallanexManager
import com.dallanex.kastlesdk.KSInitBLECallback
import com.dallanex.kastlesdk.ble.model.KSBLEElevatorReader
import com.dallanex.kastlesdk.ble.model.KSBLEReaderErrorModel
import com.dallanex.kastlesdk.ble.model.KSBLEReaderModel
import com.dallanex.kastlesdk.ble.pkoc.KSPKOCCredentialsManager
import com.dallanex.kastlesdk.permission.KSPermission
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback
import com.dallanex.kastlesdk.services.api.model.KSError
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSCallElevator
import com.dallanex.kastlesdk.services.api.model.networkresponse.KSDDElevatorDescription
import com.dallanex.kastlesdk.services.api.model.response.KSBLEBeacon
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor
import com.dallanex.kastlesdk.services.api.model.response.KSGetElevatorFloorPreferenceResponse
import com.dallanex.kastlesdk.services.api.model.request.KSRegisterUserWithPin
import com.dallanex.kastlesdk.services.api.model.request.KSValidateUser
import com.dallanex.kastlesdk.standin.KSReaderDeviceStandIn
import com.dallanex.testing.StubServer
import com.dallanex.testing.sdkCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL

/** A registered user's phone finds the reader stand-in and unlocks it through the engine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KSBLEServiceEngineTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val events = mutableListOf<Any>()
    /**
     * Reader models, error models and "unlocked <id>" strings all go into one list, and the tests
     * pick out what they need with filterIsInstance.
     */
    private val recorder = object : KSBLECallback {
        override fun onBLEReaderScan(readerModel: KSBLEReaderModel?) { events += readerModel!! }
        override fun notifyState(readerErrorModel: KSBLEReaderErrorModel?) { events += readerErrorModel!! }
        override fun onError(readerErrorModel: KSBLEReaderErrorModel?) { events += readerErrorModel!! }
        override fun onReaderProcessUpdate(readerModel: KSBLEReaderModel?) {}
        override fun onReaderUnlocked(readerInfo: KSBLEReaderModel?) { events += "unlocked ${readerInfo!!.readerId}" }
    }

    private fun <T> await(what: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(10)
        }
        // Error models are shown as "<code> <message>" in the timeout message, and other events
        // are shown as they are.
        throw AssertionError("timed out; events: " + events.map { if (it is KSBLEReaderErrorModel) "${it.errorCode} ${it.errorMessage}" else it })
    }

    private fun call(request: (KSServiceCallback) -> Unit) = sdkCall(request)

    @Before
    fun setUp() {
        StubServer.root
        DallanexManager.getInstance().init(app, null)
        // The permissions and the enabled adapter must be in place before the refresh restarts the
        // BLE service, or the scanner wait below would never be satisfied.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        val sdk = DallanexManager.getInstance().fetchServiceManagerInteractor()
        assertNull(call { sdk.validateUser(KSValidateUser().apply { emailId = "alex.morgan@dallanex.example"; applicationGuid = "app" }, it) }.error)
        val pin = Regex("PIN is (\\d{6})").findAll(URL(StubServer.root + "Sdk/mail/alex.morgan@dallanex.example").readText()).last().groupValues[1]
        assertNull(call { sdk.registerUserWithPin(KSRegisterUserWithPin().apply { temporaryPin = pin }, it) }.error)
        assertNull(call { sdk.refreshReaderData(it) }.error)
        // The refresh restarts the BLE service after it answers; wait until it scans again.
        val scanner = shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter.bluetoothLeScanner)
        await { scanner.activeScans.firstOrNull() }
        // The recorder is attached only after scanning is active, so events from setup never reach
        // the tests.
        DallanexManager.getInstance().fetchReaderInteractor().registerReaderCallback(recorder)
    }

    /**
     * onInitSuccess has to be called before initBLE returns, because started is checked right
     * after the call; either failure overload fails the test with its message.
     */
    private fun startBLE() {
        var started = false
        DallanexManager.getInstance().initBLE(object : KSInitBLECallback {
            override fun onInitSuccess() { started = true }
            override fun onInitFailure(errorCode: Int, msg: String?) = throw AssertionError(msg)
            override fun onInitFailure(errorCode: Int, msg: String?, permissionList: MutableList<KSPermission>?) = throw AssertionError(msg)
        })
        assert(started)
    }

    /**
     * Returns the first reader reported by a scan, or times out.
     */
    private fun seenReader() = await { events.filterIsInstance<KSBLEReaderModel>().firstOrNull() }

    @Test
    fun aReaderWithinTheUnlockDistanceIsFoundAndUnlockedOverGatt() {
        // A signal of -50 stands for a nearby phone; this reader is then reported in zone 2 and
        // can be unlocked.
        val reader = KSReaderDeviceStandIn(701, "00:11:22:33:44:01", -50).apply { powerOn(app) }
        startBLE()
        val seen = seenReader()
        assertEquals(listOf(701, 2, "Main Entrance"), listOf(seen.readerId, seen.readerZone, seen.description))
        DallanexManager.getInstance().fetchReaderInteractor().unlockReader(KSBLEReaderModel().apply { readerId = 701 })
        assertEquals("unlocked 701", await { events.filterIsInstance<String>().firstOrNull() })
        assertEquals(1, reader.unlocks)
    }

    @Test
    fun anElevatorHallwayReaderShowsTheBuildingsFloorsAndIsGivenTheChosenDestinationFloor() {
        val elevator = DallanexManager.getInstance().fetchElevatorInteractor()
        val preferences = call { DallanexManager.getInstance().fetchServiceManagerInteractor().getElevatorFloorPreferences(it) }
        val floors = (preferences as KSGetElevatorFloorPreferenceResponse).data!!.elevatorBuildings[0].elevatorFloorList
        // The destination floor is chosen before scanning so that the unlock of the hallway reader
        // has a floor to write.
        elevator.selectCurrentDestinationFloor(floors.first { it.floorNumber == "12" })
        val seen = mutableListOf<Pair<String, KSBLEElevatorReader>>()
        elevator.registerElevatorCallBack(object : KSBLEElevatorCallback {
            override fun onBLEElevatorReaderScan(elevatorReader: KSBLEElevatorReader?) { seen += "scan" to elevatorReader!! }
            override fun onDestinationFloorWrite(elevatorReader: KSBLEElevatorReader?) { seen += "written" to elevatorReader!! }
            override fun onFetchDDElevatorDescription(description: KSDDElevatorDescription?) {}
            override fun onBLEElevatorBeaconScan(beacon: KSBLEBeacon?) {}
            // Elevator errors go into the shared events list so that await's timeout message shows
            // them.
            override fun onElevatorStateError(elevatorReaderError: KSBLEReaderErrorModel?) { events += elevatorReaderError!! }
            override fun onCallElevatorResponse(callElevator: KSCallElevator?, error: KSError?) {}
            override fun onReaderUnlocked(elevatorReader: KSBLEElevatorReader?) {}
            override fun onCurrentDestinationFloorFetched(floor: KSElevatorFloor?) {}
            override fun onCurrentSourceFloorFetched(floor: KSElevatorFloor?) {}
        })
        val hallway = KSReaderDeviceStandIn(706, "00:11:22:33:44:06", -50).apply { powerOn(app) }
        startBLE()
        val scanned = await { seen.firstOrNull { it.first == "scan" }?.second }
        // A scan of the hallway reader carries the building's floor list, here floors 1, 12 and
        // 20.
        assertEquals(listOf("1", "12", "20"), scanned.elevatorFloorList!!.map { it.floorNumber })
        DallanexManager.getInstance().fetchReaderInteractor().unlockReader(KSBLEReaderModel().apply { readerId = 706 })
        assertEquals("12", await { seen.firstOrNull { it.first == "written" }?.second }.destinationFloor.floorNumber)
        assertEquals(12, hallway.floorWritten)
    }

    @Test
    fun aReaderKeyThatIsNotOnThePhoneGivesNoKeyOrSignature() {
        val credentials = KSPKOCCredentialsManager.getInstance()
        // Signing 16 zero bytes returns null, and so does asking for the key of cardholder
        // "999999", who was never registered.
        assertNull(credentials.getDigitalSignatureBytes(ByteArray(16)))
        assertNull(credentials.getPublicKeyBytes("999999"))
    }

    @Test
    fun aReaderOutOfRangeIsInZoneOneAndNotUnlocked() {
        // With a signal of -95 instead of -50, the same reader setup puts the reader in zone 1.
        val reader = KSReaderDeviceStandIn(702, "00:11:22:33:44:02", -95).apply { powerOn(app) }
        startBLE()
        assertEquals(1, seenReader().readerZone)
        DallanexManager.getInstance().fetchReaderInteractor().unlockReader(KSBLEReaderModel().apply { readerId = 702 })
        val error = await { events.filterIsInstance<KSBLEReaderErrorModel>().firstOrNull() }
        assertEquals(7, error.errorCode)
        assertEquals(0, reader.unlocks)
    }
}
