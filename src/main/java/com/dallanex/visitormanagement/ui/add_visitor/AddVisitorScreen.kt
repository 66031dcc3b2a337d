/*
 * Reads the visit ids from the navigation arguments and keeps local UI state in remembered values.
 * It hands that state, together with the view model's state, to AddVisitorScreenContentLambda,
 * which draws the form. Effects keyed on the visit GUID load the visit or reset the form, and a
 * success flag pops the screen. Two more effects keep the picker sheet and its visibility flag in
 * step, and the sheet shows one picker at a time, chosen by the institute flag.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import android.content.Context
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.ScaffoldState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.focus.FocusRequester
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.dallanex.visitormanagement.ui.common.commonview.COUNTRY_ID
import com.dallanex.visitormanagement.ui.common.commonview.bottomSheetContent
import com.dallanex.visitormanagement.ui.common.theam.TRANSPARENT
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel
import java.util.Locale
import java.util.TimeZone
import kotlin.math.abs

/**
 * Add or edit a visit: the form list, the institution/floor picker sheet and the top bar. An edit
 * (isUpdate) loads the visit first; a save or a failed load closes the screen.
 */
@Composable
fun AddVisitorScreen(
    backStackEntry: NavBackStackEntry,
    scaffoldState: ScaffoldState,
    navController: NavHostController,
    context: Context,
    viewModel: VisitorViewModel
) {
    val visitorId = backStackEntry.arguments?.getInt("visitorId") ?: -1
    val visitGuid = backStackEntry.arguments?.getString("visitGuid") ?: "-1"
    val bottomSheetVisible = remember { mutableStateOf(false) }
    val bottomSheetForInstituteVisible = remember { mutableStateOf(false) }
    val showNetworkPopup = remember { mutableStateOf(false) }
    val isEmailValid = remember { mutableStateOf(false) }
    val isPhoneValid = remember { mutableStateOf(false) }
    val countryIdRemember = remember { mutableStateOf(COUNTRY_ID.toString()) }
    val focus = remember { List(3) { FocusRequester() } }
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // Refusing HalfExpanded makes the sheet move straight between hidden and fully open.
    val bottomState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded })
    val timeZone = TimeZone.getDefault()
    // rawOffset is in milliseconds and leaves out daylight saving. An offset of -300 minutes
    // formats as "-05:00", and 330 formats as "+05:30".
    val offset = timeZone.rawOffset / 60000
    val standardOffSet = String.format(Locale.US, "%s%02d:%02d", if (offset < 0) "-" else "+", abs(offset) / 60, abs(offset) % 60)

    // Keyed on visitGuid, so it runs once per visit opened rather than on every recomposition.
    LaunchedEffect(visitGuid) {
        if (viewModel.isUpdate.value) viewModel.invokeApiForGetVisitDetailsById(visitGuid, visitorId)
        else {
            viewModel.clearWholeVisitorScreen()
            viewModel.createEmptyVisitor()
        }
    }
    // The flag is reset before popping, so a later recomposition does not close the screen a
    // second time.
    if (viewModel.submitSuccessful.value) LaunchedEffect(Unit) {
        viewModel.submitSuccessful.value = false
        navController.popBackStack()
    }
    // The effect restarts on every change of the flag and shows or hides the sheet to match.
    LaunchedEffect(bottomSheetVisible.value) {
        if (bottomSheetVisible.value) showBottomSheetEffect(bottomState) else hideBottomSheetEffect(bottomState)
    }
    // When the sheet is hidden other than through the flag, the flag is set back to false, so the
    // next open request changes it and restarts the effect above.
    LaunchedEffect(bottomState.isVisible) {
        if (!bottomState.isVisible) bottomSheetVisible.value = false
    }
    // Both pickers share the close and select actions. The institute flag picks institutions or
    // floors, each with its current selection.
    ModalBottomSheetLayout(sheetState = bottomState, sheetBackgroundColor = TRANSPARENT, sheetContent = {
        if (isBottomSheetForInstituteVisible(bottomSheetForInstituteVisible))
            bottomSheetContent(CloseBottomSheetAction(bottomSheetVisible), viewModel.selectedInstitution.value,
                viewModel.institutionList, SelectInstituteOrFloorAction(viewModel, bottomSheetForInstituteVisible))
        else bottomSheetContent(CloseBottomSheetAction(bottomSheetVisible), viewModel.selectedFloor.value,
            viewModel.floorList, SelectInstituteOrFloorAction(viewModel, bottomSheetForInstituteVisible))
    }) {
        Scaffold(scaffoldState = scaffoldState, topBar = { TopBarContent(viewModel, navController)() }) {
            // Arguments are positional. The device time zone supplies the name, offset and id, and
            // the first floor's number is passed, or an empty string when there are no floors. The
            // trailing (it) applies the returned content to the Scaffold's padding.
            AddVisitorScreenContentLambda(
                viewModel.inProgress, showNetworkPopup, context, viewModel, viewModel.snackBarVisibilityError,
                bottomSheetVisible, bottomSheetForInstituteVisible, viewModel.selectedInstitution, viewModel.selectedFloor,
                viewModel.expandedField, viewModel.expandedCardIdsList.collectAsState(), viewModel.firstNameTextField,
                viewModel.lastNameTextField, viewModel.emailTextField, viewModel.phoneTextField, viewModel.firstNameState,
                scrollState, focus[0], viewModel.lastNameState, focus[1], viewModel.emailState, focus[2], viewModel.phoneState,
                viewModel.phoneDefaultLang, viewModel.phoneDefaultCountryCode, isEmailValid, isPhoneValid, countryIdRemember,
                viewModel.cardHolderGuids, viewModel.specialInstructionTextField, navController, coroutineScope,
                timeZone.getDisplayName(false, TimeZone.LONG, Locale.US), standardOffSet, timeZone.id,
                viewModel.floorList.firstOrNull()?.floorNumber?.toString() ?: "", visitGuid,
                if (viewModel.isUpdate.value) "UPDATE" else "ADD", "", "", "", "Visitor Management", 0, 0, "",
                Locale.getDefault().language, visitorId, viewModel.errorMessage
            )(it)
        }
    }
}
