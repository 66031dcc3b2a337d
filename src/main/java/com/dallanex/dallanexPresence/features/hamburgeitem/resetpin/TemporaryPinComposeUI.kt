/*
 * Shows a screen where the user types a temporary PIN of at least six characters, submits it for
 * checking, or asks for a new one to be sent. TemporaryPinComposeUI turns the view model's
 * LiveData into Compose state and passes it to PinVerification. PinVerification draws the form and
 * writes back to the same view model through _actionPin, _loading, forgotPin and the onDone
 * callback. The view model's answers then come back through the observed LiveData. The caller's
 * changeAppBarColor is set from the loading flag, and two dialogs cover a deactivated account and
 * a lost network connection.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.intPreferencesKey
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.DialogBox
import com.dallanex.dallanexPresence.common.ui.SubmitButton
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.common.ui.numberTextFeild
import com.dallanex.dallanexPresence.common.ui.tileBlue
import com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel.TemporaryPinViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.EnterpriseType
import com.dallanex.dallanexPresence.util.getValue
import kotlinx.coroutines.launch

/**
 * Draws the PIN form from the state passed in. The three message pairs each hold a flag, which
 * says whether to show it, and a text. Focus changes and the resend link write straight into
 * model, while submitting goes through onDone.
 */
@ExperimentalComposeUiApi
@ExperimentalUnitApi
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
private fun PinVerification(
    loading: Boolean = false,
    actionPinState: Boolean = false,
    messageErrorPin: Pair<Boolean, String> = Pair(false, ""),
    messageErrorPin1: Pair<Boolean, String> = Pair(false, ""),
    messageSuccessPin: Pair<Boolean, String> = Pair(false, ""),
    model: TemporaryPinViewModel,
    changeAppBarColor: MutableState<Boolean>,
    onDone: (pinCode: String) -> Unit
) {
    // rememberSaveable keeps the typed PIN across configuration changes. The resend link sets it
    // back to "".
    val tempPin = rememberSaveable { mutableStateOf("") }
    // One requester is attached to both the bordered Row and the text field, so a tap anywhere on
    // the Row focuses the input.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current

    val keyboardController = LocalSoftwareKeyboardController.current
    // Enables the submit button once the trimmed text has six or more characters. For example,
    // "12345 " trims to length 5 and stays disabled, while " 123456" is enabled. The untrimmed
    // value is still what gets submitted.
    val tempPinChanges = remember(tempPin.value) {
        tempPin.value.trim().isNotEmpty() && tempPin.value.trim().length >= 6
    }
    // True for an empty or whitespace-only field, which includes the moment after a resend clears
    // it.
    val pinStatus = remember(tempPin.value) {
        tempPin.value.trim().isEmpty()
    }
    // Runs during composition, so refreshValues is called on every recomposition while the field
    // is blank, not only once.
    if (pinStatus)
        model.refreshValues()

    // Plain remember, so the value starts as Dallanex again whenever this composable re-enters
    // composition, until the read below updates it.
    val currentEnterprise = remember {
        mutableStateOf(EnterpriseType.Dallanex.enterpriseValue)
    }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    // This reads the stored enterprise outside composition. When no value is stored, it falls back
    // to Dallanex, so the Dallanex hint and logo show until the read finishes.
    coroutineScope.launch {
        // The key name and its int type must match whatever stored the enterprise. A launch starts
        // on every recomposition, so the value is read again each time.
        val key = intPreferencesKey("CurrentEnterprise")
        val value = context.getValue(key)
        currentEnterprise.value = value ?: EnterpriseType.Dallanex.enterpriseValue
    }
    val defaultHint = stringResource(R.string.please_enter_six)
    // Irvine gets the default hint with the Dallanex name replaced. Every other enterprise value
    // uses the text unchanged.
    val hint = if (currentEnterprise.value == EnterpriseType.IrvineCompany.enterpriseValue) {
        AppUtils.changeDallanexToIrvine(defaultHint)
    } else
        defaultHint
    // Only one message is shown, in this order: messageErrorPin, then messageSuccessPin, then
    // messageErrorPin1. For Irvine, the same text goes through changeDallanexToIrvine.
    val errorMessage =
        if (currentEnterprise.value == EnterpriseType.IrvineCompany.enterpriseValue) {
            if (messageErrorPin.first)
                AppUtils.changeDallanexToIrvine(messageErrorPin.second)
            else if (messageSuccessPin.first)
                AppUtils.changeDallanexToIrvine(messageSuccessPin.second)
            else if (messageErrorPin1.first)
                AppUtils.changeDallanexToIrvine(messageErrorPin1.second)
            else
                stringResource(R.string.blank)
        } else {
            if (messageErrorPin.first)
                messageErrorPin.second
            else if (messageSuccessPin.first)
                messageSuccessPin.second
            else if (messageErrorPin1.first)
                messageErrorPin1.second
            else
                stringResource(R.string.blank)
        }
    // Irvine gets its own header logo, and any other value, including the Dallanex fallback, uses
    // the splash logo.
    val logo =
        if (currentEnterprise.value == EnterpriseType.IrvineCompany.enterpriseValue) {
            painterResource(R.drawable.logo_header_irvine)
        } else
            painterResource(R.drawable.splash_logo)
    // Tapping empty space clears focus. The field's onFocusChanged then posts false to _actionPin,
    // which turns the border and divider grey unless a message flag is set.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                this.detectTapGestures(onTap = {
                    focusManager.clearFocus()
                })
            }
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(24.dp))
        Image(
            painter = logo,
            contentDescription = "",
            modifier = Modifier
                .width(100.dp)
                .height(100.dp)
                .align(Alignment.CenterHorizontally)
        )
        Text(
            text = hint, modifier = Modifier
                .padding(top = 48.dp)
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            style = TextStyle(
                fontSize = 16.getScaledSp()
            ),
            fontFamily = FontFamily(Font(R.font.avenir_roman)),
            color = highEmphasis
        )
        // Because && binds tighter than ||, the label turns red when messageErrorPin is set, or
        // when messageErrorPin1 is set without a success. For example, success and
        // messageErrorPin1 both true gives black.
        Text(
            stringResource(R.string.temp_pin),
            modifier = Modifier
                .padding(bottom = 4.dp)
                .padding(horizontal = 17.dp),
            style = TextStyle(
                color =
                if (!messageSuccessPin.first && messageErrorPin1.first || messageErrorPin.first)
                    colorResource(R.color.red)
                else
                    colorResource(R.color.EightySevenOpaqBlack)
                ,
                fontSize = 15.getScaledSp()
            ),
            fontFamily = FontFamily(Font(R.font.avenir_medium)),
            textAlign = TextAlign.Start
        )
        // Border priority differs from the divider below. Either error flag wins over success
        // here, so with success and messageErrorPin1 both true, the border is red while the
        // divider is black.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .height(48.dp)
                .padding(horizontal = 16.dp)
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // postValue delivers on the main thread later, and TemporaryPinComposeUI
                    // observes _actionPin and passes it back as actionPinState. Focus therefore
                    // reaches the border colour on a later frame.
                    if (it.hasFocus) {
                        model._actionPin.postValue(true)
                    } else {
                        model._actionPin.postValue(false)

                    }
                }
                .focusTarget()
                .pointerInput(Unit) {
                    // The Row is a focus target itself, and this tap handler routes focus through
                    // the shared requester.
                    this.detectTapGestures(onTap = {
                        focusRequester.requestFocus()
                    })
                }
                .border(
                    width = 1.5.dp,
                    color = if (messageErrorPin.first || messageErrorPin1.first)
                        colorResource(id = R.color.red)
                    else if (messageSuccessPin.first || actionPinState)
                        colorResource(id = R.color.black)
                    else
                        colorResource(id = R.color.grey)
                    ,
                    shape = RoundedCornerShape(5.dp)
                )
                .background(colorResource(R.color._grey)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Row(
                modifier = Modifier
                    .background(colorResource(R.color.white)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_key),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(15.dp)
                        .fillMaxHeight()
                        .align(alignment = Alignment.CenterVertically)
                        .background(colorResource(R.color.white))
                )
            }
            // Checked in order messageErrorPin, success, messageErrorPin1, focus. A success
            // therefore hides messageErrorPin1's red here, as it also does in the label and the
            // message text choice.
            val verticalLineColor = if (messageErrorPin.first) {
                colorResource(R.color.red)
            } else if (messageSuccessPin.first) {
                colorResource(R.color.black)
            } else if (messageErrorPin1.first) {
                colorResource(R.color.red)
            } else if (actionPinState) {
                colorResource(R.color.black)
            } else {
                colorResource(R.color.grey)
            }
            Box(
                modifier = Modifier
                    .width(1.5.dp)
                    .fillMaxHeight()
                    .background(verticalLineColor)
            )
            // The tempPin state object is passed in, so typing updates tempPin directly and
            // re-runs the remembered checks keyed on its value. The Done action only hides the
            // keyboard and does not submit.
            numberTextFeild(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        if (it.hasFocus) {
                            model._actionPin.postValue(true)
                        } else {
                            model._actionPin.postValue(false)
                        }
                    },
                tempPin,
                stringResource(R.string.temp_pin_heading),
                imeAction = ImeAction.Done,
                onAction = KeyboardActions(onDone = {
                    keyboardController?.hide()
                })
            )
        }
        // Red for either error flag. Both remaining branches give black, so a success message and
        // an empty message share a colour.
        Text(
            text = errorMessage,
            style = TextStyle(
                color =
                if (messageErrorPin.first) {
                    colorResource(R.color.red)
                } else if (messageErrorPin1.first) {
                    colorResource(R.color.red)
                } else if (messageSuccessPin.first) {
                    colorResource(R.color.black)
                } else
                    colorResource(R.color.black)
                ,
                fontSize = 14.getScaledSp(),
                fontWeight = FontWeight.Normal
            ),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 5.dp),
            textAlign = TextAlign.Start
        )
        // Disabled until tempPinChanges is true. A click hands the current text to onDone, which
        // in TemporaryPinComposeUI sets loading and validates.
        SubmitButton(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 18.dp)
                .heightIn(min = 48.dp),
            validInputs = tempPinChanges,
            loading = loading,
            text = R.string.continue_btn,
            onClick = { onDone(tempPin.value) }
        )
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 48.dp)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Resend turns loading on before calling forgotPin, then clears the field. The empty
            // field makes pinStatus true, so refreshValues runs on the next composition.
            val text = AnnotatedString(stringResource(id = R.string.resend_tem_pin))
            ClickableText(
                text = text,
                style = TextStyle(
                    fontSize = 16.getScaledSp(),
                    textDecoration = TextDecoration.Underline,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                    color = tileBlue
                ),
                onClick = {
                    model._loading.postValue(true)
                    model.forgotPin()
                    tempPin.value = ""
                })
        }
    }
    // Assigned on every composition, so the caller's app bar colour follows the loading flag. The
    // same flag decides whether the progress bar is shown.
    changeAppBarColor.value = loading
    AppUtils.progressBar(
        LocalContext.current,
        loading
    )
}

