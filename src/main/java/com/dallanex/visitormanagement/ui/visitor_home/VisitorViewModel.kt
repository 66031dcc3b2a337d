/*
 * Holds the Compose state behind the visitor list, add and edit screens and starts their network
 * calls. Each invoke* method first sets the progress flag on the caller's thread. It then launches
 * in uiScope, switches to defaultDispatcher and hands off to a suspend helper. Public getters
 * expose the same internal holders, so the UI and the helpers share one instance of each. The
 * first name, last name, phone, email and expanded-flag lists are appended and cleared together
 * here, so one index refers to one visitor in each.
 */
package com.dallanex.visitormanagement.ui.visitor_home

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.dallanex.visitormanagement.ui.VMManager
import com.dallanex.visitormanagement.ui.common.base.viewmodel.BaseViewModel
import com.dallanex.visitormanagement.ui.common.commonview.ccd.libCountries
import com.dallanex.visitormanagement.ui.common.model.ErrorMessage
import com.dallanex.visitormanagement.ui.common.textfiledstate.ArrivalDate
import com.dallanex.visitormanagement.ui.common.textfiledstate.ArrivalTime
import com.dallanex.visitormanagement.ui.common.textfiledstate.DepartureDate
import com.dallanex.visitormanagement.ui.common.textfiledstate.DepartureTime
import com.dallanex.visitormanagement.ui.common.textfiledstate.EmailState
import com.dallanex.visitormanagement.ui.common.textfiledstate.FirstNameValidState
import com.dallanex.visitormanagement.ui.common.textfiledstate.LastNameValidState
import com.dallanex.visitormanagement.ui.common.textfiledstate.PhoneNumberState
import com.dallanex.visitormanagement.ui.common.textfiledstate.TextFieldState
import com.dallanex.visitormanagement.ui.repository.interactor.usecase.CommonUseCase
import com.dallanex.visitormanagement.ui.repository.network.api.errorResponse.ErrorResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.DeleteVisitorRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.GetIdentityAndVisitDetailsRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkrequest.vm.SaveVisitorRequest
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.FloorPlans
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.GetIdentityAndVisitDetailsResponse
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.Institutions
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.VisitorResponseModel
import com.dallanex.visitormanagement.ui.repository.network.api.response.countryCodePicker.CountriesList
import com.dallanex.visitormanagement.ui.utility.fromAnotherDateAndTimeToAnother
import com.dallanex.visitormanagement.ui.utility.fromAnotherTimeToAnother
import com.dallanex.visitormanagement.ui.utility.getCountryList
import com.dallanex.visitormanagement.ui.utility.getCurrentDateAndTime
import com.dallanex.visitormanagement.ui.utility.getCurrentMaxDateAndTimeinUTC
import com.dallanex.visitormanagement.ui.utility.imsEnable
import com.dallanex.visitormanagement.ui.vmlogger.utility.VMLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Hilt supplies commonUseCase. defaultDispatcher defaults to Dispatchers.IO and is the context
 * every network helper below runs in.
 */
