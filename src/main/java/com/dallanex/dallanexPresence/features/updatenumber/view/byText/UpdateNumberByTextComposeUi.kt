/*
 * Shows the phone-number verification screen: a four-digit code entry with Cancel, Verify and
 * resend controls, then a confirmation view once the view model reports that the first step is
 * complete. UpdateNumberByTextScreenUi reads the view model's LiveData into Compose state and
 * passes it to the private screen. It also drives the progress bar, the app-bar colour flag and
 * two dialogs. The caller owns navigationMutableState and allPermissionAccepted, which the screen
 * writes when the user leaves. Modifier.gesturesDisabled swallows touches on the Verify button and
 * the resend link while the view model's count flag is true.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byText

import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.focusModifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.DialogBox
import com.dallanex.dallanexPresence.common.ui.greenUnlock
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.common.ui.paragraphColor
import com.dallanex.dallanexPresence.common.ui.SubmitButton
import com.dallanex.dallanexPresence.common.ui.SubmitGreyButton
import com.dallanex.dallanexPresence.common.ui.tileBlue
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.searchTextFeild1
import com.dallanex.dallanexPresence.features.updatenumber.view.byText.viewModel.UpdateNumberuByTextViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import kotlinx.coroutines.launch

/**
 * Builds the screen body inside a ConstraintLayout. A progress card sits at the top, and exactly
 * one of two columns sits under it, chosen by isFirststepCompleted: the code-entry form while it
 * is false, the confirmation while it is true. Text typed into the field lives in local state.
 * Error colouring, button locking and alpha come from the view model on every recomposition, so
 * the view model's state values must change for the screen to update. Leaving by Cancel or Done
 * clears navigationMutableState before popping the back stack.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@RequiresApi(Build.VERSION_CODES.O)
@Composable
private fun updateNumberByTextScreen(
    actionTempPinState: Boolean = false,
    viewModel: UpdateNumberuByTextViewModel,
    isFirststepCompleted: Boolean = false,
    navController: NavController,
    navigationMutableState: MutableState<String>,
    responseMessage: String,
    allPermissionAccepted: MutableState<Boolean>
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)
    ) {
        // Captured once so the keyboard action below can hide the soft keyboard. It can be null,
        // in which case the safe call does nothing.
        val service = LocalTextInputService.current

        val (cardview, textVerify, textVerifyCompleted, header) = createRefs()

        // One requester is attached to both the bordered Row and the inner text field. A tap
        // anywhere on the Row can therefore move focus into the field.
        val focusRequester = remember { FocusRequester() }
        val context = LocalContext.current

        val coroutineScope = rememberCoroutineScope()
        // The code uses rememberSaveable, so partly typed digits survive recreation of the
        // activity. The two phone-number states below use plain remember and start empty again.
        val enterCode = rememberSaveable { mutableStateOf("") }
        // The result is recomputed only when the text changes. For example, "1234" gives true,
        // "123" gives false (length 3), and four spaces give false because trimming leaves
        // nothing. The result enables the Verify button.
        val isValidText = remember(enterCode.value) {
            enterCode.value?.trim()?.isNotEmpty() == true && enterCode.value?.length == 4
        }
        // Both number states are handed to loadSavedNumber with the context. They are read only in
        // the confirmation view.
        val oldPhoneNumber = remember { mutableStateOf("") }
        val newPhoneNumber = remember { mutableStateOf("") }
        // This launch sits directly in the composable body rather than in an effect, so
        // loadSavedNumber is started again each time this scope recomposes. The
        // CoroutineCreationDuringComposition lint warning is suppressed on the function.
        coroutineScope.launch {
            loadSavedNumber(
                oldPhoneNumber,
                newPhoneNumber,
                context
            )
        }

        Column(
            modifier = Modifier
                .clip(RoundedCornerShape(4.dp))
                .wrapContentHeight()
                .defaultMinSize(minHeight = 97.dp)
                .background(colorResource(id = R.color.lightgray))
                .fillMaxWidth()
                .constrainAs(cardview) {
                    top.linkTo(header.bottom)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The step graphic switches from steps to steps2 once the first step is complete, so
            // the card reflects progress without other state.
            Image(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .align(
                        Alignment.CenterHorizontally
                    )
                    .padding(start = 14.dp, top = 16.dp, end = 14.dp),
                painter = painterResource(id = if (!isFirststepCompleted) R.drawable.steps else R.drawable.steps2),
                contentDescription = null,
                contentScale = ContentScale.FillWidth,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp)
                    .padding(top = 4.dp)
                    .padding(bottom = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The current step's label uses avenir_medium and the other uses avenir_book, and
                // the Finish label below mirrors the same test. The explicit fontSize of 15
                // overrides the 13 set in the style, because Text merges its direct arguments over
                // the style.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.verify_phone_number),
                    style = TextStyle(
                        color = colorResource(id = R.color.EightySevenOpaqBlack),
                        fontSize = getScaledSp(13),
                        fontWeight = FontWeight.Normal,
                    ),
                    fontFamily = FontFamily(Font(if (!isFirststepCompleted) R.font.avenir_medium else R.font.avenir_book)),
                    textAlign = TextAlign.Start,
                    fontSize = getScaledSp(15),
                )
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(id = R.string.finish),
                    style = TextStyle(
                        color = colorResource(id = R.color.EightySevenOpaqBlack),
                        fontSize = getScaledSp(13),
                        fontWeight = FontWeight.Medium,
                    ),
                    fontFamily = FontFamily(Font(if (isFirststepCompleted) R.font.avenir_medium else R.font.avenir_book)),
                    textAlign = TextAlign.End,
                )
            }
        }

        // This branch and the one below are mutually exclusive. Both are constrained to
        // cardview.bottom, so they occupy the same slot.
        if (!isFirststepCompleted) {
            Column(
                modifier = Modifier
                    .constrainAs(textVerify) {
                        top.linkTo(cardview.bottom)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Text(
                    modifier = Modifier
                        .padding(top = 24.dp)
                        .fillMaxWidth(),
                    text = stringResource(id = R.string.please_enter_four_digit_code),
                    style = TextStyle(
                        color = highEmphasis,
                        fontSize = getScaledSp(16),
                        fontWeight = FontWeight.Normal,
                    ),
                    fontFamily = FontFamily(Font(R.font.avenir_roman)),
                    textAlign = TextAlign.Start,
                )
                // The label turns red whenever viewModel.isError is true, matching the border and
                // the message under the field.
                Text(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    text = stringResource(id = R.string.four_digit_code),
                    style = TextStyle(
                        color = if (viewModel.isError.value) colorResource(id = R.color.red) else colorResource(
                            id = R.color.EightySevenOpaqBlack
                        ),
                        fontSize = getScaledSp(15),
                        fontWeight = FontWeight.Normal,
                    ),
                    fontFamily = FontFamily(Font(R.font.avenir_medium)),
                    textAlign = TextAlign.Start,
                )
                Column(
                    modifier = Modifier
                        .background(Color.White),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Border colour rule: an error always gives red. Otherwise the border is black
                    // while actionTempPinState is true and grey while it is false.
                    // IntrinsicSize.Min sizes the Row's height from its content.
                    Row(
                        modifier = Modifier
                            .height(IntrinsicSize.Min)
                            .padding(top = 8.dp)
                            .border(
                                1.5.dp,
                                if (actionTempPinState) {
                                    // The error check is repeated in both arms, so red wins
                                    // regardless of actionTempPinState.
                                    if (viewModel.isError.value) colorResource(id = R.color.red) else colorResource(
                                        id = R.color.black
                                    )
                                } else {
                                    if (viewModel.isError.value) colorResource(id = R.color.red) else colorResource(
                                        id = R.color.grey
                                    )
                                },
                                RoundedCornerShape(5.dp)
                            )
                            .focusRequester(focusRequester)
                            .onFocusChanged(PinFocusChangeAction(viewModel))
                            .focusModifier()
                            .pointerInput(Unit) {
                                // tapping anywhere on the field moves focus into it
                                detectTapGestures {
                                    focusRequester.requestFocus()
                                }
                            }
                            .background(colorResource(id = R.color._grey)),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        // The field is bound to enterCode with inputLength 4. Any IME action,
                        // including Done, only hides the keyboard; verification happens only
                        // through the Verify button.
                        searchTextFeild1(
                            modifier = Modifier
                                .focusRequester(focusRequester = focusRequester),
                            valueState = enterCode,
                            inputLength = 4,
                            placeholder = stringResource(id = R.string.enter_4digitCode),
                            imeAction = ImeAction.Done,
                            onAction = KeyboardActions(onAny = {
                                service?.hideSoftwareKeyboard()
                            }),
                        )
                    }
                }
                // Shows whatever responseMessage the view model last posted, an empty string until
                // then. It is red while isError is true and black otherwise.
                Text(
                    modifier = Modifier
                        .padding(top = 5.dp)
                        .fillMaxWidth(),
                    text = responseMessage,
                    style = TextStyle(
                        color = if (viewModel.isError.value) colorResource(id = R.color.red) else colorResource(
                            id = R.color.black
                        ),
                        fontSize = getScaledSp(14),
                        fontWeight = FontWeight.Normal,
                    ),
                    textAlign = TextAlign.Start,
                )

                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = 40.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Cancel clears the shared navigation state before popping, so the caller does
                    // not see a stale route after returning.
                    SubmitGreyButton(
                        R.string.cancel,
                        false,
                        true,
                        modifier = Modifier
                            .weight(1f)
                            .heightIn(min = 48.dp)
                            .padding(end = 8.dp),
                        onClick = {
                            navigationMutableState.value = ""
                            navController.popBackStack()
                        })
                    // The button is enabled only when isValidText holds. While isCountCompleted is
                    // true, gesturesDisabled swallows taps and the alpha comes from
                    // viewModel.setAlpha with the same flag. Submission is delegated to
                    // SubmitOtpAction, which receives the coroutine scope, the context and the
                    // entered code state.
                    SubmitButton(
                        R.string.verify_btn,
                        false,
                        isValidText,
                        modifier = Modifier
                            .gesturesDisabled(viewModel.isCountCompleted.value)
                            .padding(start = 8.dp)
                            .heightIn(min = 48.dp)
                            .weight(1f)
                            .alpha(viewModel.setAlpha(viewModel.isCountCompleted.value)),
                        onClick = SubmitOtpAction(viewModel, coroutineScope, context, enterCode))
                }
                Text(
                    modifier = Modifier
                        .padding(top = 48.dp)
                        .fillMaxWidth(),
                    text = stringResource(id = R.string.did_not_receive),
                    style = TextStyle(
                        color = highEmphasis,
                        fontSize = getScaledSp(15),
                        fontWeight = FontWeight.Normal,
                    ),
                    fontFamily = FontFamily(Font(R.font.avenir_medium)),
                    textAlign = TextAlign.Center,
                )
                // The same isCountCompleted flag blocks the link. ClickableText passes the tapped
                // character offset, which is forwarded unchanged to ResendOtpAction(viewModel).
                ClickableText(
                    text = AnnotatedString(text = stringResource(id = R.string.resend_code)),
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .gesturesDisabled(viewModel.isCountCompleted.value),
                    style = TextStyle(
                        color = tileBlue,
                        fontSize = getScaledSp(15),
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                        textDecoration = TextDecoration.Underline,
                        textAlign = TextAlign.Center,
                    ),
                    onClick = {
                        ResendOtpAction(viewModel)(it)
                    }
                )
            }
        }

        // The confirmation view replaces the form once the view model's first-step flag becomes
        // true.
        if (isFirststepCompleted) {
            Column(
                modifier = Modifier
                    .constrainAs(textVerifyCompleted) {
                        top.linkTo(cardview.bottom)
                    },
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                Image(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .padding(top = 32.dp)
                        .size(48.dp),
                    painter = painterResource(id = R.drawable.ic_done),
                    contentDescription = null,
                )
                Text(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth(),
                    text = stringResource(id = R.string.phone_number_veryfied),
                    style = TextStyle(
                        color = greenUnlock,
                        fontSize = getScaledSp(16),
                        fontWeight = FontWeight.Medium,
                    ),
                    fontFamily = FontFamily(Font(R.font.avenir_medium)),
                    textAlign = TextAlign.Center,
                )
                // The text is built from two spans: a plain label in paragraphColor, then the
                // numbers in bold highEmphasis.
                Text(
                    modifier = Modifier
                        .padding(top = 16.dp, bottom = 40.dp)
                        .fillMaxWidth(),
                    text = buildAnnotatedString {
                        withStyle(
                            style = SpanStyle(
                                color = paragraphColor,
                                fontSize = getScaledSp(15),
                                fontWeight = FontWeight.Normal,
                                fontFamily = FontFamily(Font(R.font.avenir_medium)),
                            )
                        ) {
                            append(stringResource(id = R.string.new_phone_number))

                        }

                        withStyle(
                            style = SpanStyle(
                                color = highEmphasis,
                                fontSize = getScaledSp(16),
                                fontWeight = FontWeight.Bold,
                                fontFamily = FontFamily(Font(R.font.avenir_medium)),
                            )
                        ) {
                            // Output is the new number, then the old one, each preceded by a
                            // space. With new "B" and old "A" this appends " B A". Before loading
                            // finishes both are empty and only two spaces appear.
                            append(" " + newPhoneNumber.value + " " + oldPhoneNumber.value)
                        }
                    },
                    textAlign = TextAlign.Center,
                )
                // Done clears the navigation state and sets allPermissionAccepted to true before
                // popping, so the previous screen sees the flag when it returns.
                SubmitButton(
                    R.string.done,
                    false,
                    true,
                    modifier = Modifier.heightIn(min = 48.dp),
                    onClick = {
                        navigationMutableState.value = ""
                        allPermissionAccepted.value = true
                        navController.popBackStack()
                    })
            }
        }
    }
}

/**
 * Entry point for the screen. It turns the view model's LiveData into Compose state, renders the
 * body inside ConvergedTheme, and layers the loading indicator and dialogs on top. Every observed
 * value has an initial default, so the first frame draws the code-entry form with no message, no
 * loading and no dialogs, before any LiveData emits.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun UpdateNumberByTextScreenUi(
    viewModel: UpdateNumberuByTextViewModel,
    navController: NavController,
    navigationMutableState: MutableState<String>,
    changeAppBarColor: MutableState<Boolean>,
    allPermissionAccepted: MutableState<Boolean>
) {

    // These defaults apply until each LiveData emits: both flags false, an empty message, no
    // loading, a hidden deactivation popup and no network dialog.
    val actionTempPinState by viewModel._actionTempPin.observeAsState(false)
    val isFirststepCompleted by viewModel._isFirstStepCompleted.observeAsState(false)
    val responseMessage by viewModel.responseMessage.observeAsState("")
    val loading: Boolean by viewModel.loading.observeAsState(false)
    // The pair's second element decides whether the popup shows; its first element is the message
    // text.
    val showDeactivatedPopupDialog by viewModel.showDeactivatedPopup.observeAsState(Pair("", false))
    val networkUnavailableFlag by viewModel.noInternetLiveData.observeAsState(false)
    ConvergedTheme {
        updateNumberByTextScreen(
            actionTempPinState = actionTempPinState,
            viewModel = viewModel,
            isFirststepCompleted = isFirststepCompleted,
            navController = navController,
            navigationMutableState = navigationMutableState,
            responseMessage = responseMessage,
            allPermissionAccepted = allPermissionAccepted
        )
        // Written during composition, so the app-bar flag tracks loading on every recomposition of
        // this scope rather than only when loading changes.
        changeAppBarColor.value = loading
        // Called on each recomposition with the current loading value and the current context.
        AppUtils.progressBar(LocalContext.current, loading)
        if (showDeactivatedPopupDialog.second) {
            // Arguments, in order: the title, the popup message cast to String, an OK label, an
            // empty second label and three callbacks. The first two callbacks hand off to the two
            // hide actions built from the view model.
            DialogBox(stringResource(id = R.string.dallanex_presence),
                showDeactivatedPopupDialog.first as String,
                stringResource(id = R.string.OK),
                "",
                {
                    HideDeactivatedPopupAction(viewModel)()
                },
                {
                    HideDeactivatedPopupAltAction(viewModel)()
                },
                {}
            )
        }
        // Shown while the view model's no-internet flag is true. Its first callback hands off to
        // ClearNoInternetAction, which is built from the view model.
        if (networkUnavailableFlag) {
            DialogBox(stringResource(id = R.string.dallanex_presence),
                stringResource(id = R.string.network_not_available),
                stringResource(id = R.string.OK),
                "",
                {
                    ClearNoInternetAction(viewModel)()
                },
                {},
                {}
            )
        }
    }
}

/**
 * Returns a modifier that blocks all touch input to the element and its children when disabled is
 * true. When disabled is false it returns the receiver unchanged. Switching the flag adds or
 * removes the pointerInput node, so the Unit key does not stop input from coming back.
 */
fun Modifier.gesturesDisabled(disabled: Boolean) =
    if (disabled) {
        // Listening in the Initial pass lets this node see each event before its children do.
        // Consuming the changes there stops child click handlers, such as a button's onClick, from
        // reacting.
        pointerInput(Unit) {
            awaitPointerEventScope {
                // consume every pointer event before children see it
                while (true) {
                    awaitPointerEvent(pass = PointerEventPass.Initial)
                        .changes
                        .forEach(PointerInputChange::consume)
                }
            }
        }
    } else {
        this
    }
