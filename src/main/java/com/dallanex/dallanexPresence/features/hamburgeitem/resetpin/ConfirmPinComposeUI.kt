/*
 * Renders a PIN reset screen with a new-PIN field, a confirm-PIN field, a continue button, a
 * progress indicator, dialogs and a toast, all driven by LiveData on ConfirmPinViewModel.
 * ConfirmPinComposeUi observes the view model's LiveData as Compose state and passes the current
 * snapshots into SetPin. SetPin holds the typed PIN text itself and hands both strings to the
 * onDone callback that ConfirmPinSubmit(viewModel) supplies. Focus changes on each field row post
 * to _actionTempPin and _actionConfirmPin, and those values come back through the observed state
 * to pick border and divider colours. When isPinMatch reads true, the labels, borders and error
 * line all turn red.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.*
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.DialogBox
import com.dallanex.dallanexPresence.common.ui.SubmitButton
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.common.ui.textFeild
import com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel.ConfirmPinViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.EnterpriseType
import com.dallanex.dallanexPresence.util.getValue as getDataStoreValue
import kotlinx.coroutines.launch

/**
 * Draws the whole form from the values passed in and keeps only the PIN text, the focus requesters
 * and the enterprise id locally. The view model is used only to post focus flags, to call
 * refreshValues and to clear the deactivated-popup pair.
 */
