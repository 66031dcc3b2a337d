/*
 * Builds the body of the add-visitor LazyColumn as one reusable content function: it adds the
 * institute and floor picker rows, one animated row per visitor card in the view model, optional
 * add-more and notify-on-arrival rows, the OftenVisitorViewItem section and a footer. The class
 * creates no state of its own. It holds references to state objects made by the caller and passes
 * them down, so children given the same MutableState or SnapshotStateList read and write one
 * shared instance. Which optional rows appear is decided each time the content is built, from
 * viewModel.isUpdate and imsEnable().
 */
package com.dallanex.visitormanagement.ui.add_visitor

import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.ui.unit.dp
import com.dallanex.visitormanagement.ui.visitor_home.EXPANSTION_TRANSITION_DURATION
import kotlin.jvm.internal.Ref
import android.content.Context

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavHostController

import com.dallanex.visitormanagement.ui.common.textfiledstate.EmailState
import com.dallanex.visitormanagement.ui.common.textfiledstate.FirstNameValidState
import com.dallanex.visitormanagement.ui.common.textfiledstate.LastNameValidState
import com.dallanex.visitormanagement.ui.common.textfiledstate.PhoneNumberState
import com.dallanex.visitormanagement.ui.common.textfiledstate.TextFieldState
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.FloorPlans
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.Institutions
import com.dallanex.visitormanagement.ui.utility.imsEnable
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Implements Function1<LazyListScope, Unit>, so an instance can be passed wherever a LazyColumn
 * content lambda is expected. Most parameters are not used here but forwarded. The text-field
 * lists, focus requesters and validity flags go to every card, and the time-zone, recurrence and
 * identifier values go only to the footer. selectedOptionText, selectedFloorText, cardHolderGuids,
 * countryIdRemember and specialInstructionTextField go to an earlier row and also to the footer,
 * so the footer sees the same state objects those rows were given.
 */