@HiltViewModel
class VisitorViewModel @Inject constructor(
    internal val commonUseCase: CommonUseCase,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : BaseViewModel() {
    /**
     * canonicalName is a nullable String, which is why log calls pass TAG.toString().
     */
    val TAG = VisitorViewModel::class.java.canonicalName

    /**
     * Each DummyPojo here is also added to DummyData.multiListData, and both lists are cleared
     * together, so refreshList can rebuild this list from the shared one.
     */
    val vmMultiVisitorCards = mutableStateListOf<DummyPojo>()

    //region "local" variable used in the screen
    val selectedTab = mutableStateOf(0)
    var isUpdate = mutableStateOf(false)
    var isInitialize = mutableStateOf(false)
    var vmVisitGuid = mutableStateOf("")

    //region local variable will be used bind data to ui
    val firstNameState = mutableStateOf(FirstNameValidState())
    /**
     * The last-name state receives the initial first-name object. Assigning a new value to
     * firstNameState later does not change the object already passed in.
     */
    val lastNameState = mutableStateOf(LastNameValidState(firstNameState.value))
    val phoneState = mutableStateOf(PhoneNumberState())
    val emailState = mutableStateOf(EmailState())

    //Recurrence.input
    val everyState = mutableStateOf(TextFieldState())
    val everyAfterState = mutableStateOf(TextFieldState())
    val specialInstructionTextField = mutableStateOf(TextFieldState())
    val everyOnState = mutableStateOf(ArrivalDate())
    val allDaysCheckState = mutableStateOf(false)
    val notifyOnArrivalCheckState = mutableStateOf(false)
    val visitorCommunityAccessCheckState = mutableStateOf(false)
    val endState = mutableStateOf("After")
    val repeatOnDayState = mutableStateOf("")
    val repeatOnTheState = mutableStateOf("")
    val repeatOnTheDayState = mutableStateOf("")
    /**
     * Recurrence end option. setDataInEditVisitorScreen sets it to 1 when an occurrence count is
     * present, 2 when only an end date is present, and 0 otherwise. clearWholeVisitorScreen does
     * not reset it.
     */
    val endIndexState = mutableStateOf(1)

    // Occurrences state
    val occurrencesState = mutableStateOf("Visit")

    // Fixed date and time
    val arrivalDate = mutableStateOf(ArrivalDate())
    val arrivalTime = mutableStateOf(ArrivalTime())
    val departureDate = mutableStateOf(DepartureDate())
    val departureTime = mutableStateOf(DepartureTime())

    /**
     * Unique appointment identifier of the visit being edited. It is empty for a new visit and
     * after clearWholeVisitorScreen.
     */
    val editingVisitUniqueID = mutableStateOf("")

    // phone number input
    val phoneDefaultLang = mutableStateOf("us")
    /**
     * The phone defaults start as "us" and "+1" and are restored to those values by
     * clearWholeVisitorScreen. setDataInEditVisitorScreen overwrites them from the first visitor.
     */
    val phoneDefaultCountryCode = mutableStateOf("+1")
    val recurrenceSingleDate = mutableStateOf(ArrivalDate())

    //region error message
    val vmErrorMessage = mutableStateOf(ErrorMessage())
    /**
     * showToast and showErrorToast set a visible message here, and refreshErrorMessage hides it
     * again.
     */
    val errorMessage: MutableState<ErrorMessage>
        get() = vmErrorMessage
    //endregion

    //region First Name Text Field
    private val vmFirstNameTextField = mutableStateListOf<FirstNameValidState>()
    /**
     * Filled by setDataInEditVisitorScreen and createEmptyVisitor, and emptied by
     * clearWholeVisitorScreen, in step with the last-name, phone, email and expanded lists.
     */
    val firstNameTextField: SnapshotStateList<FirstNameValidState>
        get() = vmFirstNameTextField
    //endregion

    //region Last Name Text Field
    private val vmLastNameTextField = mutableStateListOf<LastNameValidState>()
    val lastNameTextField: SnapshotStateList<LastNameValidState>
        get() = vmLastNameTextField
    //endregion

    //region Phone Number Text Field
    private val vmPhoneTextField: SnapshotStateList<PhoneNumberState> =
        mutableStateListOf<PhoneNumberState>()
    val phoneTextField: SnapshotStateList<PhoneNumberState>
        get() = vmPhoneTextField
    //endregion

    //region Email Text Field
    private val vmEmailTextField: SnapshotStateList<EmailState> = mutableStateListOf<EmailState>()
    val emailTextField: SnapshotStateList<EmailState>
        get() = vmEmailTextField
    //endregion

    //region Institution List
    internal val vmInstitutionList = mutableStateListOf<Institutions>()
    /**
     * Starts with the placeholder added in init. The edit flow picks the selected institution from
     * this list by instId.
     */
    val institutionList: SnapshotStateList<Institutions>
        get() = vmInstitutionList
    //endregion

    //region Floor List
    internal val vmFoorList = mutableStateListOf<FloorPlans>()
    val floorList: SnapshotStateList<FloorPlans>
        get() = vmFoorList
    //endregion

    //region Selected Institution
    internal val vmSelectedInstitution = mutableStateOf(Institutions())
    /**
     * The update helper reads this as an Institutions and uses its instId to refresh visit
     * details.
     */
    val selectedInstitution: MutableState<Institutions>
        get() = vmSelectedInstitution
    //endregion

    //region Selected Floor
    internal val vmSelectedFloor = mutableStateOf(FloorPlans())
    val selectedFloor: MutableState<FloorPlans>
        get() = vmSelectedFloor
    //endregion

    //region Expand state
    private val vmExpandedCardIdsList = MutableStateFlow<List<Int>>(listOf())
    /**
     * Holds the ids of expanded cards. onCardArrowClicked always assigns a new list, because
     * StateFlow only emits when the new value differs from the current one.
     */
    val expandedCardIdsList: StateFlow<List<Int>>
        get() = vmExpandedCardIdsList
    //endregion

    //region Identity and visit details
    internal val vmGetIdentityAndVisitDetails =
        mutableStateOf(GetIdentityAndVisitDetailsResponse())
    val getIdentityAndVisitDetails: MutableState<GetIdentityAndVisitDetailsResponse>
        get() = vmGetIdentityAndVisitDetails
    //endregion

    // progress state
    internal val vmInProgress = mutableStateOf(false)
    /**
     * Every invoke* method sets this true before launching. The update helper clears it as soon as
     * its response arrives.
     */
    val inProgress: MutableState<Boolean>
        get() = vmInProgress

    //region submit clicked successful Add Visitor Close Screen as well
    internal val vmCloseAddVisitorScreen = mutableStateOf(false)
    /**
     * The update helper sets this true after a successful save, so the add-visitor screen can
     * close.
     */
    val submitSuccessful: MutableState<Boolean>
        get() = vmCloseAddVisitorScreen

    //endregion

    // Recurrence Add Fields
    val mondayCheckState = mutableStateOf(false)
    val tuesdayCheckState = mutableStateOf(false)
    val wednesdayCheckState = mutableStateOf(false)
    val thursdayCheckState = mutableStateOf(false)
    val fridayCheckState = mutableStateOf(false)
    val saturdayCheckState = mutableStateOf(false)
    val sundayCheckState = mutableStateOf(false)

    //endregion

    //region Expand state
    private val vmExpandedField: SnapshotStateList<Boolean> = mutableStateListOf<Boolean>()
    val expandedField: SnapshotStateList<Boolean>
        get() = vmExpandedField
    //endregion

    //region Cardholder guid list
    private val vmCardHolderGuids: SnapshotStateList<String> =
        mutableStateListOf<String>()
    /**
     * Holds the cardholder GUID for each visitor loaded for editing, or an empty string when
     * absent. createEmptyVisitor adds no entry here, so this list can be shorter than the other
     * per-visitor lists.
     */
    val cardHolderGuids: SnapshotStateList<String>
        get() = vmCardHolderGuids
    //endregion

    //endregion

    internal var cancelFloorLoader = true
    /**
     * Both loader flags start true, and updateCompanyAndFloor sets both to false. Nothing in this
     * class sets them back to true.
     */
    internal var cancelIdentityListLoader = true

    init {
        // Placeholder entry so the institution list starts with an empty selection
        selectedInstitution.value = Institutions(-1, "")
        institutionList.add(selectedInstitution.value)
    }

    //region Api call
    //region Delete Visitor
    fun deleteVisitor(
        deleteVisitorRequest: DeleteVisitorRequest
    ) {
        // Progress is switched on synchronously, before the coroutine is even scheduled, so the
        // loader appears immediately.
        vmInProgress.value = true
        uiScope.launch {
            withContext(defaultDispatcher) {
                deleteVisitorAndRefresh(
                    deleteVisitorRequest,
                    "invokeApiForDeleteVisitor"
                )
            }
        }
    }

    //region Dummy list
    fun refreshList() {
        // Copies the shared DummyData.multiListData back into the cards. The methods that add or
        // clear cards keep that shared list in step.
        vmMultiVisitorCards.clear()
        vmMultiVisitorCards.addAll(DummyData.multiListData)
    }
    //endregion

    //region Manage collapse and expand
    fun onCardArrowClicked(cardHeader: Int) {
        // Toggles membership on a copy. With [3], clicking 3 gives [] and clicking 5 gives [3, 5].
        // Mutating the current list in place would keep the same object, and no change would be
        // emitted.
        val currentList = vmExpandedCardIdsList.value.toMutableList()
        if (currentList.contains(cardHeader)) {
            currentList.remove(cardHeader)
        } else {
            currentList.add(cardHeader)
        }
        vmExpandedCardIdsList.value = currentList
    }
    //endregion

    //region VisitorScreen
    fun invokeSaveVisitorByModelApi(saveVisitorRequest: SaveVisitorRequest) {
        vmInProgress.value = true
        uiScope.launch {
            withContext(defaultDispatcher) {
                saveVisitorByModel(
                    "invokeSaveVisitorByModelApi",
                    saveVisitorRequest
                )
            }
        }
    }

    fun invokeUpdateVisitorByModelApi(saveVisitorRequest: SaveVisitorRequest) {
        vmInProgress.value = true
        uiScope.launch {
            withContext(defaultDispatcher) {
                // On success, the helper refreshes visits, resets the form to one blank visitor
                // and raises submitSuccessful.
                performUpdateVisitorByModelApi(
                    "invokeUpdateVisitorByModelApi",
                    saveVisitorRequest
                )
            }
        }
    }
    //endregion

    //region Add Visitor Screen operations
    //region Set data in Edit Visitor Screen
    internal fun setDataInEditVisitorScreen(visitorResponseModel: VisitorResponseModel?) {
        // The edit identifier is written before the null check. A null model therefore still
        // clears it to empty text, then returns without touching anything else.
        editingVisitUniqueID.value =
            visitorResponseModel?.uniqueAppointmentIdentifier.orEmpty()
        if (visitorResponseModel == null) return
        //region add visitor
        visitorResponseModel?.visitorModel?.forEach {

            // Each visitor becomes one card: a fresh set of field states is filled and appended to
            // every per-visitor list and to both card lists. Existing entries are kept, so a
            // caller that needs an empty form must clear it first, as
            // invokeApiForGetVisitDetailsById does before fetching.
            val firstNameTextField = FirstNameValidState()
            // The last-name state is paired with this visitor's own first-name state, not with the
            // screen-level one.
            val lastNameTextField = LastNameValidState(firstNameTextField)
            val emailTextField = EmailState()
            val phoneTextField = PhoneNumberState()

            firstNameTextField.text = it.firstName.orEmpty()
            lastNameTextField.text = it.lastName.orEmpty()
            phoneTextField.text = it.mobileNumber.orEmpty()
            emailTextField.text = it.email.orEmpty()

            vmFirstNameTextField.add(firstNameTextField)
            vmLastNameTextField.add(lastNameTextField)
            vmPhoneTextField.add(phoneTextField)
            vmEmailTextField.add(emailTextField)
            // Loaded visitor cards start expanded.
            vmExpandedField.add(true)
            vmCardHolderGuids.add(it.cardholderGuid.orEmpty())

            val pojo = DummyPojo(
                firstNameTextField.text,
                lastNameTextField.text,
                phoneTextField.text,
                emailTextField.text
            )
            vmMultiVisitorCards.add(pojo)
            DummyData.multiListData.add(pojo)
        }
        //endregion

        var phoneCountryList = listOf<CountriesList>()
        // Loading the country list needs an app context. Without VMManager's context the list
        // stays empty, and the match below falls back to the phone prefix.
        VMManager.instance?.appContext?.let {
            phoneCountryList = it.getCountryList()
        }

        // Only the first visitor decides the country. With a country list, it finds the entry
        // whose countryId as text equals the visitor's countryId, then matches libCountries on
        // that entry's lowercased countryCode (for example "GB" is compared as "gb"). Without a
        // list, it matches libCountries' countryPhoneCode against mobileNumberCountryPrifix.
        val data = libCountries.firstOrNull {
            if (phoneCountryList.isNotEmpty()) {
                it.countryCode == phoneCountryList.firstOrNull { countriesList ->
                    countriesList.countryId.toString() == visitorResponseModel?.visitorModel?.get(
                        0
                    )?.countryId
                }?.countryCode?.lowercase()
            } else {
                it.countryPhoneCode == visitorResponseModel?.visitorModel?.get(0)?.mobileNumberCountryPrifix
            }
        }
        // The default language and country code are set independently: the language comes from the
        // matched country ("us" if none matches), and the code comes straight from the raw prefix
        // ("+1" if absent).
        phoneDefaultLang.value = data?.countryCode ?: "us"
        phoneDefaultCountryCode.value =
            visitorResponseModel?.visitorModel?.get(0)?.mobileNumberCountryPrifix ?: "+1"

        //region Visit Details
        arrivalDate.value.text =
            fromAnotherDateAndTimeToAnother(visitorResponseModel?.arrivalDate.orEmpty()).orEmpty()
        // The dates and times go through the utility converters, and a null result becomes empty
        // text. These lines set text on the existing state objects rather than replacing them.
        departureDate.value.text =
            fromAnotherDateAndTimeToAnother(visitorResponseModel?.departureDate.orEmpty()).orEmpty()

        arrivalTime.value.text =
            fromAnotherTimeToAnother(visitorResponseModel?.arrivalTime.orEmpty()).orEmpty()
        departureTime.value.text =
            fromAnotherTimeToAnother(visitorResponseModel?.departureTime.orEmpty()).orEmpty()

        specialInstructionTextField.value.text =
            visitorResponseModel?.specialInstructions.orEmpty()
        // A missing flag from the server counts as false.
        allDaysCheckState.value =
            visitorResponseModel?.isAllDayEvent ?: false
        notifyOnArrivalCheckState.value =
            visitorResponseModel?.notifyOnArrival ?: false
        visitorCommunityAccessCheckState.value =
            visitorResponseModel?.isCommunityLevel ?: false
        //endregion

        //region Recurrence Details
        visitorResponseModel?.recurrenceModel?.recurrenceDays?.forEach {
            // Each two-letter day code switches on its checkbox, and unknown codes are ignored.
            // Days not listed keep their current value, so an earlier clear is what turns them
            // off.
            when (it) {
                "FR" -> fridayCheckState.value = true
                "MO" -> mondayCheckState.value = true
                "SA" -> saturdayCheckState.value = true
                "SU" -> sundayCheckState.value = true
                "TH" -> thursdayCheckState.value = true
                "TU" -> tuesdayCheckState.value = true
                "WE" -> wednesdayCheckState.value = true
            }
        }

        everyState.value.text =
            visitorResponseModel?.recurrenceModel?.repeatEvery.orEmpty()

        everyAfterState.value.text =
            visitorResponseModel?.recurrenceModel?.numberOfOccurences.orEmpty()
        everyOnState.value.text = fromAnotherDateAndTimeToAnother(
            visitorResponseModel?.recurrenceModel?.endingDateOfTheVisit.orEmpty()
        ).orEmpty()

        // For example, numberOfOccurences "5" gives 1, no count but an end date gives 2, and
        // neither gives 0. When both are present, the count wins.
        endIndexState.value =
            if (everyAfterState.value.text.isNotEmpty()) 1
            else if (everyOnState.value.text.isNotEmpty()) 2
            else 0
        //endregion

        //region Select institution and floor
        try {
            // A null institutionID (via !!) or non-numeric text (via toInt) throws into the catch,
            // which also skips the frequency and floor updates below. When no institution matches,
            // the current selection is kept.
            vmInstitutionList.firstOrNull {
                it.instId == visitorResponseModel.institutionID!!.toInt()
            }?.let { vmSelectedInstitution.value = it }

            // The value is lowercased before matching. For example, "WEEKLY" becomes "weekly" and
            // maps to "Weekly" when IMS is enabled.
            occurrencesState.value = getFrequency(
                visitorResponseModel?.recurrenceModel?.recurrenceFrequecny?.lowercase().orEmpty()
            )
            // If no floor has a matching floorNumber, `?: return` leaves the method and the
            // previously selected floor stays.
            vmSelectedFloor.value =
                vmFoorList.firstOrNull {
                    it.floorNumber == visitorResponseModel?.floorId?.toInt()
                }
                    ?: return

        } catch (ex: Exception) {
            // The exception is logged and swallowed, so every field assigned above stays as set.
            VMLogger.i(TAG.toString(), "exception is : " + ex.message)
        }
        //endregion

    }
    //endregion

    //region Error message
    internal fun showErrorToast(error: ErrorResponse?) {
        // Only a message with non-blank text is shown. A null error, a null message or
        // whitespace-only text leaves the current message unchanged.
        error?.message?.takeIf {
            it.trim().isNotEmpty()
        }?.let { msg ->
            vmErrorMessage.value = ErrorMessage(true, msg)
        }
    }

    internal fun showToast(message: String?) {

        // Follows the same rule as showErrorToast for plain strings, so for example "   " is
        // ignored.
        message?.takeIf {
            it.trim().isNotEmpty()
        }?.let { msg ->
            vmErrorMessage.value = ErrorMessage(true, msg)
        }
    }
    //endregion

    //region network operation
    fun invokeApiForMultiInstitutionList(fromAddVisitorScreen: Boolean = true) {
        VMLogger.i(TAG.toString(), "invokeApiForMultiInstitutionList")
        vmInProgress.value = true
        uiScope.launch {
            withContext(defaultDispatcher) {
                // Unlike the other invoke* methods, this one hands the withContext coroutine scope
                // to its helper.
                fetchMultiInstitutionList(
                    this,
                    "invokeApiForMultiInstitutionList",
                    fromAddVisitorScreen
                )
            }
        }
    }

    fun invokeApiForMultiFloorList(companyId: String, fromAddVisitorScreen: Boolean = true) {
        VMLogger.i(TAG.toString(), "invokeApiForMultiFloorList")
        vmInProgress.value = true
        uiScope.launch {
            withContext(defaultDispatcher) {
                // Only the company id is forwarded. updateCompanyAndFloor passes the institution
                // id converted to a string.
                fetchMultiFloorList(
                    "invokeApiForMultiFloorList",
                    companyId
                )
            }
        }
    }


    //region Update company and floor
    fun updateCompanyAndFloor(instId: Int, showToast: Boolean = true) {
        // After both flags are cleared, the call below resolves to the suspend extension. That is
        // the only overload accepting (scope, id, flag), and it receives the withContext scope.
        cancelFloorLoader = false
        cancelIdentityListLoader = false
        uiScope.launch {
            withContext(defaultDispatcher) {
                updateCompanyAndFloor(this, instId, showToast)
            }
        }
    }
    //endregion

    fun callGetVisitApi(instId: Int, showToast: Boolean = true) {
        val listTwo = ArrayList<Int?>()
        // The request takes a list of institution ids, so the single id is wrapped in a
        // one-element list.
        listTwo.add(instId)
        invokeApiForGetIdentityAndVisitDetails(
            GetIdentityAndVisitDetailsRequest(
                listTwo
            ),
            showToast
        )
    }


    fun invokeApiForGetIdentityAndVisitDetails(
        getIdentityAndVisitDetailsRequest: GetIdentityAndVisitDetailsRequest,
        showToast: Boolean = true
    ) {
        vmInProgress.value = true
        // The request window runs from getCurrentDateAndTime(true) to
        // getCurrentMaxDateAndTimeinUTC(). A field is left as the caller set it when its helper
        // returns null.
        getCurrentDateAndTime(true)?.let {
            getIdentityAndVisitDetailsRequest.startDate = it
        }
        getCurrentMaxDateAndTimeinUTC()?.let {
            getIdentityAndVisitDetailsRequest.endDate = it
        }
        // Without IMS, the request asks for page 1 with a page size of 10000, loading results in
        // one page. With IMS, the paging fields are left untouched.
        if (imsEnable().not()) {
            getIdentityAndVisitDetailsRequest.pageNumber = 1
            getIdentityAndVisitDetailsRequest.pageSize = 10000
        }
        uiScope.launch {
            withContext(defaultDispatcher) {
                fetchIdentityAndVisitDetails(
                    "getGetIdentityAndVisitDetails",
                    getIdentityAndVisitDetailsRequest,
                    showToast
                )
            }
        }
    }

    fun invokeApiForGetVisitDetailsById(visitGuid: String, visitorId: Int) {
        vmInProgress.value = true
        // The form is cleared synchronously before the fetch, so the old cards are gone even if
        // the request fails.
        clearWholeVisitorScreen()
        uiScope.launch {
            withContext(defaultDispatcher) {
                fetchVisitDetailsById(
                    "invokeApiForGetVisitDetailsById", visitorId, visitGuid
                )
            }
        }
    }
    //endregion
    //endregion

    fun clearWholeVisitorScreen() {
        // Empties every per-visitor list and the shared DummyData list, blanks the text inside the
        // existing field-state objects, resets all checkboxes and restores the phone defaults. The
        // selected institution and floor, selectedTab, endIndexState and the repeat states are not
        // changed.
        vmMultiVisitorCards.clear()
        vmCardHolderGuids.clear()
        vmFirstNameTextField.clear()
        vmLastNameTextField.clear()
        vmPhoneTextField.clear()
        vmEmailTextField.clear()
        vmExpandedField.clear()
        DummyData.multiListData.clear()


        firstNameState.value.text = ""
        lastNameState.value.text = ""
        emailState.value.text = ""
        phoneState.value.text = ""

        specialInstructionTextField.value.text = ""

        arrivalTime.value.text = ""
        arrivalDate.value.text = ""

        departureTime.value.text = ""
        departureDate.value.text = ""

        everyAfterState.value.text = ""
        everyOnState.value.text = ""
        everyState.value.text = ""

        editingVisitUniqueID.value = ""

        allDaysCheckState.value = false
        notifyOnArrivalCheckState.value = false
        visitorCommunityAccessCheckState.value = false

        mondayCheckState.value = false
        tuesdayCheckState.value = false
        wednesdayCheckState.value = false
        thursdayCheckState.value = false
        fridayCheckState.value = false
        saturdayCheckState.value = false
        sundayCheckState.value = false

        // getFrequency("") yields "Only once" whether or not IMS is enabled.
        occurrencesState.value = getFrequency("")

        phoneDefaultLang.value = "us"
        phoneDefaultCountryCode.value = "+1"
    }

    /**
     * Matches against lowercase forms, so callers must lowercase the input first. For example,
     * "monthly" gives "Monthly" with IMS. Anything unrecognised, or any input without IMS, gives
     * "Only once".
     */
    private fun getFrequency(frequency: String) =
        if (imsEnable())
            when (frequency) {
                "Daily".lowercase() -> "Daily"
                "Only once".lowercase() -> "Only once"
                "Weekly".lowercase() -> "Weekly"
                "Monthly".lowercase() -> "Monthly"
                else -> "Only once"
            }
        else "Only once"


    fun refreshErrorMessage() {
        // Hides the message and empties its text. The next non-blank showToast or showErrorToast
        // call shows a message again.
        vmErrorMessage.value = ErrorMessage(false, "")
    }

    //endregion

    //region manual visitors update
    fun createEmptyVisitor() {

        // Appends one blank, expanded card. The last name is paired with the new first-name state,
        // and the blank DummyPojo goes into both card lists.
        val pojo = DummyPojo("", "", "", "")

        val firstNameField = FirstNameValidState()
        firstNameTextField.add(firstNameField)
        lastNameTextField.add(LastNameValidState(firstNameField))
        phoneTextField.add(PhoneNumberState())
        emailTextField.add(EmailState())
        expandedField.add(true)
        vmMultiVisitorCards.add(pojo)
        DummyData.multiListData.add(pojo)

    }
    //endregion

    //region error snack-bar
    val snackBarVisibility = mutableStateOf(false)
    val snackBarVisibilityError = mutableStateOf("")
    val resetBtnLoading = mutableStateOf(false)

    //endregion
}