/**
 * Connects the view model to the form. Each LiveData is read with observeAsState and an initial
 * value, so the first frame has non-null pairs and flags before any value is posted.
 */
@SuppressLint("UnrememberedMutableState")
@ExperimentalComposeUiApi
@OptIn(ExperimentalUnitApi::class)
@Composable
fun TemporaryPinComposeUI(viewModel: TemporaryPinViewModel, changeAppBarColor: MutableState<Boolean>) {
    /* Observe view model state */
    val loading by viewModel.loading.observeAsState(initial = false)
    // Observes the same _actionPin that PinVerification posts to on focus changes, which closes
    // the focus loop.
    val actionPin by viewModel._actionPin.observeAsState(initial = false)
    val errorMessagePin by viewModel.errorMessagePin.observeAsState(
        initial = Pair(
            first = false,
            second = ""
        )
    )
    val errorMessagePin1 by viewModel.errorMessagePin1.observeAsState(
        initial = Pair(
            first = false,
            second = ""
        )
    )
    val errorSuccessPin by viewModel.errorSuccessPin.observeAsState(
        initial = Pair(
            first = false,
            second = ""
        )
    )
    // The pair holds the dialog text first and the visibility flag second. The dialog shows only
    // while the flag is true.
    val deactivatedPopup by viewModel.showDeactivatedPopup.observeAsState(initial = Pair("", false))
    val networkValue by viewModel.noInternetLiveData.observeAsState(initial = false)

    ConvergedTheme {
        // The message pairs are passed under their own names, so errorSuccessPin becomes
        // messageSuccessPin. onDone sets loading before asking the view model to validate the PIN.
        PinVerification(
            loading = loading,
            model = viewModel,
            actionPinState = actionPin,
            messageErrorPin = errorMessagePin,
            messageSuccessPin = errorSuccessPin,
            messageErrorPin1 = errorMessagePin1,
            changeAppBarColor = changeAppBarColor,
            onDone = { tempPin ->
                viewModel._loading.postValue(true)
                viewModel.validateTempPinResponse(tempPin)
            })

        // Both of the first two callbacks post ("", false), which hides the dialog and clears its
        // text.
        if (deactivatedPopup.second) {
            DialogBox(
                stringResource(R.string.dallanex_presence),
                deactivatedPopup.first as String,
                stringResource(R.string.OK),
                "",
                {
                    viewModel.showDeactivatedPopup.postValue(Pair("", false))
                },
                {
                    viewModel.showDeactivatedPopup.postValue(Pair("", false))
                },
                {}
            )
        }
        // Only the first callback resets noInternetLiveData to false. Until it runs, the network
        // dialog stays in composition on every frame.
        if (networkValue) {
            DialogBox(
                stringResource(R.string.dallanex_presence),
                stringResource(R.string.network_not_available),
                stringResource(R.string.OK),
                "",
                {
                    viewModel.noInternetLiveData.postValue(false)
                },
                {},
                {}
            )
        }
    }
}
