/*
 * Renders the new-device PIN verification screen in Compose and sends the entered PINs to
 * PinVerificationViewModel. PinVerificationComposeUI turns the view model's LiveData into state,
 * reads the dual-PIN flag, user status and PIN validation time from stored preferences, and passes
 * it all to the private PinVerification, which holds the typed PIN text. Data moves in a loop:
 * focus changes and invalid input post values into the view model's mutable LiveData, and these
 * return through observeAsState to recolour borders and clear error text. Submitting, resending
 * the temporary PIN and starting over each end in a view model call (registerWithPin,
 * regenerateTempPin or startOver), some of them behind a confirmation dialog.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.pinverification

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.ExperimentalUnitApi
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.*
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.DialogBox
import com.dallanex.dallanexPresence.common.ui.DialogBoxUseDevice
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.common.ui.SubmitButton
import com.dallanex.dallanexPresence.common.ui.scaledSp
import com.dallanex.dallanexPresence.common.ui.textFeild
import com.dallanex.dallanexPresence.features.register.view.fragment.pinverification.viewmodel.PinVerificationViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.EnterpriseType
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.logger.utility.DallanexLogger
import kotlinx.coroutines.launch

/**
 * Draws the verification form from values the caller supplies and keeps only the typed PINs, focus
 * requesters, dialog flags and the current enterprise as local state. Every error, focus and
 * loading flag comes in as a parameter, so this screen changes only when the caller recomposes it
 * with new values. remainingCount defaults to 3, which selects the blank error string.
 * userStatusRegistered == 1 puts a device-confirmation dialog in front of submission.
 * pinValidationTimeRegistered == 0 lets Start Over run at once without a prompt.
 */
