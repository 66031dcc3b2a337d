/*
 * Collects the add/edit visitor form state into one request and submits it through the view model.
 * Fixed values come in through the constructor, while live form state is read from the view model
 * at the moment save is called. save checks the institution, then each visitor card, then the
 * recurrence settings, and for new visits only the date fields. At the first failure it shows a
 * toast and returns, so nothing is sent. On success it fills a VisitorRequestModel and calls
 * either the update or the save API, depending on viewModel.isUpdate.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dallanex.visitormanagement.R
import com.dallanex.visitormanagement.ui.VMManager
import com.dallanex.visitormanagement.ui.common.base.weekList
import com.dallanex.visitormanagement.ui.common.textfiledstate.TextFieldState
import com.dallanex.visitormanagement.ui.common.textfiledstate.isEmailValid
import com.dallanex.visitormanagement.ui.enums.INTENDED_STATUS
import com.dallanex.visitormanagement.ui.enums.MEETING_STATUS
import com.dallanex.visitormanagement.ui.enums.PARTICIPATION_STATUS
import com.dallanex.visitormanagement.ui.enums.ROLE
import com.dallanex.visitormanagement.ui.enums.TRANSPARENCY
import com.dallanex.visitormanagement.ui.enums.VISITOR_TYPES
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.RecurrenceModel
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.SaveVisitorRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.TimeZoneDetails
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.VisitorModelItem
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.VisitorRequestModel
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.FloorPlans
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.Institutions
import com.dallanex.visitormanagement.ui.utility.emptyCheck
import com.dallanex.visitormanagement.ui.utility.fromOneTimeToAnother
import com.dallanex.visitormanagement.ui.utility.getCurrentDateAndTime
import com.dallanex.visitormanagement.ui.utility.getEmptyVisitorFieldText
import com.dallanex.visitormanagement.ui.utility.getStringFromId
import com.dallanex.visitormanagement.ui.utility.getStringToTimeFormat
import com.dallanex.visitormanagement.ui.utility.getWrongVisitorFieldText
import com.dallanex.visitormanagement.ui.utility.imsEnable
import com.dallanex.visitormanagement.ui.utility.showToast
import com.dallanex.visitormanagement.ui.utility.ternaryNormal
import com.dallanex.visitormanagement.ui.utility.todayLeastTime
import com.dallanex.visitormanagement.ui.utility.validations
import com.dallanex.visitormanagement.ui.utility.validationsWithDate
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel
import java.util.UUID
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

/**
 * Holds values fixed when the screen builds the action, plus Compose state holders; MutableState
 * and SnapshotStateList fields are read through .value or indexing inside save, so their contents
 * at call time are what get sent. cardHolderGuids is matched to visitor cards by position, and
 * visitorId and visitGuid are used only on the update path.
 */
