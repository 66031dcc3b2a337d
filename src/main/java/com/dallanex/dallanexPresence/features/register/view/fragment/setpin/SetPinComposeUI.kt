/*
 * Renders the set-PIN screen. A public composable turns the view model's LiveData into Compose
 * state and passes plain values to a private composable, which draws a branded header, two PIN
 * fields, an error line, a submit button and two dialogs. The typed PINs live in saveable local
 * state. Which field is highlighted makes a round trip through the view model: focus changes post
 * to _actionTempPin and _actionConfirmPin, and the observed values come back as border colours.
 * Branding is picked from an enterprise value read from stored preferences. Dialogs close by
 * posting reset values back to the same LiveData.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.setpin

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.datastore.preferences.core.intPreferencesKey
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.DialogBox
import com.dallanex.dallanexPresence.common.ui.SubmitButton
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.common.ui.scaledSp
import com.dallanex.dallanexPresence.common.ui.textBlack
import com.dallanex.dallanexPresence.common.ui.textFeild
import com.dallanex.dallanexPresence.features.register.view.fragment.setpin.viewmodel.SetPinViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.EnterpriseType
import com.dallanex.dallanexPresence.util.getValue
import kotlinx.coroutines.launch

/**
 * Each observeAsState gets a default so the first composition has values before any LiveData
 * emits, and any later emission recomposes the screen. The Pair("", false) default means no
 * deactivated dialog is shown. The submit callback is SetPinSavePinHandler built from the same
 * view model.
 */
@ExperimentalComposeUiApi
@Composable
fun SetPinComposeUi(
    viewModel: SetPinViewModel
) {
    val loading = viewModel.loading.observeAsState(false)
    val isValid = viewModel.isPinMatch.observeAsState(false)
    val actionTempPin = viewModel._actionTempPin.observeAsState(false)
    val actionConfirmPin = viewModel._actionConfirmPin.observeAsState(false)
    val showDeactivatedPopup = viewModel.showDeactivatedPopup.observeAsState(Pair("", false))
    val networkError = viewModel.noInternetLiveData.observeAsState(false)
    ConvergedTheme {
        SetPin(loading = loading.value,
            isPinMatch = isValid.value,
            model = viewModel,
            networkError.value,
            actionTempPinState = actionTempPin.value,
            showDeactivatedPopupDialog = showDeactivatedPopup.value,
            actionConfirmPinState = actionConfirmPin.value, onDone = SetPinSavePinHandler(viewModel))

    }
}

