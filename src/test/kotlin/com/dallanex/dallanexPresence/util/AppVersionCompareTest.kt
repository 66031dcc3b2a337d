/*
 * Runs AppUtils.compareAppVersion on a bare activity and reads the update flag from a LiveData.
 * After each call, the main looper is idled before the value is read. The cases show that version
 * parts compare as numbers and that equal versions give no update.
 */
package com.dallanex.dallanexPresence.util

import android.app.Activity
import android.app.Application
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Settings' "check for updates": the installed version against the server's latest. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppVersionCompareTest {
    @Test
    fun versionPartsCompareAsNumbers() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val updateAvailable = MutableLiveData<Boolean>()
        // Each call reuses the same LiveData, so it returns whatever value the latest comparison
        // left.
        fun compare(current: String, latest: String): Boolean? {
            AppUtils.compareAppVersion(activity, current, latest, updateAvailable)
            // Runs anything posted to the main looper before the value is read.
            shadowOf(Looper.getMainLooper()).idle()
            return updateAvailable.value
        }
        // Compared as numbers 2 < 10, so an update is reported; as strings "2" > "10" would say
        // otherwise.
        assertEquals(true, compare("7.0.2", "7.0.10"))
        // Finding an update also starts an activity whose URI uses the market scheme.
        assertEquals("market", shadowOf(activity).nextStartedActivity.data?.scheme)
        assertEquals(false, compare("7.0.10", "7.0.9"))
        // Equal versions report no update.
        assertEquals(false, compare("7.0.2", "7.0.2"))
    }
}
