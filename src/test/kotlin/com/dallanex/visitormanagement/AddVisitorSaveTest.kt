/*
 * Drives AddVisitorSaveAction.save() against a VisitorViewModel that holds one empty visitor card.
 * Each test fills one field at a time and reads the latest Robolectric toast after each save to
 * see which check stopped it. The view model's CommonUseCase is a proxy that throws on any method
 * call. JUnit builds a new instance for each test method, so each test starts from a fresh view
 * model and institution state.
 */
package com.dallanex.visitormanagement

import android.app.Application
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.dallanex.visitormanagement.ui.add_visitor.AddVisitorSaveAction
import com.dallanex.visitormanagement.ui.common.textfiledstate.TextFieldState
import com.dallanex.visitormanagement.ui.repository.interactor.usecase.CommonUseCase
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.FloorPlans
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.Institutions
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The add-visitor form's checks, in the order the save runs them; a failed check sends nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddVisitorSaveTest {
    /**
     * Every method called on this proxy throws an AssertionError that names the method.
     */
    private val noRequest = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CommonUseCase::class.java)) { _, m, _ ->
        throw AssertionError("unexpected request ${m.name}")
    } as CommonUseCase
    /**
     * Dispatchers.Unconfined runs the view model's coroutines on the calling thread until their
     * first suspension. The card getter below reads index 0, so this list must hold a card once
     * createEmptyVisitor has run.
     */
    private val vm = VisitorViewModel(noRequest, Dispatchers.Unconfined).apply { createEmptyVisitor() }
    private val institution = mutableStateOf(Institutions())
    /**
     * This is a getter, so each access reads the list again rather than keeping the card found
     * when the test was built.
     */
    private val card get() = vm.vmMultiVisitorCards[0]

    /**
     * Only institution is a state that the tests change; every other argument is the same on each
     * call.
     */
    private fun save(): String? {
        AddVisitorSaveAction(ApplicationProvider.getApplicationContext(), vm, "", "", "", "", "", institution,
            mutableStateListOf(), "", mutableStateOf("2"), "", "", "", mutableStateOf(FloorPlans()), "", 0, 0,
            mutableStateOf(TextFieldState()), "", "en", null).save()
        // This is the most recent toast, so if this save showed none, it is still the text from an
        // earlier save.
        return ShadowToast.getTextOfLatestToast()
    }

    @Test
    fun fieldsAreCheckedInOrder() {
        // With nothing filled in, the institution check fails before any name check.
        assertEquals("Please enter institute", save())
        institution.value = Institutions(4, "North Tower")
        assertEquals("Please enter first name", save())
        card.firstName = "Jamie"
        assertEquals("Please enter last name", save())
        card.lastName = "Doe"
        assertEquals("Please enter email", save())
        // With "12345" as the phone, the phone message comes first even though "jamie@" is also
        // bad. After the number is cleared, the email check reports it.
        card.email = "jamie@"
        card.mobileNumber = "12345"
        assertEquals("Please enter a valid phone", save())
        card.mobileNumber = ""
        assertEquals("Please enter a valid email", save())
    }

    @Test
    fun recurrenceMustBeChosenAndWeeklyNeedsADay() {
        institution.value = Institutions(4, "North Tower")
        card.apply { firstName = "Jamie"; lastName = "Doe"; email = "jamie@visitor.example" }
        // Names and a well-formed email pass, so the next check is the visit frequency.
        assertEquals("Please enter visit frequency", save())
        vm.occurrencesState.value = "Weekly"
        // Weekly with no weekday ticked stops at the day check. Ticking Wednesday moves the
        // failure on to the empty arrival date.
        assertEquals("Please enter day", save())
        vm.wednesdayCheckState.value = true
        assertEquals("Please enter arrival date", save())
        // The departure at 05:00 PM is after the arrival at 09:00 AM on the same day. The refusal
        // therefore names the arrival against a lower bound, not against the departure.
        vm.occurrencesState.value = "Only once"
        vm.arrivalDate.value.text = "2020-01-06"
        vm.arrivalTime.value.text = "09:00 AM"
        vm.departureDate.value.text = "2020-01-06"
        vm.departureTime.value.text = "05:00 PM"
        assertEquals("Arrival date time Cannot be less than", save())
    }
}