@ExperimentalComposeUiApi
@ExperimentalUnitApi
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
private fun PinVerification(
    isDualPinAccepted: Boolean,
    userStatusRegistered: Int,
    pinValidationTimeRegistered: Int,
    loading: Boolean = false,
    isValidUser: Boolean = false,
    actionPinState: Boolean = false,
    actionAuthPinState: Boolean = false,
    remainingCount: Int = 3,
    messageErrorPin: Pair<Boolean, String> = Pair(false, ""),
    errorMessageApi: Pair<Boolean, String> = Pair(false, ""),
    resendTempPinSuccess: Pair<Boolean, String> = Pair(false, ""),
    model: PinVerificationViewModel,
    onDone: (tempPin: String, authPin: String) -> Unit,
) {
    // Both PIN texts use rememberSaveable, so what the user typed survives configuration changes.
    // Both modes use this state, and authPin stays empty unless the dual-PIN field is shown and
    // filled in.
    val tempPin = rememberSaveable { mutableStateOf("") }
    val authPin = rememberSaveable { mutableStateOf("") }

    // createRefs returns a group of FocusRequesters, and two of them are destructured here. The
    // second one is the target of the temp field's Next action and of taps on the auth row.
    val (tempPinFocusRequester, authPinFocusRequester) = remember { FocusRequester.createRefs() }

    val focusManager = LocalFocusManager.current
    // The two dialog flags flip on each click. The same flag both opens and closes its dialog.
    var startOverDialog by remember { mutableStateOf(false) }
    // The start value only holds until the validity check below overwrites it, which happens on
    // every composition.
    var isValidState3 by remember { mutableStateOf(false) }
    var confirmationPinDialog by remember { mutableStateOf(false) }

    // Dallanex branding is used until the stored enterprise has been read. Irvine-specific logos and
    // text appear only after that value arrives.
    var currentEnterprise by remember { mutableStateOf(EnterpriseType.Dallanex.enterpriseValue) }
    val context = LocalContext.current
    // This scope is tied to the composition, so any read still running is cancelled when the
    // screen leaves.
    val coroutineScope = rememberCoroutineScope()

    // Reloads the stored enterprise on every composition
    coroutineScope.launch {
        // If no enterprise is stored, the default is Dallanex.
        context.getValue(intPreferencesKey("CurrentEnterprise"))?.let {
            // A stored value replaces the Dallanex default, and the logo and Irvine text swaps
            // below then recompose.
            currentEnterprise = it
        } ?: run {
            // Resetting here keeps the Dallanex branding when the preference has no value.
            currentEnterprise = EnterpriseType.Dallanex.enterpriseValue
        }
    }

    // This can be null, so the Done actions hide the keyboard only when a controller exists.
    val keyboardController = LocalSoftwareKeyboardController.current
        if (isDualPinAccepted) {
            // remember is keyed on both texts and recomputes only when one of them changes. Both
            // trimmed PINs must be six characters, because the auth PIN must match the temp PIN's
            // length. For example, temp "123456" with auth "12345" gives false, and auth "654321"
            // gives true.
            isValidState3 = remember(tempPin.value, authPin.value) {
                tempPin.value.trim().isNotEmpty() && tempPin.value.trim().length == 6 && authPin.value.trim().isNotEmpty() && tempPin.value.trim().length == authPin.value.trim().length
            }
            // When the PINs are invalid but both have content, the API error, the isValidUser flag
            // and the resend notice are cleared. This removes the red state while the user edits
            // and lets the submit flag turn true again. postValue delivers the values later on the
            // main thread, and the posts repeat on each composition while the input stays invalid.
            if (!isValidState3 && tempPin.value.isNotEmpty() && authPin.value.trim().isNotEmpty()) {
                model._errorMessageApi.postValue(Pair(false, ""))
                model._isValidUser.postValue(false)
                model._resendTempPinSuccess.postValue(Pair(false, ""))
            }
        } else {
            // Single-PIN mode checks only that the trimmed temp PIN is exactly six characters, so
            // "12345 " with a trailing space fails.
            isValidState3 = remember(tempPin.value) {
                tempPin.value.trim().isNotEmpty() && tempPin.value.trim().length == 6
            }
            // The same clearing happens as in dual mode, but only the temp field must be
            // non-empty. Both fields being empty, for example right after a resend, posts nothing.
            if (!isValidState3 && tempPin.value.isNotEmpty()) {
                model._errorMessageApi.postValue(Pair(false, ""))
                model._isValidUser.postValue(false)
                model._resendTempPinSuccess.postValue(Pair(false, ""))
            }
        }

        Column(modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // A tap anywhere on the background clears focus. This sends the fields' focus
                // callbacks into posting false, so their borders go back to grey.
                detectTapGestures(onTap = {
                    focusManager.clearFocus()
                })
            }
            .background(Color.White), horizontalAlignment = Alignment.Start) {
            Text(
                text = stringResource(id = R.string.new_device),
                modifier = Modifier
                    .padding(top = 48.dp)
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                color = highEmphasis,
                textAlign = TextAlign.Center,
                fontFamily = FontFamily(Font(R.font.avenir_medium)),
                style = TextStyle(fontSize = 16.scaledSp),
            )
            // The Irvine logo is shown only after the stored enterprise has loaded as
            // IrvineCompany. Before that the splash logo is shown.
            Image(
                painter = if (currentEnterprise == EnterpriseType.IrvineCompany.enterpriseValue) painterResource(R.drawable.logo_header_irvine) else painterResource(R.drawable.splash_logo),
                contentDescription = "",
                modifier = Modifier
                    .width(100.dp)
                    .height(100.dp)
                    .align(Alignment.CenterHorizontally),
            )
            // The dual-PIN text wins over the Irvine branch, so in dual mode it is shown without
            // the Irvine name change. Only the single-PIN text goes through
            // AppUtils.changeDallanexToIrvine.
            val mDefaultString =
                stringResource(id = R.string.please_enter_six)
                .let { enterpriseString ->
                when {
                    isDualPinAccepted -> {
                        stringResource(R.string.please_enter_six_dual_pin)
                    }
                    currentEnterprise == EnterpriseType.IrvineCompany.enterpriseValue -> {
                        AppUtils.changeDallanexToIrvine(enterpriseString)
                    }
                    else -> {
                        stringResource(R.string.please_enter_six)
                    }
                }
            }
            Text(
                text = mDefaultString,
                modifier = Modifier
                    .padding(top = 48.dp)
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                color = highEmphasis,
                fontFamily = FontFamily(Font(R.font.avenir_roman)),
                style = TextStyle(fontSize = 15.scaledSp),
            )
            // The label turns red when isValidUser, the API error flag or the PIN error flag is
            // true. Otherwise it uses EightySevenOpaqBlack.
            Text(
                text = stringResource(id = R.string.temp_pin_field),
                modifier = Modifier
                    .padding(bottom = 8.dp)
                    .padding(start = 16.dp),
                fontFamily = FontFamily(Font(R.font.avenir_medium)),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    color = if (isValidUser) colorResource(R.color.red) else if (errorMessageApi.first) colorResource(
                        id = R.color.red
                    ) else if (messageErrorPin.first) {
                        colorResource(R.color.red)
                    } else colorResource(
                        R.color.EightySevenOpaqBlack
                    ),
                    fontSize = 14.scaledSp
                )
            )
            // The row shares tempPinFocusRequester with its text field and posts focus into
            // _actionPin. That value comes back as actionPinState, which makes the border black.
            // Any of the three error flags takes priority and makes it red, and grey is used when
            // nothing applies.
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .height(50.dp)
                    .padding(horizontal = 16.dp)
                    .focusRequester(tempPinFocusRequester)
                    .onFocusChanged {
                        // hasFocus is also true when a child such as the text field holds focus.
                        // The flag therefore stays true while the user types.
                        if (it.hasFocus) {
                            model._actionPin.postValue(true)
                        } else {
                            model._actionPin.postValue(false)
                        }
                    }
                    .focusTarget()
                    .pointerInput(Unit) {
                        // A tap on the icon or divider area also moves focus to this field.
                        detectTapGestures(onTap = {
                            tempPinFocusRequester.requestFocus()
                        })
                    }
                    .border(
                        width = 1.dp,
                        color = if (isValidUser) colorResource(R.color.red)
                        else if (errorMessageApi.first) colorResource(R.color.red)
                        else if (messageErrorPin.first) colorResource(R.color.red)
                        else if (actionPinState) colorResource(R.color.black)
                        else colorResource(R.color.grey),
                        shape = RoundedCornerShape(5.dp)
                    )
                    .background(colorResource(R.color._grey))
            ) {
                Row(modifier = Modifier.background(colorResource(R.color.white))) {
                    // The key icon sits on a white strip so that it stands apart from the row's
                    // grey background.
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
                // This one-dp divider uses the same colour rules as the row border, so the two
                // always match.
                Box(
                    modifier = Modifier
                        .width(1.dp)
                        .fillMaxHeight()
                        .background(
                            if (isValidUser) colorResource(R.color.red)
                            else if (errorMessageApi.first) colorResource(R.color.red)
                            else if (messageErrorPin.first) colorResource(R.color.red)
                            else if (actionPinState) colorResource(R.color.black)
                            else colorResource(R.color.grey)
                        )
                )
                // The field edits tempPin directly. In dual mode its action is Next, which moves
                // focus to the auth field. In single mode it is Done, which hides the keyboard.
                textFeild(
                    Modifier
                        .focusRequester(tempPinFocusRequester)
                        .onFocusChanged {
                            // The field reports its own focus too, so _actionPin follows the field
                            // as well as the row.
                            if (it.hasFocus) {
                                model._actionPin.postValue(true)
                            } else {
                                model._actionPin.postValue(false)
                            }
                        },
                    tempPin,
                    stringResource(R.string.temp_pin_heading),
                    KeyboardType.NumberPassword,
                    if (isDualPinAccepted) ImeAction.Next else ImeAction.Done,
                    KeyboardActions(onDone = {
                        keyboardController?.hide()
                    }, onNext = {
                        authPinFocusRequester.requestFocus()
                    })
                )
            }
            // In single mode the message under the field is picked in order: PIN error, resend
            // notice, API error, then nothing.
            if (!isDualPinAccepted) {
                // Only the PIN error text gets the Irvine name change, and only when the stored
                // enterprise is IrvineCompany.
                val pinErrorMessage = if (messageErrorPin.first) {
                    if (currentEnterprise == EnterpriseType.IrvineCompany.enterpriseValue) {
                        AppUtils.changeDallanexToIrvine(messageErrorPin.second)
                    } else {
                        messageErrorPin.second
                    }
                } else if (resendTempPinSuccess.first) {
                    resendTempPinSuccess.second
                } else if (errorMessageApi.first) {
                    // remainingCount picks the API error text. 1 gives wrong_pin_entered2, 2 gives
                    // wrong_pin_entered3, and 3 gives blank. Any other value, for example 0, falls
                    // back to wrong_pin_entered1.
                    when (remainingCount) {
                        1 -> stringResource(R.string.wrong_pin_entered2)
                        2 -> stringResource(R.string.wrong_pin_entered3)
                        3 -> stringResource(R.string.blank)
                        else -> stringResource(R.string.wrong_pin_entered1)
                    }
                } else {
                    ""
                }
                // The text is black only when a resend notice is active, even if a PIN error is
                // shown in its place. Otherwise it is red.
                Text(
                    text = pinErrorMessage,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 5.dp),
                    fontFamily = FontFamily(Font(R.font.avenir_roman)),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = if (resendTempPinSuccess.first) colorResource(R.color.black) else colorResource(R.color.red),
                        fontSize = 13.scaledSp,
                        fontWeight = FontWeight.Normal
                    )
                )
            }
            // The second PIN row appears only in dual mode and copies the temp row's layout. It
            // uses authPinFocusRequester, _actionAuthPin and actionAuthPinState in place of their
            // temp-field versions.
            if (isDualPinAccepted) {
                Box(modifier = Modifier.padding(top = 4.dp)) {
                    Row(
                        modifier = Modifier
                            .height(IntrinsicSize.Min)
                            .height(48.dp)
                            .padding(horizontal = 16.dp)
                            .focusRequester(authPinFocusRequester)
                            .onFocusChanged {
                                // Posts into _actionAuthPin, which the caller observes as
                                // actionAuthPinState to switch this border to black.
                                if (it.hasFocus) {
                                    model._actionAuthPin.postValue(true)
                                } else {
                                    model._actionAuthPin.postValue(false)
                                }
                            }
                            .focusTarget()
                            .pointerInput(Unit) {
                                detectTapGestures(onTap = {
                                    authPinFocusRequester.requestFocus()
                                })
                            }
                            .border(
                                width = 1.dp,
                                color = if (isValidUser) colorResource(R.color.red)
                                else if (errorMessageApi.first) colorResource(R.color.red)
                                else if (messageErrorPin.first) colorResource(R.color.red)
                                else if (actionAuthPinState) colorResource(R.color.black)
                                else colorResource(R.color.grey),
                                shape = RoundedCornerShape(5.dp)
                            )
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
                        // Same colour rules as this row's border, so the divider and border always
                        // agree.
                        Box(
                            modifier = Modifier
                                .width(1.dp)
                                .fillMaxHeight()
                                .background(
                                    if (isValidUser) colorResource(R.color.red)
                                    else if (errorMessageApi.first) colorResource(R.color.red)
                                    else if (messageErrorPin.first) colorResource(R.color.red)
                                    else if (actionAuthPinState) colorResource(R.color.black)
                                    else colorResource(R.color.grey)
                                )
                        )
                        // Done is the only action here because this is the last field. It hides
                        // the keyboard.
                        textFeild(
                            Modifier
                                .focusRequester(authPinFocusRequester)
                                .onFocusChanged {
                                    if (it.hasFocus) {
                                        model._actionAuthPin.postValue(true)
                                    } else {
                                        model._actionAuthPin.postValue(false)
                                    }
                                },
                            authPin,
                            stringResource(R.string.dual_pin),
                            KeyboardType.NumberPassword,
                            ImeAction.Done,
                            KeyboardActions(onDone = {
                                keyboardController?.hide()
                            })
                        )
                    }
                }
                // In dual mode the PIN error always goes through the Irvine name change, whatever
                // the enterprise. The API error also comes before the resend notice here, the
                // reverse of single mode.
                val authPinErrorMessage = if (messageErrorPin.first) {
                    AppUtils.changeDallanexToIrvine(messageErrorPin.second)
                } else if (errorMessageApi.first) {
                    // The same remainingCount mapping as single mode, using the secondary-PIN
                    // strings. For example, 1 gives wrongsecondary_pin_entered2.
                    when (remainingCount) {
                        1 -> stringResource(R.string.wrongsecondary_pin_entered2)
                        2 -> stringResource(R.string.wrongsecondary_pin_entered3)
                        3 -> stringResource(R.string.blank)
                        else -> stringResource(R.string.wrongsecondary_pin_entered1)
                    }
                } else if (resendTempPinSuccess.first) {
                    resendTempPinSuccess.second
                } else {
                    ""
                }
                // Unlike the single-mode message, this text is always red, even when it shows a
                // resend notice.
                Text(
                    text = authPinErrorMessage,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(top = 5.dp),
                    fontFamily = FontFamily(Font(R.font.avenir_roman)),
                    textAlign = TextAlign.Start,
                    style = TextStyle(
                        color = colorResource(R.color.red),
                        fontSize = 13.scaledSp,
                        fontWeight = FontWeight.Normal
                    )
                )
            }
            // The flag passed is true only when the PINs are well-formed and no API error is
            // active. After an error it turns true again once an edit makes the input invalid,
            // which clears the error, and then valid again.
            SubmitButton(
                R.string.continue_btn,
                false,
                isValidState3 && !errorMessageApi.first,
                Modifier
                    .padding(top = 42.dp)
                    .padding(horizontal = 16.dp)
                    .heightIn(min = 48.dp)
            ) {
                // A user status of 1 opens the device confirmation dialog before registering. Any
                // other status registers at once through onDone.
                if (userStatusRegistered == 1) {
                    confirmationPinDialog = !confirmationPinDialog
                } else {
                    onDone(tempPin.value, authPin.value)
                }
            }
            if (confirmationPinDialog) {
                // The second lambda only closes the dialog. The third closes it and registers with
                // both current PIN values. In single mode authPin is sent as the empty string
                // unless it was filled in earlier.
                DialogBoxUseDevice(
                    stringResource(R.string.use_this_device),
                    stringResource(R.string.only_one_device_registered),
                    stringResource(R.string.yes),
                    stringResource(R.string.no),
                    {},
                    {
                        confirmationPinDialog = !confirmationPinDialog
                    },
                    {
                        confirmationPinDialog = !confirmationPinDialog
                        model.registerWithPin(tempPin.value, authPin.value)
                    }
                )
            }
            // Resend and Start Over share the row equally through weight(1f), and Start Over is
            // aligned to the end.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(top = 48.dp)
                    .fillMaxWidth()
            ) {
                // Resend clears both PINs before calling regenerateTempPin. With both fields
                // empty, validity turns false and no clearing posts are made.
                ClickableText(
                    text = AnnotatedString(stringResource(R.string.resend_tem_pin)),
                    modifier = Modifier.weight(1f),
                    style = TextStyle(
                        color = colorResource(R.color.skyblueNew),
                        fontSize = 15.scaledSp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                        textDecoration = TextDecoration.Underline
                    ),
                    onClick = {
                        DallanexLogger.i(
                            "PinVerificationComposeUI",
                            "We click on Resend Temporary Button and call regenerateTempPin api:"
                        )
                        tempPin.value = ""
                        authPin.value = ""
                        model.regenerateTempPin()
                    }
                )
                // A stored validation time of 0 starts over at once. Any other value, including
                // the default of 15, first opens the confirmation dialog.
                ClickableText(
                    text = AnnotatedString(stringResource(R.string.start_over)),
                    modifier = Modifier.weight(1f),
                    style = TextStyle(
                        color = colorResource(R.color.skyblueNew),
                        fontSize = 15.scaledSp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.End
                    ),
                    onClick = {
                        DallanexLogger.i(
                            "PinVerificationComposeUI",
                            "We click on Start Over Button on PinVerification Screen:"
                        )
                        if (pinValidationTimeRegistered == 0) {
                            model.startOver()
                        } else {
                            startOverDialog = !startOverDialog
                        }
                    }
                )
                // The title gets the Irvine name change only after the stored enterprise is known
                // to be IrvineCompany.
                var dialogTitle = stringResource(R.string.dallanex_presence)
                if (currentEnterprise == EnterpriseType.IrvineCompany.enterpriseValue) {
                    dialogTitle = AppUtils.changeDallanexToIrvine(dialogTitle)
                }
                if (startOverDialog) {
                    // The message is formatted with pinValidationTimeRegistered, for example 15.
                    // The first lambda closes the dialog. The third calls startOver without
                    // resetting startOverDialog.
                    DialogBox(
                        dialogTitle,
                        stringResource(R.string.if_you_are_re_register, pinValidationTimeRegistered),
                        stringResource(R.string.yes),
                        stringResource(R.string.no),
                        {
                            startOverDialog = !startOverDialog
                        },
                        {},
                        {
                            model.startOver()
                        }
                    )
                }
            }
        }
    // Runs after the column on every composition and hands the current loading flag to
    // AppUtils.progressBar.
    AppUtils.progressBar(LocalContext.current, loading)
}