class AddVisitorSaveAction(
    private val context: Context,
    private val viewModel: VisitorViewModel,
    private val standardTimeZone: String,
    private val standardOffSet: String,
    private val timeZone: String,
    private val defaultFloorId: String,
    private val visitGuid: String,
    private val selectedOptionState: MutableState<Institutions>,
    private val cardHolderGuids: SnapshotStateList<String>,
    private val role: String,
    private val countryIdState: MutableState<String>,
    private val recurrenceDate: String,
    private val recurrenceMonth: String,
    private val startingDayOfTheWeek: String,
    private val selectedFloorState: MutableState<FloorPlans>,
    private val prodId: String,
    private val priorityLevel: Int,
    private val noOfTimeMeetingModified: Int,
    private val specialInstructionState: MutableState<TextFieldState>,
    private val suiteInfo: String,
    private val language: String,
    private val visitorId: Int?

) {

    /**
     * Runs all checks in a fixed order and either returns after a toast or ends with exactly one
     * API call; there is no return value, so callers learn the outcome only through the view
     * model.
     */
    fun save() {
        val visitorRequestModel = VisitorRequestModel()
        // Filled inside the card loop; because every failed check returns from save, a partly
        // built list is never submitted.
        val list = arrayListOf<VisitorModelItem>()

        // A true result from validations stops the save; a null institution name is passed as an
        // empty string, so it is checked instead of throwing.
        if (validations(
                (selectedOptionState.value.instName ?: ""),
                getEmptyVisitorFieldText(R.string.enter_institute, context),
                context
            )
        )
            return
        if (viewModel.vmMultiVisitorCards.isNotEmpty()) {
            // forEachIndexed is inline, so each return inside this lambda leaves save itself, not
            // just the current card; the first invalid card ends the whole save.
            viewModel.vmMultiVisitorCards.forEachIndexed { index, dummyPojo ->
                if (validations(dummyPojo.firstName, R.string.hint_first_name, context))
                    return

                if (validations(dummyPojo.lastName, R.string.hint_last_name, context))
                    return

                if (validations(dummyPojo.email, R.string.hint_email, context))
                    return

                // A blank mobile number is allowed; a non-blank one shorter than 10 characters,
                // for example "12345", shows the wrong-phone toast and stops the save.
                if (dummyPojo.mobileNumber.trim()
                        .isNotEmpty() && dummyPojo.mobileNumber.length < 10
                ) {
                    showToast(context, getWrongVisitorFieldText(R.string.hint_phone, context))
                    return
                }

                // The email was already checked for presence above; this second check rejects an
                // address that is present but malformed.
                if (!isEmailValid(dummyPojo.email)) {
                    showToast(context, getWrongVisitorFieldText(R.string.hint_email, context))
                    return
                }

                // During an edit, the card at index i reuses the i-th stored cardholder GUID; with
                // two stored GUIDs, a third card (index 2) gets null, as does every card when
                // creating.
                val editCardHolderGuid = if (viewModel.isUpdate.value
                    && index < cardHolderGuids.size)
                    cardHolderGuids[index]
                else null

                // Every visitor item carries the same institution name, participant role,
                // individual type, needs-action status, role, default country code and country ID;
                // only the names, phone and email come from the card.
                list.add(
                    VisitorModelItem(
                        dummyPojo.firstName,
                        dummyPojo.lastName,
                        selectedOptionState.value.instName,
                        ROLE.REQ_PARTICIPANT.customToString(),
                        VISITOR_TYPES.INDIVIDUAL.customToString(),
                        dummyPojo.mobileNumber,
                        PARTICIPATION_STATUS.NEEDS_ACTION.customToString(),
                        role,
                        viewModel.phoneDefaultCountryCode.value,
                        dummyPojo.email,
                        countryIdState.value,
                        editCardHolderGuid
                    )
                )
            }

            // Built for every frequency, but attached to the request only when the frequency is
            // not "Only once".
            val recurranceModel = RecurrenceModel()
            recurranceModel.recurrenceFrequecny = viewModel.occurrencesState.value
            recurranceModel.recurrenceDate = recurrenceDate
            recurranceModel.recurrenceMonth = recurrenceMonth
            recurranceModel.startingDayOfTheWeek = startingDayOfTheWeek
            // Frequencies other than the three below, such as "Only once" or "Visit", leave
            // recurrenceDays unset.
            when (viewModel.occurrencesState.value) {
                "Daily" -> {
                    // Daily sends a fixed one-entry day list holding "Tuesday", whatever the
                    // weekday checkboxes say.
                    val ls = arrayListOf<String>()
                    ls.add("Tuesday")
                    recurranceModel.recurrenceDays = ls
                }
                "Weekly" -> {
                    val days = arrayListOf<String>()
                    // The seven checkbox states are added in Monday-to-Sunday order, so a list
                    // index maps straight to a day name below; for example, Monday and Friday
                    // checked gives ["Monday", "Friday"].
                    val sButtonstate = arrayListOf<Boolean>()
                    sButtonstate.add(viewModel.mondayCheckState.value)
                    sButtonstate.add(viewModel.tuesdayCheckState.value)
                    sButtonstate.add(viewModel.wednesdayCheckState.value)
                    sButtonstate.add(viewModel.thursdayCheckState.value)
                    sButtonstate.add(viewModel.fridayCheckState.value)
                    sButtonstate.add(viewModel.saturdayCheckState.value)
                    sButtonstate.add(viewModel.sundayCheckState.value)
                    var occu: String
                    sButtonstate.forEachIndexed { index, z ->
                        if (z) {
                            occu = when (index) {
                                0 -> "Monday"
                                1 -> "Tuesday"
                                2 -> "Wednesday"
                                3 -> "Thursday"
                                4 -> "Friday"
                                5 -> "Saturday"
                                6 -> "Sunday"
                                else -> ""
                            }
                            days.add(occu)
                        }
                    }
                    // Weekly with no day checked is rejected with a toast before anything is sent.
                    if (days.isEmpty()) {
                        showToast(context, getEmptyVisitorFieldText(R.string.enter_day, context))
                        return
                    }
                    recurranceModel.recurrenceDays = days
                }
                "Monthly" -> {
                    // repeatDayNumberOfMonth and the ordinal weekday pair are each set only when
                    // emptyCheck accepts their state value, so both can be present in one request.
                    if (emptyCheck(viewModel.repeatOnDayState.value))
                        recurranceModel.repeatDayNumberOfMonth = viewModel.repeatOnDayState.value
                    if (emptyCheck(viewModel.repeatOnTheState.value)) {
                        // The ordinal word becomes a digit string, so "Third" becomes "3"; any
                        // word not listed falls back to "1".
                        var type = when (viewModel.repeatOnTheState.value) {
                            "First" -> "1"
                            "Second" -> "2"
                            "Third" -> "3"
                            "Fourth" -> "4"
                            else -> "1"
                        }
                        recurranceModel.dayNumberForMonth = type
                        val days = arrayListOf<String>()
                        var occu: String
                        // The selected label is matched against weekList positions 0 to 6 and sent
                        // as the English day name at that position; a label that matches none
                        // becomes "Monday".
                        occu = when (viewModel.repeatOnTheDayState.value) {
                            weekList.get(0) -> "Monday"
                            weekList.get(1) -> "Tuesday"
                            weekList.get(2) -> "Wednesday"
                            weekList.get(3) -> "Thursday"
                            weekList.get(4) -> "Friday"
                            weekList.get(5) -> "Saturday"
                            weekList.get(6) -> "Sunday"
                            else -> "Monday"
                        }
                        days.add(occu)
                        recurranceModel.recurrenceDays = days
                    }
                }
            }
            // This check runs after the recurrence model is built, so a "Visit" frequency discards
            // that work and stops with a toast.
            if (viewModel.occurrencesState.value == "Visit") {
                showToast(context, getEmptyVisitorFieldText(R.string.label_often_visitor, context))
                return
            }
            // The repeat interval and end condition apply only to recurring visits; the end mode
            // picks which single field is copied, a count for "After" or an end date for "On", and
            // any other mode copies neither.
            if (viewModel.occurrencesState.value != "Only once") {
                if (emptyCheck(viewModel.everyState.value.text)) {
                    recurranceModel.repeatEvery = viewModel.everyState.value.text
                }
                when (viewModel.endState.value) {
                    "After" -> {
                        if (emptyCheck(viewModel.everyAfterState.value.text))
                            recurranceModel.numberOfOccurences = viewModel.everyAfterState.value.text
                    }
                    "On" -> {
                        if (emptyCheck(viewModel.everyOnState.value.text)) {
                            recurranceModel.endingDateOfTheVisit = viewModel.everyOnState.value.text
                        }
                    }
                }
            }

            // Built on every save from the constructor's zone values and two fresh readings of the
            // current date and time.
            val timeZoneDetails = TimeZoneDetails(
                getCurrentDateAndTime(),
                standardTimeZone,
                standardOffSet,
                getCurrentDateAndTime(),
                standardOffSet,
                timeZone,
                standardTimeZone,
                standardOffSet,
                false,
                standardOffSet
            )

            // Date and time fields are checked only when creating; an update goes straight to
            // building the request with whatever the fields hold.
            if (!viewModel.isUpdate.value) {
                if (validations(
                        viewModel.arrivalDate.value.text,
                        R.string.arrival_date,
                        context
                    )
                ) {
                    return
                }

                if (validations(
                        viewModel.arrivalTime.value.text,
                        R.string.arrival_time,
                        context
                    )
                ) {
                    return
                }

                if (validations(
                        viewModel.departureDate.value.text,
                        R.string.departure_Date,
                        context
                    )
                ) {
                    return
                }
                if (validations(
                        viewModel.departureTime.value.text,
                        R.string.departure_Time,
                        context
                    )
                ) {
                    return
                }
                // Arrival is checked against todayLeastTime() when imsEnable() is false, and
                // against the current moment when it is true.
                if (validationsWithDate(
                        viewModel.arrivalDate.value.text + " " + viewModel.arrivalTime.value.text,
                        getStringFromId(R.string.arrival_date_time, context) + " " + getStringFromId(R.string.cannot_be_less_than, context),
                        context,
                        if (!imsEnable()) todayLeastTime() else LocalDateTime.now()
                    )
                ) {
                    return
                }
                // This call passes no lower bound, so departure is checked against whatever
                // default validationsWithDate uses.
                if (validationsWithDate(
                        viewModel.departureDate.value.text + " " + viewModel.departureTime.value.text,
                        getStringFromId(R.string.departure_Date_time, context) + " " + getStringFromId(R.string.cannot_be_less_than, context),
                        context
                    )
                ) {
                    return
                }
                // Arrival is parsed with a 12-hour clock and AM/PM marker; if parsing fails, the
                // exception is only printed and arrivalDateTime stays null.
                var arrivalDateTime: LocalDateTime? = null
                try {
                    arrivalDateTime = LocalDateTime.parse(
                        viewModel.arrivalDate.value.text + " " + viewModel.arrivalTime.value.text,
                        DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm a")
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // The departure-after-arrival check runs only when arrival parsed; a parse failure
                // skips it instead of blocking the save.
                if (arrivalDateTime != null) {
                    if (validationsWithDate(
                            viewModel.departureDate.value.text + " " + viewModel.departureTime.value.text,
                            getStringFromId(R.string.departure_Date_time, context) + " " + getStringFromId(R.string.cannot_be_less_than, context) + " " + getStringFromId(R.string.arrival_date_time, context),
                            context,
                            arrivalDateTime
                        )
                    ) {
                        return
                    }
                }
            }

            // Falls back to the default floor when no floor number is selected
            var floorId = "${selectedFloorState.value.floorNumber ?: ""}"
            if (floorId.isEmpty())
                floorId = defaultFloorId
            // ternaryNormal receives an empty block and two alternatives: the second joins the
            // arrival date field with the arrival time, the third joins the single recurrence date
            // with that same time, and getStringToTimeFormat converts the joined text.
            val arrivalDateText: String = ternaryNormal(
                {},
                {
                    getStringToTimeFormat(
                        viewModel.arrivalDate.value.text + " " + viewModel.arrivalTime.value.text
                    )
                },
                {
                    getStringToTimeFormat(
                        viewModel.recurrenceSingleDate.value.text + " " + viewModel.arrivalTime.value.text
                    )
                }
            )
            // Departure text is built the same way, pairing departureTime with either
            // departureDate or recurrenceSingleDate.
            val departureDateText = ternaryNormal(
                {},
                {
                    getStringToTimeFormat(
                        viewModel.departureDate.value.text + " " + viewModel.departureTime.value.text
                    )
                },
                {
                    getStringToTimeFormat(
                        viewModel.recurrenceSingleDate.value.text + " " + viewModel.departureTime.value.text
                    )
                }
            )

            // Each user field calls VMManager.instance?.getVMUserData() again; if the instance or
            // its data is null, the field is set to null instead of failing.
            visitorRequestModel.userFirstName = VMManager.instance?.getVMUserData()?.userFirstName
            visitorRequestModel.userLastName = VMManager.instance?.getVMUserData()?.userLastName
            visitorRequestModel.userEmail = VMManager.instance?.getVMUserData()?.userEmail
            visitorRequestModel.userCardHolderID =
                VMManager.instance?.getVMUserData()?.userCardHolderID

            visitorRequestModel.visitorModel = list
            visitorRequestModel.recurrenceModel =
                if (viewModel.occurrencesState.value != "Only once") recurranceModel else null
            visitorRequestModel.institutionID =
                selectedOptionState.value.instId.toString()
            visitorRequestModel.visitingCompany =
                VMManager.instance?.getVMUserData()?.visitingCompany

            visitorRequestModel.prodID = prodId
            visitorRequestModel.intendedStatus =
                INTENDED_STATUS.BUSY.customToString()
            visitorRequestModel.priorityLevel = priorityLevel
            visitorRequestModel.numberOfTimeMeetingModified = noOfTimeMeetingModified

            visitorRequestModel.transparency = TRANSPARENCY.OPAQUE.customToString()
            visitorRequestModel.meetingStatus = MEETING_STATUS.CONFIRMED.customToString()
            // Residential users are sent as "GUEST"; all others, including when user data is
            // missing, are sent as "VISITOR".
            visitorRequestModel.identityType =
                if (VMManager.instance?.getVMUserData()?.isUserResidential == true)
                    "GUEST"
                else "VISITOR"

            visitorRequestModel.createdOn = getCurrentDateAndTime()
            visitorRequestModel.creationDate = getCurrentDateAndTime()
            visitorRequestModel.lastModified = getCurrentDateAndTime()

            // The special-instructions text is copied into summary, description,
            // specialInstructions and guardNote alike.
            visitorRequestModel.summary = specialInstructionState.value.text
            visitorRequestModel.description = specialInstructionState.value.text
            visitorRequestModel.specialInstructions = specialInstructionState.value.text

            visitorRequestModel.guardNote = specialInstructionState.value.text
            visitorRequestModel.suiteInfo = suiteInfo
            // An edit keeps the visit's existing unique ID, while each new save draws a fresh
            // random UUID.
            visitorRequestModel.uniqueAppointmentIdentifier =
                if (viewModel.isUpdate.value)
                    viewModel.editingVisitUniqueID.value else UUID.randomUUID().toString()
            visitorRequestModel.accessProfiles = arrayListOf()
            visitorRequestModel.language = language
            visitorRequestModel.timezone = timeZone
            visitorRequestModel.timeZoneDetails = timeZoneDetails
            visitorRequestModel.visitingCompanyDetails = null

            visitorRequestModel.isAllDayEvent = viewModel.allDaysCheckState.value
            visitorRequestModel.arrivalDate = arrivalDateText
            // Unlike arrivalDate, these times are always built from the arrival and departure date
            // fields, never from recurrenceSingleDate.
            visitorRequestModel.arrivalTime =
                fromOneTimeToAnother(viewModel.arrivalDate.value.text + " " + viewModel.arrivalTime.value.text)
            visitorRequestModel.departureDate = departureDateText
            visitorRequestModel.departureTime =
                fromOneTimeToAnother(viewModel.departureDate.value.text + " " + viewModel.departureTime.value.text)
            visitorRequestModel.notifyOnArrival = viewModel.notifyOnArrivalCheckState.value
            visitorRequestModel.floorId = floorId


            // isCommunityLevel is set only for residential users; for others it keeps the model's
            // default.
            if (VMManager.instance?.getVMUserData()?.isUserResidential == true) {
                visitorRequestModel.isCommunityLevel =
                    viewModel.visitorCommunityAccessCheckState.value
            }

            // On update, visitorId is sent only when imsEnable() is false, while visitGuid is
            // always sent.
            if (viewModel.isUpdate.value) {
                if (!imsEnable()) {
                    visitorRequestModel.visitorId = visitorId
                }
                visitorRequestModel.visitGuid = visitGuid
                // The user's cardholder ID fills both the first and last arguments of
                // SaveVisitorRequest, with a fresh current date and time between them.
                viewModel.invokeUpdateVisitorByModelApi(
                    SaveVisitorRequest(
                        VMManager.instance?.getVMUserData()?.userCardHolderID,
                        visitorRequestModel,
                        getCurrentDateAndTime(),
                        VMManager.instance?.getVMUserData()?.userCardHolderID
                    )
                )
            } else {
                viewModel.invokeSaveVisitorByModelApi(
                    SaveVisitorRequest(
                        VMManager.instance?.getVMUserData()?.userCardHolderID,
                        visitorRequestModel,
                        getCurrentDateAndTime(),
                        VMManager.instance?.getVMUserData()?.userCardHolderID
                    )
                )
            }
        } else {
            // Reached when there are no visitor cards; the institution check above has already
            // passed by this point.
            showToast(context, getStringFromId(R.string.add_visitor_to_continue, context))
        }
    }
}