internal class AddVisitorLazyContent(
    private val viewModel: VisitorViewModel,
    private val bottomSheetVisible: MutableState<Boolean>,
    private val bottomSheetForInstituteVisible: MutableState<Boolean>,
    private val selectedOptionText: MutableState<Institutions>,
    private val selectedFloorText: MutableState<FloorPlans>,
    private val expandedField: SnapshotStateList<Boolean>,
    private val expandedCardIds: State<List<Int>>,
    private val firstNameTextField: SnapshotStateList<FirstNameValidState>,
    private val lastNameTextField: SnapshotStateList<LastNameValidState>,
    private val emailTextField: SnapshotStateList<EmailState>,
    private val phoneTextField: SnapshotStateList<PhoneNumberState>,
    private val firstNameState: MutableState<FirstNameValidState>,
    private val scrollState: ScrollState,
    private val lastNameFocusRequest: FocusRequester,
    private val lastNameState: MutableState<LastNameValidState>,
    private val emailFocusRequest: FocusRequester,
    private val emailState: MutableState<EmailState>,
    private val phoneFocusRequest: FocusRequester,
    private val phoneState: MutableState<PhoneNumberState>,
    private val phoneDefaultLang: MutableState<String>,
    private val phoneDefaultCountryCode: MutableState<String>,
    private val isEmailValid: MutableState<Boolean>,
    private val isPhoneValid: MutableState<Boolean>,
    private val countryIdRemember: MutableState<String>,
    private val cardHolderGuids: SnapshotStateList<String>,
    private val specialInstructionTextField: MutableState<TextFieldState>,
    private val navController: NavHostController,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val standardTimeZone: String,
    private val standardOffSet: String,
    private val timeZone: String,
    private val defaultFloorId: String,
    private val visitGuid: String,
    private val role: String,
    private val recurrenceDate: String,
    private val recurrenceMonth: String,
    private val startingDayOfTheWeek: String,
    private val prodId: String,
    private val priorityLevel: Int,
    private val noOfTimeMeetingModified: Int,
    private val suiteInfo: String,
    private val language: String,
    private val visitorId: Int?
) : Function1<LazyListScope, Unit> {

    // Each call adds items to the given scope in exactly this order. The number of card rows comes
    // from viewModel.vmMultiVisitorCards at the moment of the call.
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            // Called with the item scope as receiver. It gets both bottom-sheet flags and the
            // selected institution state, the same instance the footer later receives as
            // selectedOptionTextState.
            InstitutePickerItem(
                bottomSheetVisible = bottomSheetVisible,
                bottomSheetForInstituteVisible = bottomSheetForInstituteVisible,
                selectedOptionText = selectedOptionText
            )(this)
        }

        lazyColumn.item {
            FloorPickerItem(
                bottomSheetVisible = bottomSheetVisible,
                bottomSheetForInstituteVisible = bottomSheetForInstituteVisible,
                selectedFloorText = selectedFloorText
            )
        }

        // Adds a fixed item whose content is the shared lambda_1 held in
        // ComposableSingletonsAddVisitorScreenKt. It takes no state from this class.
        lazyColumn.item(content = ComposableSingletonsAddVisitorScreenKt.lambda_1)

        // position indexes expandedField, so expandedField must have at least as many entries as
        // vmMultiVisitorCards. Otherwise reading expandedField[position] throws
        // IndexOutOfBoundsException.
        lazyColumn.itemsIndexed(viewModel.vmMultiVisitorCards) { position, card ->
            val transition = updateTransition(expandedField[position], label = "visitorCard")
            // The click handler is a ToggleCardExpanded built from the shared expandedField list
            // and this card's position, wrapped in a mutable reference that AddVisitorCardContent
            // receives.
            val onCardArrowClick = Ref.ObjectRef<() -> Unit>().apply { element = ToggleCardExpanded(expandedField, position) }
            // Each card gets its own index and card, but the same firstNameState, lastNameState,
            // emailState, phoneState, focus requesters and validity flags as every other card,
            // alongside the four text-field lists.
            AddVisitorCardContent(
                index = position,
                card = card,
                expandedField = expandedField,
                bottomPadding = transition.animateDp({ tween(EXPANSTION_TRANSITION_DURATION) }, "padding") { if (it) 0.dp else 16.dp },
                onCardArrowClick = onCardArrowClick,
                arrowRotationDegree = transition.animateFloat({ ArrowRotationSpec(this) }, "arrow") { if (it) 180f else 0f },
                firstNameTextField = firstNameTextField,
                lastNameTextField = lastNameTextField,
                emailTextField = emailTextField,
                phoneTextField = phoneTextField,
                viewModel = viewModel,
                firstNameState = firstNameState,
                scrollState = scrollState,
                lastNameFocusRequest = lastNameFocusRequest,
                lastNameState = lastNameState,
                emailFocusRequest = emailFocusRequest,
                emailState = emailState,
                phoneFocusRequest = phoneFocusRequest,
                phoneState = phoneState,
                phoneDefaultLang = phoneDefaultLang,
                phoneDefaultCountryCode = phoneDefaultCountryCode,
                isEmailValid = isEmailValid,
                isPhoneValid = isPhoneValid,
                countryIdRemember = countryIdRemember,
                cardHolderGuids = cardHolderGuids
            )()
        }

        // Shown for new visits, and always when IMS is enabled
        if (viewModel.isUpdate.value.not() || imsEnable()) {
            // viewModel.isUpdate is read while invoke runs, so whether this row exists reflects
            // its value at that moment.
            lazyColumn.item {
                AddMoreVisitorsButtonItem(viewModel = viewModel)(this)
            }
        }

        // A second fixed shared item, lambda_4, placed between the visitor rows and the
        // OftenVisitorViewItem section.
        lazyColumn.item(content = ComposableSingletonsAddVisitorScreenKt.lambda_4)

        lazyColumn.item {
            // Shares scrollState with the visitor cards and specialInstructionTextField with the
            // footer.
            OftenVisitorViewItem(
                scrollState = scrollState,
                specialInstructionTextField = specialInstructionTextField,
                viewModel = viewModel
            )(this)
        }

        // This row exists only when imsEnable() returns true. When it is false, the add-more
        // button above appears only if isUpdate is false.
        if (imsEnable()) {
            lazyColumn.item {
                NotifyOnArrivalItem(viewModel = viewModel)(this)
            }
        }

        lazyColumn.item {
            // The footer is the only consumer of the time-zone, recurrence, identifier, priority
            // and modification-count values, and visitorId is passed on even when null. with makes
            // invoke() run on the new footer object inside this item.
            with(AddVisitorFooterItem(
                viewModel = viewModel,
                navController = navController,
                coroutineScope = coroutineScope,
                context = context,
                standardTimeZone = standardTimeZone,
                standardOffSet = standardOffSet,
                timeZone = timeZone,
                defaultFloorId = defaultFloorId,
                visitGuid = visitGuid,
                selectedOptionTextState = selectedOptionText,
                cardHolderGuids = cardHolderGuids,
                role = role,
                countryIdRememberState = countryIdRemember,
                recurrenceDate = recurrenceDate,
                recurrenceMonth = recurrenceMonth,
                startingDayOfTheWeek = startingDayOfTheWeek,
                selectedFloorTextState = selectedFloorText,
                prodId = prodId,
                priorityLevel = priorityLevel,
                noOfTimeMeetingModified = noOfTimeMeetingModified,
                specialInstructionTextField = specialInstructionTextField,
                suiteInfo = suiteInfo,
                language = language,
                visitorId = visitorId
            )) { invoke() }
        }
    }
}
