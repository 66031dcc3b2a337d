/*
 * Lays out the registration check screen in a ConstraintLayout. Its children are a logo, a header,
 * an e-mail label and field, a mobile label and field, one error line and a submit button, each
 * constrained below the one before. Field values live in remembered ValidateUser holders, while
 * errors, focus flags and loading come from LiveData on both view models. Each LiveData is
 * observed with a default, so the first frame already has values. The error line shows one message
 * at a time, and the button merges both loading flags.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.Header
import com.dallanex.dallanexPresence.common.ui.SubmitButton
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterViewModel
import com.dallanex.dallanexPresence.features.register.view.fragment.validateuser.viewmodel.ValidateUserViewModel

/**
 * The validate-user screen: e-mail, country code and phone of a cardholder, then Continue. Field
 * errors come from ValidateUserViewModel, server errors from RegisterViewModel.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ValidateUserComposeUI(viewModel: ValidateUserViewModel, registerViewModel: RegisterViewModel) {
    val context = LocalContext.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // ValidateUserEmailIdState is passed as remember's calculation, so it runs on the first
    // composition only and the same holder is reused afterwards; the seven holders below work the
    // same way.
    val emailId = remember(ValidateUserEmailIdState)
    val phNumber = remember(ValidateUserPhNumberState)
    val countryCodeState = remember(ValidateUserCountryCodeState)
    val defaultLangState = remember(ValidateUserDefaultLangState)
    val minPhoneNumberLengthState = remember(ValidateUserMinPhoneLengthState)
    val maxPhoneNumberLengthState = remember(ValidateUserMaxPhoneLengthState)
    val countryIdState = remember(ValidateUserCountryIdState)
    val checkedState = remember(ValidateUserCheckedState)
    // Kept across recompositions; the e-mail content receives both requesters, while the phone
    // content gets only its own.
    val emailCodeFocusRequester = remember { FocusRequester() }
    val phNumberFocusRequester = remember { FocusRequester() }
    // Default for every error LiveData before its first value: no error, empty text.
    val none = Pair(false, "")
    // Reading through by subscribes this composable, so every new error value recomposes the
    // screen.
    val messageErrorEmail by viewModel.errorMessageEmail.observeAsState(none)
    val messageErrorMobile by viewModel.errorMessageMobile.observeAsState(none)
    val messageErrorApi by viewModel.errorMessageApi.observeAsState(none)
    val registerErrorEmail by registerViewModel.validateErrorEmail.observeAsState(none)
    val registerErrorMobile by registerViewModel.validateErrorMobile.observeAsState(none)
    val registerApiError by registerViewModel.validateApiError.observeAsState(none)
    val actionEmail by viewModel._actionEmail.observeAsState(false)
    val actionPhone by viewModel._actionPhone.observeAsState(false)
    // Combined with registerLoading at the submit button, so a request from either view model
    // shows it busy.
    val loading by viewModel.loading.observeAsState(false)
    val registerLoading by registerViewModel.loading.observeAsState(false)

    // Fills the screen on white; children are placed only by their constrainAs rules.
    ConstraintLayout(Modifier.fillMaxSize().background(Color.White)) {
        // Eight references, one per child placed below; each is used exactly once in a constrainAs
        // call.
        val (logoIv, headerTv, emailAddressTv, emailIdEd, mobileNumTv, mobileNumEd, displayTv, continueBtn) = createRefs()
        // A null content description marks the logo as decorative, so accessibility services skip
        // it.
        Image(
            painterResource(R.drawable.ic_logo), null,
            Modifier.padding(top = 40.dp).constrainAs(logoIv, ValidateUserTopConstraints)
        )
        Header(R.string.register, Modifier.padding(horizontal = 16.dp, vertical = 24.dp)
            .constrainAs(headerTv, ValidateUserBelowLogoConstraints(logoIv)))
        Text(
            stringResource(R.string.email_id), color = highEmphasis, fontSize = getScaledSp(14),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
                .constrainAs(emailAddressTv, ValidateUserBelowHeaderConstraints(headerTv))
        )
        // The nested ConstraintLayout gives ValidateUserContent its own scope, passed in as this,
        // for placing the e-mail field.
        ConstraintLayout(Modifier.constrainAs(emailIdEd, ValidateUserBelowEmailAddressConstraints(emailAddressTv))) {
            // Receives the API and e-mail errors of both view models, the e-mail focus flag, both
            // focus requesters and the e-mail holder.
            ValidateUserContent(
                this, messageErrorApi, registerApiError, messageErrorEmail, registerErrorEmail, actionEmail,
                emailCodeFocusRequester, viewModel, emailId, phNumberFocusRequester
            ).Content()
        }
        Text(
            stringResource(R.string.mobile_number), color = highEmphasis, fontSize = getScaledSp(14),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)
                .constrainAs(mobileNumTv, ValidateUserBelowEmailIdConstraints(emailIdEd))
        )
        ConstraintLayout(Modifier.constrainAs(mobileNumEd, ValidateUserBelowMobileNumConstraints(mobileNumTv))) {
            // ValidateUserComposeUIKt4 builds a value that is invoked at once with (), so the
            // phone field composes here with the keyboard controller and the country, language,
            // length and id holders.
            ValidateUserComposeUIKt4(
                this, messageErrorApi, registerApiError, messageErrorMobile, registerErrorMobile, actionPhone,
                phNumberFocusRequester, viewModel, phNumber, keyboardController, countryCodeState,
                defaultLangState, minPhoneNumberLengthState, maxPhoneNumberLengthState, countryIdState
            )()
        }
        // The first error that is set, in the order the view model checks them.
        val error = listOf(messageErrorEmail, messageErrorMobile, messageErrorApi, registerErrorEmail, registerErrorMobile, registerApiError)
            .firstOrNull { it.first }?.second ?: ""
        // With the e-mail error (true, "Bad e-mail") and registerApiError (true, "Timeout") both
        // set, firstOrNull stops at the e-mail pair and only "Bad e-mail" shows; when every flag
        // is false the elvis gives "", and the Text still anchors the button.
        Text(
            error, color = colorResource(R.color.red), fontSize = getScaledSp(13),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp)
                .constrainAs(displayTv, ValidateUserMobileNumLambda(mobileNumEd))
        )
        // The loading argument is loading || registerLoading; the click handler is built by
        // ValidateUserSubmitAction from the submit handler plus the e-mail, phone, checked,
        // country code and country id holders.
        SubmitButton(
            R.string.continue_btn, loading || registerLoading, true,
            Modifier.padding(horizontal = 16.dp).constrainAs(continueBtn, ValidateUserDisplayTvLambda(displayTv)),
            onClick = ValidateUserSubmitAction(
                ValidateUserSubmitClick(viewModel, context), emailId, phNumber, checkedState,
                countryCodeState, countryIdState
            )
        )
    }
}
