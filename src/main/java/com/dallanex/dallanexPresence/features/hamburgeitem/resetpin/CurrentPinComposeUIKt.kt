/*
 * Shows a screen that asks for the current PIN. The user can continue with it, ask for a forgotten
 * PIN, or dismiss error and network dialogs. The public entry point observes the view model's
 * LiveData and passes plain values into the private composable, which keeps the typed PIN in its
 * own saveable state. Changes in focus and dialog dismissals post values back into the view model.
 * Those values return through the same observers, so colours and dialogs update on the next
 * recomposition. Pressing Continue sends the typed PIN to savePin, and navigation changes only
 * when savePin reports success.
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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.*
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.DialogBox
import com.dallanex.dallanexPresence.common.ui.SubmitButton
import com.dallanex.dallanexPresence.common.ui.numberTextFeild
import com.dallanex.dallanexPresence.common.ui.tileBlue
import com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel.CurrentPinViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.EnterpriseType
import com.dallanex.dallanexPresence.util.getValue
import kotlinx.coroutines.launch

/**
 * Current Pin Compose UI
 *
 */
@ExperimentalComposeUiApi
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
private fun CurrentPin(
    loading: Boolean = false,
    isPinMatch: Boolean = false,
    errorMessageEmail: Pair<Boolean, String> = Pair(false, ""),
    errorMessageEmail1: Pair<Boolean, String> = Pair(false, ""),
    viewModel: CurrentPinViewModel,
    actionTempPinState: Boolean = false,
    networkUnavailableFlag: Boolean,
    showDeactivatedPopupDialog: Pair<String, Boolean>,
    changeAppBarColor: MutableState<Boolean>,
    onDone: (pin: String) -> Unit
) {

    // This scope is tied to the composition. The enterprise read and the forgot-PIN request
    // launched in it are cancelled when this screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // The typed PIN is held here rather than in the view model, and rememberSaveable keeps it
    // across configuration changes. Only onDone hands it out.
    val enterCurrentPin = rememberSaveable { mutableStateOf("") }
    // A single remembered requester, shared by the outer row and the text
    // field.
    val pinFocusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // Continue is enabled only when the trimmed PIN has at least 4 characters. For example, "12 "
    // trims to "12", which has length 2, so the button is disabled, while " 1234" is enabled. The
    // untrimmed value is still what reaches onDone.
    val enable = remember(enterCurrentPin.value) {
        enterCurrentPin.value.trim().isNotEmpty() && enterCurrentPin.value.trim().length >= 4
    }
    // This is recomputed only when the text changes, so it tracks whether the field is blank after
    // trimming.
    val isPinEmpty = remember(enterCurrentPin.value) {
        enterCurrentPin.value.trim().isEmpty()
    }
    // refreshValues runs on every composition in which the field is blank, not just once. That
    // includes the first composition and any time the user clears the field.
    if (isPinEmpty) {
        viewModel.refreshValues()
    }
    val currentEnterprise = remember { mutableStateOf(EnterpriseType.Dallanex.enterpriseValue) }
    val context = LocalContext.current
    // A new read of the stored enterprise starts on every recomposition. Until one completes, the
    // Dallanex default above applies, so Irvine text and logo appear only after the first read. A
    // missing key also falls back to Dallanex.
    coroutineScope.launch {
        getValue(
            context,
            intPreferencesKey("CurrentEnterprise")
        ).also { currentEnterpriseRead ->
            currentEnterprise.value = currentEnterpriseRead ?: EnterpriseType.Dallanex.enterpriseValue
        }
    }

    // errorMessageEmail wins over errorMessageEmail1 when both are set. For the Irvine enterprise
    // the chosen text is passed through changeDallanexToIrvine; with no error the message is the
    // blank resource.
    val pinResponseMessage = if (currentEnterprise.value == EnterpriseType.IrvineCompany.enterpriseValue) {
        // Either error flag may hold the message. For example, with errorMessageEmail = (true,
        // "A") and errorMessageEmail1 = (true, "B"), the text shown is "A".
        if (errorMessageEmail.first) {
            AppUtils.changeDallanexToIrvine(errorMessageEmail.second)
        } else if (errorMessageEmail1.first) {
            AppUtils.changeDallanexToIrvine(errorMessageEmail1.second)
        } else {
            stringResource(R.string.blank)
        }
    } else {
        if (errorMessageEmail.first) {
            errorMessageEmail.second
        } else if (errorMessageEmail1.first) {
            errorMessageEmail1.second
        } else {
            stringResource(R.string.blank)
        }
    }


    Column(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // A tap anywhere on the background clears focus. This makes the field's
                // onFocusChanged report a loss, which resets the temp-PIN flag and returns the
                // border to grey.
                detectTapGestures(onTap = { focusManager.clearFocus() })
            }
            .background(Color.White),

        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The logo follows the same enterprise value as the message text, so it switches when the
        // stored enterprise read completes.
        val painter = if (currentEnterprise.value == EnterpriseType.IrvineCompany.enterpriseValue) {
            painterResource(R.drawable.logo_header_irvine)
        } else {
            painterResource(id = R.drawable.splash_logo)
        }

        Image(
            painter = painter,
            contentDescription = "",
            modifier = Modifier
                .width(100.dp)
                .height(100.dp)
                .align(Alignment.CenterHorizontally)
                .padding(top = 24.dp)
        )

        // enter current pin label
        val enterCurrentPinText = stringResource(R.string.current_pin)
        // The label turns red when errorMessageEmail is set, or when errorMessageEmail1 is set
        // while isPinMatch is false. In every other case it stays near-black.
        val textColor = if ((!isPinMatch && errorMessageEmail1.first) || errorMessageEmail.first) {
            colorResource(R.color.red)
        } else {
            colorResource(R.color.EightySevenOpaqBlack)
        }
        val headerTextStyle = TextStyle(color = textColor, fontSize = 16.sp)
        val avenirMedium = FontFamily(Font(R.font.avenir_medium))
        Text(
            text = enterCurrentPinText,
            modifier = Modifier.padding(start = 16.dp, top = 48.dp, end = 16.dp, bottom = 8.dp),
            style = headerTextStyle,
            textAlign = TextAlign.Start,
            fontFamily = avenirMedium
        )


        // The same 48 dp value sets the field row's height and the minimum height of the Continue
        // button, so the two line up.
        val boxMinHeight = 48.dp

        val customTextFieldShape = RoundedCornerShape(5.dp)
        // The border is red when isPinMatch or either error flag is true. Otherwise it is black
        // while the field has focus, reported back as actionTempPinState, and grey when it does
        // not.
        val customTextFieldBorderColor =
            if ((isPinMatch || errorMessageEmail1.first) || errorMessageEmail.first) {
                colorResource(R.color.red)
            } else {
                if (actionTempPinState) {
                    colorResource(R.color.black)
                } else {
                    colorResource(R.color.grey)
                }

            }

        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .height(boxMinHeight)
                .padding(horizontal = 17.dp)
                .border(1.5.dp, customTextFieldBorderColor, customTextFieldShape)
                .focusRequester(pinFocusRequester)
                .onFocusChanged { focusState ->
                    if (focusState.hasFocus) {
                        // Gaining focus posts true for the temp PIN and false for the confirm PIN.
                        // Losing focus clears only the temp flag. postValue is asynchronous, so
                        // the border colour changes one observation later.
                        viewModel._actionTempPin.postValue(true)
                        viewModel._actionConfirmPin.postValue(false)
                    } else {
                        viewModel._actionTempPin.postValue(false)
                    }
                }
                .focusTarget()
                .pointerInput(Unit) {
                    // A tap anywhere on the bordered row, including the key icon, requests focus
                    // through the shared requester.
                    detectTapGestures { pinFocusRequester.requestFocus() }
                }
                .background(colorResource(R.color._grey)),

            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {

            // The inner row gives the key icon a white backing inside the grey-backed outer row.
            Row(
                modifier = Modifier.background(colorResource(id = R.color.white)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_key),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(15.dp)
                        .fillMaxHeight()
                        .align(Alignment.CenterVertically)
                        .background(colorResource(id = R.color.white))

                )
            }

            // The separator uses the same three flags as the border in a different order, so it is
            // always the same colour as the border.
            val separetorLineColor =
                if ((isPinMatch || errorMessageEmail.first) || errorMessageEmail1.first) {
                    colorResource(R.color.red)
                } else {
                    if (actionTempPinState) {
                        colorResource(R.color.black)
                    } else {
                        colorResource(
                            R.color.grey
                        )
                    }
                }

            // fillMaxHeight stretches the 1.5 dp separator to the row's full height between the
            // icon and the field.
            Box(
                modifier = Modifier
                    .width(1.5.dp)
                    .fillMaxHeight()
                    .background(separetorLineColor)
            )

            //enter current pin text field
            numberTextFeild(
                Modifier.focusRequester(pinFocusRequester),
                enterCurrentPin,
                stringResource(R.string.enter_current_pin),
                ImeAction.Done,
                KeyboardActions(
                    onDone = {
                        keyboardController?.hide()
                    }
                )
            )


        }



        //pin validation message
        val textStatus = if (errorMessageEmail.first) {
            // Either error flag turns the message red. With no error, the message is the blank
            // resource drawn in black.
            colorResource(R.color.red)
        } else if (errorMessageEmail1.first) {
            colorResource(R.color.red)
        } else {
            colorResource(R.color.black)
        }

        // This style applies only to the validation message below the field.
        val titleTextStyle = TextStyle(
            color = textStatus,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
        )
        // pinResponseMessage was chosen before layout, including the Irvine rewrite, so this Text
        // only renders it.
        Text(
            text = pinResponseMessage,
            modifier = Modifier
                .padding(horizontal = 17.dp)
                .padding(top = 5.dp),
            style = titleTextStyle,
            textAlign = TextAlign.Start
        )


        //continue button
        SubmitButton(
            R.string.continue_btn,
            loading,
            enable,
            Modifier
                .padding(horizontal = 17.dp)
                .padding(top = 40.dp)
                .heightIn(min = boxMinHeight)
        ) { onDone(enterCurrentPin.value) }


        // forgot pin button
        val forgotBtnText = AnnotatedString(stringResource(R.string.forgot_pin))
        // The underline and blue colour make the forgot-PIN text read as a link. It is drawn with
        // the heavy font, not the medium font used for the label.
        val forgotHeaderTextStyle = TextStyle(
            color = tileBlue,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = FontFamily(Font(R.font.avenir_heavy)),
            textDecoration = TextDecoration.Underline
        )


        // This row centres the forgot-PIN link under the Continue button with a 48 dp gap.
        Row(
            modifier = Modifier
                .padding(horizontal = 17.dp)
                .padding(top = 48.dp)
                .align(Alignment.CenterHorizontally)
        ) {
            ClickableText(
                text = forgotBtnText,
                style = forgotHeaderTextStyle,
                onClick = {
                    coroutineScope.launch {
                        // The click only launches the view model call. Any loading state, errors
                        // or dialogs it causes return through the LiveData observed in
                        // CurrentPinComposeUi.
                        viewModel.forgotPinResponse2()
                    }
                },
            )
        }

    }

    // The app bar colour flag is written during composition, so it mirrors loading on every
    // recomposition.
    changeAppBarColor.value = loading
    // progressBar is called on each composition with the current loading value, not only when
    // loading changes.
    AppUtils.progressBar(LocalContext.current, loading)

    // deactivated popup dialog
    if (showDeactivatedPopupDialog.second) {
        // Both buttons post ("", false) to showDeactivatedPopup. That value flows back through
        // observeAsState, so the dialog is gone on the next composition. The negative button's
        // text is empty.
        DialogBox(
            title = stringResource(R.string.dallanex_presence),
            message = showDeactivatedPopupDialog.first,
            positiveButtonText = stringResource(R.string.OK),
            negativeButtonText = "",
            onPositiveClick = {
                viewModel.showDeactivatedPopup.postValue(Pair("", false))
            },
            onNegativeClick = {
                viewModel.showDeactivatedPopup.postValue(Pair("", false))
            }

        ) {

        }
    }

    // network availability dialog
    if (networkUnavailableFlag) {
        // The message is fixed to the network-unavailable resource and does not use any text from
        // the view model.
        val message = stringResource(R.string.network_not_available)

        // Only the positive button posts false to noInternetLiveData and so hides this dialog. The
        // negative click does nothing.
        DialogBox(
            title = stringResource(R.string.dallanex_presence),
            message = message,
            positiveButtonText = stringResource(R.string.OK),
            negativeButtonText = "",
            onPositiveClick = {
                viewModel.noInternetLiveData.postValue(false)
            },
            onNegativeClick = {

            }

        ) {

        }
    }
}