@ExperimentalComposeUiApi
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
private fun SetPin(
    loading: Boolean = false,
    isPinMatch: Boolean = false,
    viewModel: ConfirmPinViewModel,
    actionTempPinState: Boolean = false,
    actionConfirmPinState: Boolean = false,
    showDeactivatedPopupDialog: Pair<String, Boolean>,
    changeAppBarColor: MutableState<Boolean>,
    onDone: (String, String) -> Unit
) {
    //Field values
    val tempPin = rememberSaveable {
        // rememberSaveable keeps the typed PIN across configuration changes, so a rotation does
        // not wipe a half-entered value.
        mutableStateOf("")
    }

    // Holds the confirm field's text, saved the same way as tempPin, and is sent to onDone as the
    // second argument.
    val tempPin2 = rememberSaveable {
        mutableStateOf("")
    }
    // Makes two requesters, one for each field. Each requester is attached both to the bordered
    // Row and to the textFeild inside it, so a tap anywhere on the row can move focus to that
    // field.
    val (focusRequester, focusRequester2) = remember { FocusRequester.createRefs() }
    // May be null when no software keyboard controller is available. The Done action calls hide
    // through a safe call, so a null controller does nothing.
    val controller = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // Despite the name, this is true only when both trimmed values have at least 4 characters, and
    // it enables the submit button. For example, "12 " and "5678" give false because "12" has
    // length 2, while "1234" and "5678" give true. It is recomputed only when either value
    // changes.
    val isPinBlank = remember(tempPin.value, tempPin2.value) {
        (tempPin.value.trim().isNotEmpty() &&
        tempPin.value.trim().length >= 4) &&
                (tempPin2.value.trim().isNotEmpty() &&
                tempPin2.value.trim().length >= 4)
    }

    // This uses remember rather than rememberSaveable, so after recreation it starts again at
    // Dallanex until the stored value is read.
    val currentEnterprise: MutableState<Int> = remember {
        mutableStateOf(EnterpriseType.Dallanex.enterpriseValue)
    }
    val con = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // This launch runs on every recomposition, not once. It falls back to Dallanex when no
    // "CurrentEnterprise" value is stored, and until it completes the screen renders with the
    // Dallanex default.
    coroutineScope.launch {
        // getDataStoreValue is the util extension imported under an alias; a null result means
        // nothing is stored for the key.
        currentEnterprise.value = con.getDataStoreValue(intPreferencesKey("CurrentEnterprise")) ?: EnterpriseType.Dallanex.enterpriseValue
    }

    // This runs during composition, so refreshValues is called on every recomposition while the
    // new-PIN field is blank or whitespace-only.
    if (tempPin.value.trim().isEmpty()) {
        viewModel.refreshValues()
    }
    // This check is independent of the one above, so when both fields are empty refreshValues is
    // called twice in the same pass.
    if (tempPin2.value.trim().isEmpty()) {
        viewModel.refreshValues()
    }

    // A tap anywhere on the background clears focus. The focused row then gets onFocusChanged with
    // hasFocus false and posts its action flag as false, which turns its border back to grey or
    // red.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                detectTapGestures(
                    onTap = {
                        focusManager.clearFocus()
                    }
                )
            }
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        //Logo
        Image(
            painter = if (currentEnterprise.value == EnterpriseType.IrvineCompany.enterpriseValue) {
                // Only the IrvineCompany enterprise value picks this header logo; every other
                // value, including the Dallanex default used before the stored value loads, shows
                // splash_logo.
                painterResource(id = R.drawable.logo_header_irvine)
            } else {
                painterResource(id = R.drawable.splash_logo)
            },
            contentDescription = "",
            modifier = Modifier
                .width(100.dp)
                .height(100.dp)
                .align(Alignment.CenterHorizontally)
                .padding(
                    top = 24.dp
                )
        )

        Text(
            text = if (currentEnterprise.value == EnterpriseType.IrvineCompany.enterpriseValue) {
                // For the Irvine enterprise, the same resource text is passed through
                // changeDallanexToIrvine before display.
                AppUtils.changeDallanexToIrvine(stringResource(R.string.please_enter_four))
            }  else {
                stringResource(R.string.please_enter_four)
            },
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    end = 16.dp,
                    top = 48.dp,
                    bottom = 16.dp
                ),
            color = highEmphasis,
            fontFamily = FontFamily(
                Font(
                    R.font.avenir_roman
                )
            ),
            style = TextStyle(
                fontSize = 15.getScaledSp()
            )
        )

        // The label colour follows isPinMatch alone and ignores focus: red when it is true, the
        // regular black otherwise.
        Text(
            text = stringResource(R.string.enter_new_pin),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
            fontFamily = FontFamily(
                Font(
                    R.font.avenir_medium
                )
            ),
            textAlign = TextAlign.Start,
            style = TextStyle(
                color =
                if (!isPinMatch)
                {
                    colorResource(id = R.color.EightySevenOpaqBlack)
                } else {
                    colorResource(id = R.color.red)
                },
                fontSize = 15.getScaledSp()
            )
        )
        // This one shape is shared by both field borders so the two rows look the same.
        val shape = RoundedCornerShape(5.dp)
        // The new-PIN row's border colour is chosen in order. If this field is active, it is red
        // when isPinMatch is true and black otherwise. If it is not active but isPinMatch is true,
        // it is red. Otherwise it is grey. For example, with the field focused and isPinMatch
        // false the border is black; after focus leaves, it turns grey.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .height(48.dp)
                .padding(horizontal = 16.dp)
                .border(
                    width = 1.5.dp,
                    color = when {
                        actionTempPinState -> {
                            if (isPinMatch) {
                                colorResource(id = R.color.red)
                            } else {
                                colorResource(id = R.color.black)
                            }
                        }
                        isPinMatch -> {
                            colorResource(id = R.color.red)
                        }
                        else -> {
                            colorResource(id = R.color.grey)
                        }
                    },
                    shape = shape
                )
                .focusRequester(focusRequester)
                .onFocusChanged {
                    // hasFocus is also true when a child such as the textFeild holds focus.
                    // Gaining focus sets this field's flag and clears the confirm flag, so at most
                    // one row is drawn as active. postValue delivers on the main thread later, so
                    // the colour change shows on a following frame.
                    if (it.hasFocus) {
                        viewModel._actionTempPin.postValue(true)
                        viewModel._actionConfirmPin.postValue(false)
                    } else {
                        viewModel._actionTempPin.postValue(false)
                    }
                }
                .pointerInput(Unit) {
                    // Taps on the icon or divider area also send focus to this field through its
                    // requester.
                    detectTapGestures(
                        onTap = {
                            focusRequester.requestFocus()
                        }
                    )
                }
                .focusTarget()
                .background(colorResource(id = R.color._grey))
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .background(color = colorResource(id = R.color.white))
            ) {
                //Icon
                Image(
                    painter = painterResource(R.drawable.ic_key),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(15.dp)
                        .fillMaxHeight()
                        .align(Alignment.CenterVertically)
                        .background(color = colorResource(id = R.color.white)),
                )
            }
            // The divider between the key icon and the text uses the same colour rule as the row
            // border, so the two always match.
            Box(
                modifier = Modifier
                    .width(1.5.dp)
                    .fillMaxHeight()
                    .background(
                        color = when {
                            actionTempPinState -> {
                                if (isPinMatch) {
                                    colorResource(id = R.color.red)
                                } else {
                                    colorResource(id = R.color.black)
                                }
                            }
                            isPinMatch -> {
                                colorResource(id = R.color.red)
                            }
                            else -> {
                                colorResource(id = R.color.grey)
                            }
                        },

                        )
            )
            // Typing writes straight into tempPin, which causes the recomposition that updates
            // isPinBlank and the empty-field refresh checks.
            textFeild(
                modifier = Modifier
                    .focusRequester(focusRequester),
                valueState = tempPin,
                placeholder = stringResource(
                    R.string.enter_new_pin_place_holder
                ),
                imeAction = ImeAction.Next,
            )
        }

        // The confirm label uses the same isPinMatch-only colour rule as the new-PIN label.
        Text(
            text = stringResource(R.string.confirm_new_pin),
            modifier = Modifier
                .padding(
                    top = 24.dp,
                    bottom = 8.dp
                )
                .padding(horizontal = 16.dp),
            fontFamily = FontFamily(
                Font(R.font.avenir_medium)
            ),
            textAlign = TextAlign.Start,
            style = TextStyle(
                color = if (!isPinMatch)
                {
                    colorResource(id = R.color.EightySevenOpaqBlack)
                } else {
                    colorResource(id = R.color.red)
                },
                fontSize = 15.getScaledSp()
            )
        )

        // The confirm row mirrors the new-PIN row but reads actionConfirmPinState and uses
        // focusRequester2.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .height(48.dp)
                .padding(horizontal = 17.dp)
                .border(
                    width = 1.5.dp,
                    color = when {
                        // Red wins over black only when isPinMatch is true; with it false, a
                        // focused confirm row shows black and an unfocused one shows grey.
                        actionConfirmPinState -> {
                            if (isPinMatch) {
                                colorResource(id = R.color.red)
                            } else {
                                colorResource(id = R.color.black)
                            }
                        }
                        isPinMatch -> {
                            colorResource(id = R.color.red)
                        }
                        else -> {
                            colorResource(id = R.color.grey)
                        }
                    },
                    shape = shape
                )
                .focusRequester(focusRequester2)
                .onFocusChanged {
                    // Mirrors the new-PIN row: gaining focus sets the confirm flag and clears the
                    // new-PIN flag, and losing focus clears only the confirm flag.
                    if (it.hasFocus) {
                        viewModel._actionConfirmPin.postValue(true)
                        viewModel._actionTempPin.postValue(false)
                    } else {
                        viewModel._actionConfirmPin.postValue(false)
                    }
                }
                .pointerInput(Unit) {
                    detectTapGestures(
                        onTap = {
                            focusRequester2.requestFocus()
                        }
                    )
                }
                .background(colorResource(id = R.color._grey))
                .focusTarget()
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
                modifier = Modifier
                    .background(color = colorResource(id = R.color.white))
            ) {
                //Icon
                Image(
                    painter = painterResource(R.drawable.ic_key),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(15.dp)
                        .fillMaxHeight()
                        .align(Alignment.CenterVertically)
                        .background(color = colorResource(id = R.color.white)),
                )
            }
            // The divider matches the confirm row's border through the same actionConfirmPinState
            // rule.
            Box(
                modifier = Modifier
                    .width(1.5.dp)
                    .fillMaxHeight()
                    .background(
                        color = when {
                            actionConfirmPinState -> {
                                if (isPinMatch) {
                                    colorResource(id = R.color.red)
                                } else {
                                    colorResource(id = R.color.black)
                                }
                            }
                            isPinMatch -> {
                                colorResource(id = R.color.red)
                            }
                            else -> {
                                colorResource(id = R.color.grey)
                            }
                        }
                    )
            )
            // ImeAction.Done with onAny means any IME action from this field hides the keyboard.
            // It does not submit; only the button calls onDone.
            textFeild(
                modifier = Modifier
                    .focusRequester(focusRequester2),
                valueState = tempPin2,
                placeholder = stringResource(
                    R.string.confirm_new_pin_place_holder
                ),
                imeAction = ImeAction.Done,
                keyboardActions = KeyboardActions(
                    onAny = {controller?.hide()}
                ),
            )
        }
        // The Text is always composed and shows an empty resource string when isPinMatch is false,
        // so the layout below does not shift when the error appears.
        Text(
            text = if(isPinMatch) stringResource(R.string.set_pin_error) else stringResource(R.string.empty_string) ,
            modifier = Modifier
                .padding(
                    horizontal = 16.dp
                )
                .padding(top = 5.dp),
            fontFamily = FontFamily(
                Font(
                    R.font.avenir_roman
                )
            ),
            textAlign = TextAlign.Start,
            style = TextStyle(
                color = colorResource(id = R.color.red),
                fontSize = 13.getScaledSp(),
                fontWeight = FontWeight.Normal
            )
        )
        // Arguments are the label, the loading flag and the enabled state from isPinBlank. The
        // click passes the untrimmed field values, so any surrounding spaces reach onDone as
        // typed.
        SubmitButton(
            R.string.continue_btn,
            loading,
            isPinBlank,
            Modifier
                .padding(
                    horizontal = 16.dp
                )
                .padding(vertical = 48.dp)
                .heightIn(min = 48.dp)
        ) {
            onDone(tempPin.value, tempPin2.value)
        }
    }

    // This is written during every composition, so the caller's app-bar state always mirrors the
    // current loading value.
    changeAppBarColor.value = loading
    // Called on every composition with the current flag, so the progress bar's visibility follows
    // loading.
    AppUtils.progressBar(LocalContext.current, loading)
    // The dialog stays composed while the second element is true. Both dismiss callbacks post
    // Pair("", false), and the observed state then removes the dialog on a later recomposition.
    if (showDeactivatedPopupDialog.second) {
        DialogBox(
            stringResource(id = R.string.dallanex_presence),
            showDeactivatedPopupDialog.first,
            stringResource(id = R.string.OK),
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
}

/**
 * Public entry point. It turns each LiveData into Compose state with a default value, so the first
 * frame shows false flags and ("", false) pairs before the view model emits anything.
 */
@ExperimentalComposeUiApi
@Composable
fun ConfirmPinComposeUi(
    viewModel: ConfirmPinViewModel,
    changeAppBarColor: MutableState<Boolean>
) {
    val loading by viewModel.loading.observeAsState(false)
    val isPinMatch by viewModel.isPinMatch.observeAsState(false)
    // These are the same LiveData fields that SetPin posts to on focus changes, which closes the
    // loop that drives the border colours.
    val actionTempPinState  by viewModel._actionTempPin.observeAsState(false)
    val actionConfirmPinState  by viewModel._actionConfirmPin.observeAsState(false)
    val showDeactivatedPopupDialog by viewModel.showDeactivatedPopup.observeAsState(Pair("", false))
    val showToast by viewModel.showToast.observeAsState(Pair("", false))
    val networkUnavailableFlag by viewModel.noInternetLiveData.observeAsState(initial = false)
    val context = LocalContext.current
    ConvergedTheme {
        // onDone is the function value returned by ConfirmPinSubmit(viewModel), and it receives
        // the new PIN first and the confirm PIN second.
        SetPin(
            loading = loading,
            isPinMatch = isPinMatch,
            viewModel = viewModel,
            actionTempPinState = actionTempPinState,
            actionConfirmPinState = actionConfirmPinState,
            showDeactivatedPopupDialog = showDeactivatedPopupDialog,
            changeAppBarColor = changeAppBarColor,
            onDone = ConfirmPinSubmit(viewModel)
        )
        // The toast is shown once per new value and then the flag is reset, so recompositions do
        // not re-show the same message.
        LaunchedEffect(showToast) {
            // After the reset is posted, the effect restarts for Pair("", false), but the second
            // element is false, so nothing is shown again.
            if (showToast.second) {
                Toast.makeText(context, showToast.first, Toast.LENGTH_LONG).show()
                viewModel.showToast.postValue(Pair("", false))
            }
        }
        // The callbacks passed in here are empty, so this code never clears the flag itself; the
        // dialog is composed for as long as noInternetLiveData reads true.
        if (networkUnavailableFlag) {
            DialogBox(
                stringResource(id = R.string.dallanex_presence),
                stringResource(id = R.string.network_not_available),
                stringResource(id = R.string.OK),
                "",
                {}, {}) {}
        }
    }
}
