/*
 * Draws the body of the add-visitor screen from state owned by the caller. The constructor only
 * keeps references to that state and to fixed visit values. invoke, called with the scaffold
 * padding, renders the form list with an error snackbar over it, plus a loading dialog, a network
 * dialog and an error toast. Because invoke reads the MutableState values directly, changing any
 * of them from the view model or the form recomposes the matching part.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import android.content.Context

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Snackbar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.navigation.NavHostController

import com.dallanex.visitormanagement.R
import com.dallanex.visitormanagement.ui.common.commonview.DialogBox
import com.dallanex.visitormanagement.ui.common.model.ErrorMessage
import com.dallanex.visitormanagement.ui.common.textfiledstate.EmailState
import com.dallanex.visitormanagement.ui.common.textfiledstate.FirstNameValidState
import com.dallanex.visitormanagement.ui.common.textfiledstate.LastNameValidState
import com.dallanex.visitormanagement.ui.common.textfiledstate.PhoneNumberState
import com.dallanex.visitormanagement.ui.common.textfiledstate.TextFieldState
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.FloorPlans
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.Institutions
import com.dallanex.visitormanagement.ui.utility.showToast
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Body of the "Add Visitor" screen, laid out inside the given padding: the visitor form list,
 * the error snackbar, the loading dialog, the network popup and the error toast.
 */
internal class AddVisitorScreenContentLambda(private val loading: MutableState<Boolean>, private val showNetworkPopup: MutableState<Boolean>, private val context: Context, private val viewModel: VisitorViewModel, private val snackBarVisibilityError: MutableState<String>, private val bottomSheetVisible: MutableState<Boolean>, private val bottomSheetForInstituteVisible: MutableState<Boolean>, private val selectedOptionText: MutableState<Institutions>, private val selectedFloorText: MutableState<FloorPlans>, private val expandedField: SnapshotStateList<Boolean>, private val expandedCardIds: State<List<Int>>, private val firstNameTextField: SnapshotStateList<FirstNameValidState>, private val lastNameTextField: SnapshotStateList<LastNameValidState>, private val emailTextField: SnapshotStateList<EmailState>, private val phoneTextField: SnapshotStateList<PhoneNumberState>, private val firstNameState: MutableState<FirstNameValidState>, private val scrollState: ScrollState, private val lastNameFocusRequest: FocusRequester, private val lastNameState: MutableState<LastNameValidState>, private val emailFocusRequest: FocusRequester, private val emailState: MutableState<EmailState>, private val phoneFocusRequest: FocusRequester, private val phoneState: MutableState<PhoneNumberState>, private val phoneDefaultLang: MutableState<String>, private val phoneDefaultCountryCode: MutableState<String>, private val isEmailValid: MutableState<Boolean>, private val isPhoneValid: MutableState<Boolean>, private val countryIdRemember: MutableState<String>, private val cardHolderGuids: SnapshotStateList<String>, private val specialInstructionTextField: MutableState<TextFieldState>, private val navController: NavHostController, private val coroutineScope: CoroutineScope, private val standardTimeZone: String, private val standardOffSet: String, private val timeZone: String, private val defaultFloorId: String, private val visitGuid: String, private val role: String, private val recurrenceDate: String, private val recurrenceMonth: String, private val startingDayOfTheWeek: String, private val prodId: String, private val priorityLevel: Int, private val noOfTimeMeetingModified: Int, private val suiteInfo: String, private val language: String, private val visitorId: Int?, private val errorMessage: MutableState<ErrorMessage>) {
    // Takes the padding from the enclosing scaffold, and only its bottom value is used.
    @Composable
    operator fun invoke(it: PaddingValues) {
        // The Box stacks its children, so the snackbar, emitted after the list, is drawn over the
        // list rather than pushing it down.
        Box {
            // The key is whether error text is present. The ClearSnackBarErrorAction block starts
            // when the text turns non-empty and is cancelled and restarted when it turns empty
            // again. It does not restart when one non-empty message is replaced by another.
            LaunchedEffect(snackBarVisibilityError.value.isNotEmpty(), ClearSnackBarErrorAction(snackBarVisibilityError, viewModel))
            // All form state is passed unchanged to AddVisitorLazyContent, which builds the list
            // items; the list fills the height and stays clear of the bottom padding.
            LazyColumn(
                modifier = Modifier.fillMaxHeight().padding(bottom = it.calculateBottomPadding()),
                content = AddVisitorLazyContent(viewModel, bottomSheetVisible, bottomSheetForInstituteVisible, selectedOptionText, selectedFloorText, expandedField, expandedCardIds, firstNameTextField, lastNameTextField, emailTextField, phoneTextField, firstNameState, scrollState, lastNameFocusRequest, lastNameState, emailFocusRequest, emailState, phoneFocusRequest, phoneState, phoneDefaultLang, phoneDefaultCountryCode, isEmailValid, isPhoneValid, countryIdRemember, cardHolderGuids, specialInstructionTextField, navController, coroutineScope, context, standardTimeZone, standardOffSet, timeZone, defaultFloorId, visitGuid, role, recurrenceDate, recurrenceMonth, startingDayOfTheWeek, prodId, priorityLevel, noOfTimeMeetingModified, suiteInfo, language, visitorId)
            )
            // An empty string means no error, so any non-empty value shows the snackbar until the
            // string is reset to empty.
            if (snackBarVisibilityError.value.isNotEmpty()) {
                Snackbar(
                    backgroundColor = Color(0xFFFFEBEC),
                    elevation = 4.dp,
                    content = { VisitorSnackbarContent(snackBarVisibilityError, viewModel)() }
                )
            }
        }
        // Dialog opens its own window, so its place outside the Box does not affect the layout; it
        // stays up while loading is true.
        if (loading.value) {
            // The empty dismiss handler means back presses and outside taps do not close it; only
            // setting loading to false removes it.
            Dialog(onDismissRequest = {}) {
                CircularProgressIndicator()
            }
        }
        // The popup closes when false is written to showNetworkPopup, which two of the callbacks
        // below do; the other callback does nothing and the fourth text is empty.
        if (showNetworkPopup.value) {
            DialogBox(
                stringResource(R.string.visitor_management),
                stringResource(R.string.network_not_available),
                stringResource(R.string.ok),
                "",
                { showNetworkPopup.value = false },
                {},
                { showNetworkPopup.value = false }
            )
        }
        // This is checked on each composition: while status is true, the toast shows the stored
        // message and then the view model is asked to refresh the error state.
        if (errorMessage.value.status) {
            showToast(context, errorMessage.value.message)
            // If this resets status to false, the next recomposition skips the toast, so the
            // message appears once.
            viewModel.refreshErrorMessage()
        }
    }
}