/**
 * This is the public entry point. It turns the view model's LiveData into state and wraps the
 * private composable in ConvergedTheme. The view model owns every input except changeAppBarColor
 * and the navigation state.
 */
@ExperimentalComposeUiApi
@Composable
fun CurrentPinComposeUi(
    viewModel: CurrentPinViewModel,
    navigationMutableState: MutableState<String>,
    changeAppBarColor: MutableState<Boolean>
) {

    // Until the view model emits, each observer yields the default given here. These defaults
    // match CurrentPin's own defaults, so the first frame shows no loading, no error and no
    // dialog.
    val loading by viewModel.loading.observeAsState(false)
    val errorMessageEmail by viewModel.errorMessageEmail.observeAsState(Pair(false, ""))
    val errorMessageEmail1 by viewModel.errorMessageEmail1.observeAsState(Pair(false, ""))
    val isPinMatch by viewModel.isPinMatch.observeAsState(false)
    // This reads back the flag the field's focus handler posts, which links focus changes to the
    // border colour.
    val actionTempPinState by viewModel._actionTempPin.observeAsState(false)
    val openTokenDialog by viewModel.showDeactivatedPopup.observeAsState(Pair("", false))
    // A true value here shows the network dialog until its OK button posts false.
    val networkUnavailableFlag by viewModel.noInternetLiveData.observeAsState(false)
    ConvergedTheme {

        // onDone is the only route from the typed PIN to the view model, and it is only reached
        // from the Continue button.
        CurrentPin(
            loading = loading,
            isPinMatch = isPinMatch,
            errorMessageEmail = errorMessageEmail,
            errorMessageEmail1 = errorMessageEmail1,
            viewModel = viewModel,
            actionTempPinState = actionTempPinState,
            networkUnavailableFlag = networkUnavailableFlag,
            showDeactivatedPopupDialog = openTokenDialog,
            changeAppBarColor = changeAppBarColor,
            onDone = { enterCurrentPin ->
                viewModel.savePin(enterCurrentPin) { loginStatus ->
                    if (loginStatus) {
                        // Navigation changes only when savePin's callback reports true. The value
                        // is written exactly as shown, including its two trailing spaces. On false
                        // nothing changes here, and any error appears through the observed
                        // messages.
                        navigationMutableState.value = "Reset PIN  "
                    }
                }
            }
        )

    }


}