@SuppressLint("CoroutineCreationDuringComposition")
@ExperimentalComposeUiApi
@Composable
private fun SetPin(
    loading: Boolean = false,
    isPinMatch: Boolean = false,
    model: SetPinViewModel,
    networkError: Boolean,
    actionTempPinState: Boolean = false,
    showDeactivatedPopupDialog: Pair<String, Boolean>,
    actionConfirmPinState: Boolean = false,
    onDone: (String, String) -> Unit,
) {

    // rememberSaveable keeps both typed PINs across recomposition and saved-state restoration, so
    // the fields are not cleared when the screen is recreated.
    val tempPin = rememberSaveable {
        mutableStateOf("")
    }
    val confirmTempPin = rememberSaveable {
        mutableStateOf("")
    }

    val focusManager = LocalFocusManager.current
    // Two requesters are created once and remembered. Each one is attached to both its bordered
    // Row and its text field, so taps on the row and IME navigation target the same focus
    // reference.
    val (tempPinFR, confirmPinFR) = remember { FocusRequester.createRefs() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Keyed on both texts, so it is recomputed only when either field changes. trim removes only
    // leading and trailing spaces: "1234" with "5678" gives true, while " 123" trims to "123" and
    // gives false. It checks length only, not equality, and it enables the submit button.
    val isValid = remember(tempPin.value, confirmTempPin.value) {
        tempPin.value.trim().length >= 4 && confirmTempPin.value.trim().length >= 4
    }

    val mContext = LocalContext.current
    // Starts as Dallanex so the first frames have a value before the stored enterprise is read.
    val currentEnterpriseValue = remember {
        mutableStateOf(EnterpriseType.Dallanex.enterpriseValue)
    }

    val popupMessage = remember { mutableStateOf("") }

    // Load the stored enterprise to pick the matching branding
    val coroutineScope = rememberCoroutineScope()
    // This launch runs on every recomposition of SetPin, and each run reads the stored
    // "CurrentEnterprise" value again. When the key is absent, it falls back to Dallanex, so Dallanex
    // branding shows until a stored Irvine value arrives.
    coroutineScope.launch {
        // The value read here is nullable, and the elvis fallback turns a missing key into the
        // Dallanex value.
        val enterpriseValue = mContext.getValue(intPreferencesKey("CurrentEnterprise")) ?: EnterpriseType.Dallanex.enterpriseValue
        currentEnterpriseValue.value = enterpriseValue
    }

    // Runs during composition, so every recomposition with a blank field calls refreshValues
    // again. When both fields are blank, both checks pass and it is called twice in the same pass.
    if (tempPin.value.trim().isEmpty()) {
        model.refreshValues()
    }
    if (confirmTempPin.value.trim().isEmpty()) {
        model.refreshValues()
    }
    // Tapping any empty area clears focus. That fires the focused field's onFocusChanged with
    // hasFocus false, which posts false and returns that field's border to its unfocused colour.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                detectTapGestures {
                    focusManager.clearFocus()
                }
            }
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Text(
            text = stringResource(R.string.new_device),
            modifier = Modifier
                .padding(top = 48.dp)
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            color = highEmphasis,
            fontFamily = FontFamily(Font(R.font.avenir_medium)),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = textBlack, fontSize = 16.scaledSp, fontWeight = FontWeight.Normal
            )
        )

        // Only the IrvineCompany value selects the Irvine header. Every other stored value,
        // including the Dallanex fallback, uses splash_logo.
        val logo =
            if (currentEnterpriseValue.value == EnterpriseType.IrvineCompany.enterpriseValue) R.drawable.logo_header_irvine else R.drawable.splash_logo

        Image(
            painter = painterResource(logo),
            contentDescription = "",
            modifier = Modifier
                .width(100.dp)
                .height(100.dp)
                .align(Alignment.CenterHorizontally)
        )

        // The message is rebuilt from the string resource on every pass and only then rewritten
        // for Irvine. This way it never keeps an Irvine substitution after the enterprise value
        // changes.
        popupMessage.value = stringResource(R.string.please_enter_four)
        if (currentEnterpriseValue.value == EnterpriseType.IrvineCompany.enterpriseValue) {
            popupMessage.value =
                AppUtils.changeDallanexToIrvine(popupMessage.value)
        }

        Text(
            popupMessage.value,
            modifier = Modifier
                .padding(top = 48.dp)
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            fontFamily = FontFamily(Font(R.font.avenir_roman)),
            style = TextStyle(fontSize = 15.scaledSp),
            color = highEmphasis
        )

        // The flag named isPinMatch works as the error state here: when it is true, this label
        // turns red, and the borders, dividers and error line below react the same way.
        Text(
            stringResource(id = R.string.enter_new_pin),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 8.dp),
            fontFamily = FontFamily(Font(R.font.avenir_medium)),
            textAlign = TextAlign.Start,
            style = TextStyle(
                color = if (!isPinMatch) colorResource(R.color.EightySevenOpaqBlack) else colorResource(R.color.red),
                fontSize = 14.scaledSp
            )
        )

        // Border colour rule: when isPinMatch is true it is red whatever the focus. Otherwise it
        // is black while actionTempPinState is true and grey when not. For example, focused with
        // the flag false gives black, and unfocused with the flag true gives red.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .height(48.dp)
                .padding(horizontal = 16.dp)
                .border(
                    width = 1.dp,
                    color = if (actionTempPinState) {
                        if (isPinMatch) colorResource(R.color.red) else colorResource(R.color.black)
                    } else if (isPinMatch) colorResource(R.color.red) else colorResource(R.color.grey),
                    shape = RoundedCornerShape(5.dp)
                )
                .focusTarget()
                .focusRequester(tempPinFR).onFocusChanged { focusState ->
                    if (focusState.hasFocus) {
                        // Setting the other flag to false keeps at most one field highlighted.
                        // postValue is asynchronous, so the colours change only after the new
                        // values are observed and the screen recomposes.
                        model._actionTempPin.postValue(true)
                        model._actionConfirmPin.postValue(false)
                    } else model._actionTempPin.postValue(false)
                }
                .pointerInput(Unit) {
                    detectTapGestures {
                        // Tapping anywhere in the row, including the key icon, requests the same
                        // focus reference as the text field.
                        tempPinFR.requestFocus()
                    }
                }
                .background(colorResource(R.color._grey))
        ) {
            Row(modifier = Modifier.background(colorResource(R.color.white))) {
                Image(
                    painter = painterResource(R.drawable.ic_key),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(15.dp)
                        .fillMaxHeight()
                        .align(Alignment.CenterVertically)
                        .background(colorResource(R.color.white))
                )
            }
            // The 1dp divider between the icon and the input follows the same colour rule as the
            // row border, so both change together.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp)
                    .background(
                        if (actionTempPinState) {
                            if (isPinMatch) colorResource(R.color.red) else colorResource(R.color.black)
                        } else if (isPinMatch) colorResource(R.color.red) else colorResource(R.color.grey)
                    )
            )
            // Typing writes straight into tempPin. The Next action moves focus to the confirm
            // field, and that field's onFocusChanged then swaps the highlight flags.
            textFeild(
                Modifier.focusRequester(tempPinFR),
                tempPin,
                placeholder = stringResource(id = R.string.enter_new_pin_place_holder),
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.Next,
                keyboardActions = KeyboardActions(onNext = { confirmPinFR.requestFocus() })
            )
        }

        Text(
            stringResource(id = R.string.confirm_new_pin),
            modifier = Modifier
                .padding(top = 24.dp, bottom = 8.dp)
                .padding(horizontal = 16.dp),
            fontFamily = FontFamily(Font(R.font.avenir_medium)),
            textAlign = TextAlign.Start,
            style = TextStyle(
                color = if (!isPinMatch) colorResource(R.color.EightySevenOpaqBlack) else colorResource(R.color.red),
                fontSize = 14.scaledSp
            )
        )

        // Mirrors the first row for the confirm field, but its colours are driven by
        // actionConfirmPinState.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .height(48.dp)
                .padding(horizontal = 16.dp)
                .border(
                    width = 1.dp,
                    color = if (actionConfirmPinState) {
                        if (isPinMatch) colorResource(R.color.red) else colorResource(R.color.black)
                    } else if (isPinMatch) colorResource(R.color.red) else colorResource(R.color.grey),
                    shape = RoundedCornerShape(5.dp)
                )
                .focusRequester(confirmPinFR).onFocusChanged { focusState ->
                    if (focusState.hasFocus) {
                        // Marks the confirm field as active and clears the new-PIN flag, so the
                        // two highlights never overlap.
                        model._actionConfirmPin.postValue(true)
                        model._actionTempPin.postValue(false)
                    } else model._actionConfirmPin.postValue(false)
                }
                .pointerInput(Unit) {
                    detectTapGestures {
                        // Taps anywhere on the confirm row route focus through confirmPinFR, the
                        // same as taps on its text field.
                        confirmPinFR.requestFocus()
                    }
                }
                .focusTarget()
                .background(colorResource(R.color._grey))
        ) {
            Row(modifier = Modifier.background(colorResource(R.color.white))) {
                Image(
                    painter = painterResource(R.drawable.ic_key),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(15.dp)
                        .background(colorResource(R.color.white))
                        .align(Alignment.CenterVertically)
                )
            }
            Box(
                modifier = Modifier
                    .width(1.dp)
                    .fillMaxHeight()
                    .background(
                        if (actionConfirmPinState) {
                            if (isPinMatch) colorResource(R.color.red) else colorResource(R.color.black)
                        } else if (isPinMatch) colorResource(R.color.red) else colorResource(R.color.grey)
                    )
            )
            // onAny hides the soft keyboard for whatever IME action fires, including Done. It does
            // not submit; submitting needs the button.
            textFeild(
                Modifier.focusRequester(confirmPinFR),
                confirmTempPin,
                placeholder = stringResource(id = R.string.confirm_new_pin_place_holder),
                keyboardType = KeyboardType.NumberPassword,
                imeAction = ImeAction.Done,
                keyboardActions = KeyboardActions(onAny = { keyboardController?.hide() })
            )
        }

        // The error text appears only while isPinMatch is true. Otherwise an empty string resource
        // keeps the line in place.
        Text(
            text = if (!isPinMatch) stringResource(R.string.empty_string) else stringResource(id = R.string.set_pin_error),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 5.dp),
            fontFamily = FontFamily(Font(R.font.avenir_roman)),
            textAlign = TextAlign.Start,
            style = TextStyle(
                color = colorResource(R.color.red), fontSize = 13.scaledSp, fontWeight = FontWeight.Normal
            )
        )

        // loading and isValid are passed by position. onClick hands over the untrimmed field
        // values, so any trimming or match check is left to the onDone handler.
        SubmitButton(
            text = R.string.continue_btn,
            loading,
            isValid,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 48.dp)
                .heightIn(min = 48.dp),
            onClick = {
                onDone(tempPin.value, confirmTempPin.value)
            }
        )
    }

    // Drawn outside the Column and driven by the same loading flag that goes to the submit button.
    AppUtils.progressBar(LocalContext.current, loading)

    // One title serves both dialogs, and it gets the Irvine wording only when the stored
    // enterprise is IrvineCompany.
    var title = stringResource(R.string.dallanex_presence)
    if ( currentEnterpriseValue.value == EnterpriseType.IrvineCompany.enterpriseValue) {
        title = AppUtils.changeDallanexToIrvine(title)
    }

    // The message comes from the first half of the pair. Both buttons post Pair("", false), which
    // hides the dialog once observed. onDismiss does nothing, so only a button press closes it.
    if (showDeactivatedPopupDialog.second) {
        DialogBox(
            title = title,
            message = showDeactivatedPopupDialog.first,
            stringResource(R.string.OK),
            "",
            onPositiveClick = { model.showDeactivatedPopup.postValue(Pair("", false)) },
            onNegativeClick = { model.showDeactivatedPopup.postValue(Pair("", false)) },
            onDismiss = {

            }
        )
    }

    // Only the positive button clears noInternetLiveData. The negative action has an empty label
    // and an empty handler, and onDismiss does nothing, so the dialog stays until OK is pressed.
    if (networkError) {
        DialogBox(
            title = title,
            message = stringResource(R.string.network_not_available),
            stringResource(R.string.OK),
            "",
            onPositiveClick = {
                model.noInternetLiveData.postValue(false)
            },
            onNegativeClick = {

            },
            onDismiss = {

            }
        )
    }
}
