/*
 * Runs the whole resident journey through the SDK: registration triggers the Allegion CMS set-up,
 * then a refresh and a BLE scan find reader 707 and it is unlocked. The CMS callback is registered
 * before registration, and everything is recorded as strings in the shared events list, CMS states
 * and reader process states alike. await drives Robolectric's main looper while polling, so
 * callbacks posted to it actually run. The final assertions read the order of events back from
 * that one list.
 */
package com.dallanex.kastlesdk.allegion

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.dallanex.kastlesdk.DallanexManager
import com.dallanex.kastlesdk.ble.KSBLECallback
import com.dallanex.kastlesdk.ble.model.KSBLEReaderErrorModel
import com.dallanex.kastlesdk.ble.model.KSBLEReaderModel
import com.dallanex.kastlesdk.services.api.model.KSError
import com.dallanex.kastlesdk.services.api.model.request.KSRegisterUserWithPin
import com.dallanex.kastlesdk.services.api.model.request.KSValidateUser
import com.dallanex.testing.StubServer
import com.dallanex.testing.sdkCall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.net.URL

/** A resident registers, the Allegion set-up enrols her phone, and her apartment's lock is found and unlocked from Home. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KSAllegionUnlockTest {
    private val app: Application = ApplicationProvider.getApplicationContext()
    private val events = mutableListOf<String>()

    /**
     * Polls for up to 20 seconds and returns the first non-null result of what, checking every 10
     * ms.
     */
    private fun <T> await(what: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            // Idling the main looper on each pass runs the callbacks the SDK has posted to it,
            // since nothing else advances that looper in a Robolectric test.
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(10)
        }
        // The timeout message carries every recorded event, so a failure shows how far the flow
        // got.
        throw AssertionError("timed out; events: $events")
    }

    @Test
    fun theResidentsLockIsFoundAndUnlockedThroughTheLockSdk() {
        StubServer.root
        DallanexManager.getInstance().init(app, null)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
        shadowOf((app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter).setEnabled(true)
        // The callback is registered before registration so that the set-up states produced by
        // registering are captured.
        DallanexManager.getInstance().fetchAllegionCMSSetupInteractor().getAllegionCMSSetupState(object : KSAllegionCMSSetupCallback {
            override fun onAllegionCMSSetupStateUpdate(state: Int, message: String?) { events += "state $state" }
            override fun onAllegionCMSSetupError(error: KSError?) { events += "error ${error?.description}" }
            override fun onAllegionCMSSetupSuccess() { events += "set up" }
        })
        val sdk = DallanexManager.getInstance().fetchServiceManagerInteractor()
        assertNull(sdkCall { sdk.validateUser(KSValidateUser().apply { emailId = "jamie.lee@dallanex.example"; applicationGuid = "app" }, it) }.error)
        // Takes the newest six-digit PIN from the stub's mail for this address.
        val pin = Regex("PIN is (\\d{6})").findAll(URL(StubServer.root + "Sdk/mail/jamie.lee@dallanex.example").readText()).last().groupValues[1]
        assertNull(sdkCall { sdk.registerUserWithPin(KSRegisterUserWithPin().apply { temporaryPin = pin }, it) }.error)
        // Waiting for "set up" makes sure the CMS enrolment has finished before the readers are
        // refreshed.
        await { events.firstOrNull { it == "set up" } }
        assertNull(sdkCall { sdk.refreshReaderData(it) }.error)
        DallanexManager.getInstance().fetchReaderInteractor().registerReaderCallback(object : KSBLECallback {
            override fun onBLEReaderScan(readerModel: KSBLEReaderModel?) { events += "seen ${readerModel!!.readerId} ${readerModel.readerZone}" }
            override fun notifyState(readerErrorModel: KSBLEReaderErrorModel?) {}
            override fun onError(readerErrorModel: KSBLEReaderErrorModel?) { events += "error ${readerErrorModel!!.errorMessage}" }
            override fun onReaderProcessUpdate(readerModel: KSBLEReaderModel?) { events += "state ${readerModel!!.readerAccessState}" }
            override fun onReaderUnlocked(readerInfo: KSBLEReaderModel?) { events += "unlocked ${readerInfo!!.readerId}" }
        })
        // The test waits until reader 707 is reported in zone 2, and only then asks for the
        // unlock.
        await { events.firstOrNull { it == "seen 707 2" } }
        DallanexManager.getInstance().fetchReaderInteractor().unlockReader(KSBLEReaderModel().apply { readerId = 707 })
        await { events.firstOrNull { it == "unlocked 707" } }
        // drop(1) skips the first event, which is the state replayed when the callback was
        // registered; the next five must be set-up states 1, 2, 3, 7 and then success.
        assertEquals(listOf("state 1", "state 2", "state 3", "state 7", "set up"), events.drop(1).take(5))
        // CMS and reader process states share the "state" prefix, so this filter relies on 11 only
        // ever coming from the reader; no error may appear, and state 11 must come before the
        // unlock.
        assertEquals(listOf("state 11", "unlocked 707"), events.filter { it == "state 11" || it.startsWith("unlocked") || it.startsWith("error") })
    }
}
