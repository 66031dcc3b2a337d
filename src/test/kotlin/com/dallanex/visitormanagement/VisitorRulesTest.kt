/*
 * Checks the app's date-format helpers and form validations directly, then makes one
 * visitor-details call through VMManager. The helpers turn the form's 12-hour "yyyy-MM-dd hh:mm a"
 * text into the server's ISO form and back. Input in any other shape gives an empty string or null
 * instead of throwing. validations and validationsWithDate return true when a field fails and show
 * a toast with its message, which the test reads back through Robolectric. The last test starts
 * the server replacement and waits up to 30 seconds on a CompletableFuture for the details
 * callback.
 */
package com.dallanex.visitormanagement

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.dallanex.visitormanagement.ui.common.model.response.VisitorDetailModel
import com.dallanex.testing.StubServer
import com.dallanex.visitormanagement.ui.VMManager
import com.dallanex.visitormanagement.ui.common.model.VMUserDataModel
import com.dallanex.visitormanagement.ui.common.webservice.VMServiceCallback
import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.VMServiceResponse
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import com.dallanex.visitormanagement.ui.utility.fromAnotherDateAndTimeToAnother
import com.dallanex.visitormanagement.ui.utility.fromAnotherTimeToAnother
import com.dallanex.visitormanagement.ui.utility.fromOneTimeToAnother
import com.dallanex.visitormanagement.ui.utility.getStringToTimeFormat
import com.dallanex.visitormanagement.ui.utility.todayLeastTime
import com.dallanex.visitormanagement.ui.utility.validations
import com.dallanex.visitormanagement.ui.utility.validationsWithDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VisitorRulesTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()

    @Test
    fun formDateAndTimeGoToTheServerAndBack() {
        // 02:30 PM becomes 14:30 in 24-hour form, and the ISO result gains ":00" seconds.
        assertEquals("2026-12-20T14:30:00", getStringToTimeFormat("2026-12-20 02:30 PM"))
        assertEquals("14:30", fromOneTimeToAnother("2026-12-20 02:30 PM"))
        assertEquals("2026-12-20", fromAnotherDateAndTimeToAnother("2026-12-20T14:30:00.000Z"))
        assertEquals("02:30 PM", fromAnotherTimeToAnother("14:30:00"))
        // Text without the AM/PM part does not fit the form's pattern, so the result is an empty
        // string.
        assertEquals("", getStringToTimeFormat("2026-12-20 14:30"))
        assertNull(fromAnotherTimeToAnother("later"))
    }

    @Test
    fun blankFieldAndPastDateShowTheirMessage() {
        assertFalse(validations("Alex", R.string.hint_first_name, context))
        // A single space counts as blank, so this fails and shows the field's message.
        assertTrue(validations(" ", R.string.hint_first_name, context))
        assertEquals("Please enter first name", ShadowToast.getTextOfLatestToast())

        // todayLeastTime is the lower bound given to validationsWithDate. A time one day after it
        // passes, and one minute before it fails and shows the message passed in, here "too
        // early".
        val least = todayLeastTime()
        assertFalse(validationsWithDate(least.plusDays(1).format(pattern), "late", context, least))
        assertTrue(validationsWithDate(least.minusMinutes(1).format(pattern), "too early", context, least))
        assertEquals("too early", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun visitDetailsKeepFieldsWhoseKeyCaseDiffers() {
        StubServer.root
        // VMManager is initialised with the context and a security token before the details are
        // requested.
        VMManager.instance!!.init(context, VMUserDataModel(securityToken = "st-5001-device"))
        val got = CompletableFuture<VMServiceResponse?>()
        // The callback may arrive on another thread, so the future hands the response to the test
        // thread.
        VMManager.instance!!.getVisitorDetails("v-0001", object : VMServiceCallback {
            override fun onResponse(vmServiceResponse: VMServiceResponse?) { got.complete(vmServiceResponse) }
        })
        // get throws a TimeoutException after 30 seconds without an answer. The cast throws if the
        // response is null or is not a VisitorDetailModel.
        val model = got.get(30, TimeUnit.SECONDS) as VisitorDetailModel
        assertEquals(true, model.isSuccess)
        assertEquals("v-0001", model.visitorResponseModel?.visitGuid)
        assertEquals("2026-12-20T09:00:00", model.visitorResponseModel?.arrivalDate)
        assertEquals("Only once", model.visitorResponseModel?.recurrenceModel?.recurrenceFrequecny)
    }

    /**
     * This instance property is set when the class is constructed, before any test runs, even
     * though it is declared last. It is the same 12-hour layout the form text uses.
     */
    private val pattern = org.threeten.bp.format.DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm a", java.util.Locale.US)
}