/**
 * Public entry point. It turns the view model's LiveData into Compose state, loads three stored
 * registration settings and draws PinVerification inside ConvergedTheme. The onDone callback sends
 * the entered PINs to registerWithPin. The same view model is also passed down, so the inner
 * screen can post focus and clearing values back into its mutable LiveData.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalUnitApi::class)
@SuppressLint("UnrememberedMutableState", "CoroutineCreationDuringComposition")
@Composable
fun PinVerificationComposeUI(viewModel: PinVerificationViewModel) {
    // Each observeAsState default applies until its LiveData emits. Flags start as false and
    // messages as Pair(false, ""), which hides all error text.
    val loading: Boolean by viewModel.loading.observeAsState(false)
    val isValidUser: Boolean by viewModel.isValidUser.observeAsState(false)
    // The underscored LiveData are the ones the inner focus callbacks post to. Observing them here
    // completes the focus-to-border-colour loop.
    val actionPinState: Boolean by viewModel._actionPin.observeAsState(false)
    val actionAuthPinState: Boolean by viewModel._actionAuthPin.observeAsState(false)
    val messageErrorPin: Pair<Boolean, String> by viewModel.errorMessagePin.observeAsState(
        Pair(
            false,
            ""
        )
    )
    val errorMessageApi: Pair<Boolean, String> by viewModel.errorMessageApi.observeAsState(
        Pair(
            false,
            ""
        )
    )

    val resendTempPinSuccess: Pair<Boolean, String> by viewModel.resendTempPinSuccess.observeAsState(
        Pair(false, "")
    )
    // Starting at 3 selects the blank error string, so nothing shows before a real count arrives.
    val remainingCount: Int by viewModel.remainingCount.observeAsState(3)

    val context = LocalContext.current
    // These are plain remember states, not saveable ones. After recreation they return to false, 0
    // and 15 until the preference reads below finish.
    val isDualPinAccepted = remember { mutableStateOf(false) }
    val userStatusRegistered = remember { mutableStateOf(0) }
    // The default of 15 makes Start Over prompt with a dialog until the stored value loads.
    val pinValidationTimeRegistered = remember { mutableStateOf(15) }
    val coroutineScope = rememberCoroutineScope()

    // Reloads the stored registration settings on every composition
    coroutineScope.launch {
        // The three reads run one after another in the same coroutine. A missing key falls back to
        // the same default the state started with, so missing data never leaves an earlier stored
        // value in place.
        context.getValue(booleanPreferencesKey("IsDualPinEnabled"))?.let {
            isDualPinAccepted.value = it
        } ?: run {
            isDualPinAccepted.value = false
        }
        // Only a stored status of 1 makes submission go through the device confirmation dialog in
        // PinVerification.
        context.getValue(intPreferencesKey("mUserstatus"))?.let {
            userStatusRegistered.value = it
        } ?: run {
            userStatusRegistered.value = 0
        }
        // A stored 0 lets Start Over skip its dialog. Any other value is also shown inside that
        // dialog's message.
        context.getValue(intPreferencesKey("mPinValidationTime"))?.let {
            pinValidationTimeRegistered.value = it
        } ?: run {
            pinValidationTimeRegistered.value = 15
        }
    }
    // The theme wraps the screen so that shared styling applies. All of the state above is passed
    // in as plain values, and onDone forwards the typed PINs to registerWithPin.
    ConvergedTheme{
        PinVerification(
            isDualPinAccepted = isDualPinAccepted.value,
            userStatusRegistered = userStatusRegistered.value,
            pinValidationTimeRegistered = pinValidationTimeRegistered.value,
            loading = loading,
            isValidUser = isValidUser,
            actionPinState = actionPinState,
            actionAuthPinState = actionAuthPinState,
            remainingCount = remainingCount,
            messageErrorPin = messageErrorPin,
            errorMessageApi = errorMessageApi,
            resendTempPinSuccess = resendTempPinSuccess,
            model = viewModel,
            onDone = {
                    tempPin, authPin ->
                viewModel.registerWithPin(tempPin, authPin)
            }
        )
    }
}
