/*
 * Draws a three-step flow for changing the phone number: enter a new number, confirm a four-digit
 * code, then show the result. UpdatePhoneNumberScreenUi observes the view model's LiveData and
 * passes the step flags, focus flags, message and updated number into updatePhoneNumberScreen. It
 * also overlays a progress indicator and two dialogs. updatePhoneNumberScreen keeps the typed
 * number, the code and the selected country in saveable state, and uses the two step flags to
 * choose which block to show. Button clicks go to action objects built from the view model and
 * that state, and focus changes on the input rows are written back to view model LiveData, which
 * returns as actionPhoneState and actionPinState to colour the borders.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusModifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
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
import androidx.compose.ui.unit.sp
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
import com.dallanex.dallanexPresence.common.ui.phoneTextFeildWithCountryCode
import com.dallanex.dallanexPresence.common.ui.scaledSp
import com.dallanex.dallanexPresence.common.ui.searchTextFeild1
import com.dallanex.dallanexPresence.common.ui.setAlpha
import com.dallanex.dallanexPresence.features.updatenumber.view.byNumber.viewModel.UpdatePhoneNumberViewModel
import com.dallanex.dallanexPresence.features.updatenumber.view.byText.gesturesDisabled
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.TogiCodePickerDialog

/**
 * Lays out the header and then one step block inside a ConstraintLayout, chosen from the two
 * flags: step one whenever isFirstStepCompleted is false, step two when only the first flag is
 * true, and the result view when both are. Most inputs are values the caller has already read from
 * the view model. This function also reads viewModel.isError and viewModel.isCountCompleted
 * directly, and it writes the two MutableState parameters when the user leaves the screen.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun updatePhoneNumberScreen(
    viewModel: UpdatePhoneNumberViewModel,
    actionPhoneState: Boolean,
    isFirstStepCompleted: Boolean = false,
    isSecondStepCompleted: Boolean,
    actionPinState: Boolean,
    navController: NavController,
    navigationMutableState: MutableState<String>,
    responseMessage: String,
    updatedPhoneNumber: String,
    updatedCountryCode: String,
    allPermissionAccepted: MutableState<Boolean>

) = ConstraintLayout(modifier = Modifier
    .fillMaxSize()
    .padding(horizontal = 17.dp)
    .padding(top = 16.dp)
) {

    // The service may be null; the keyboard actions below use a safe call, so in that case
    // pressing Done does nothing.
    val inputService = LocalTextInputService.current

    // These are seeded on first composition only and survive recreation.
    val phoneNumber = rememberSaveable { EnterPhoneState() }
    // Holds the code typed in step two; isPinValid checks it and it is passed to VerifyOtpAction.
    val pinNumber = rememberSaveable { EnterPinState() }

    // These states describe the selected country. The validity check, the dial code label, the
    // picker's default country and the field's length limit all read them, so they must stay
    // consistent with one another.
    val selectedCountryCode = rememberSaveable { DefaultCountryCodeState() }
    // Compared below with lowercased country codes, so it only matches when it is lowercase
    // itself.
    val selectedDefaultLang = rememberSaveable { DefaultLangState() }
    // Both length states hold text that Integer.parseInt reads in several places below; a value
    // that is not a decimal integer throws NumberFormatException during composition.
    val selectedCountriesMinLength = rememberSaveable { MinPhoneNumberLengthState() }
    val selectedCountriesMaxLength = rememberSaveable { MaxPhoneNumberLengthState() }
    // Not shown on screen; it goes to the country selection callback and later to VerifyOtpAction.
    val selectedId = rememberSaveable { CountryIdState() }

    // The header uses TF_Invitation. Steps one and two share TF_invitationCode because their
    // conditions exclude each other, so at most one of them is composed. The result view uses
    // TF_CountryPicker.
    val (TF_Invitation, TF_invitationCode, TF_CountryPicker, BT_Validate) = createRefs()

    val context = LocalContext.current
    // One requester is shared by the step one input row and by the step two row and its text
    // field; since those blocks are never composed together, it is attached to only one step's
    // nodes at a time.
    val focusRequester = remember { FocusRequester() }

    // Recomputed only when the entered number changes
    val isPhoneValid = remember(phoneNumber.value) {
        // The trimmed number must be non-empty and its length must lie within min..max inclusive.
        // Example: with min "8" and max "10", " 12345678 " trims to 8 characters and is valid, but
        // an 11-digit number is not.
        phoneNumber.value.trim().isNotEmpty() && phoneNumber.value.trim().length >= Integer.parseInt(
            selectedCountriesMinLength.value
        ) && phoneNumber.value.trim().length <= Integer.parseInt(selectedCountriesMaxLength.value)
    }

    val isPinValid = remember(pinNumber.value) {
        // Emptiness is checked on the trimmed text but the exact length of 4 on the raw text, so
        // the code counts as valid only when it is exactly four characters long.
        pinNumber.value.trim().isNotEmpty() && pinNumber.value.length == 4
    }

    // Step indicator header, shown for every step
    Column(
        modifier = Modifier
            .border(1.5.dp, colorResource(id = R.color.lightgray), RoundedCornerShape(10.dp))
            .wrapContentHeight()
            .defaultMinSize(minHeight = 97.dp)
            .background(colorResource(id = R.color.lightgray))
            .fillMaxWidth()
            .constrainAs(TF_Invitation) {
                top.linkTo(parent.top)
                start.linkTo(BT_Validate.start)
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        Image(
            painter = if (!isFirstStepCompleted && !isSecondStepCompleted) {
                painterResource(id = R.drawable.ic_step_phone)
            } else if (isFirstStepCompleted && !isSecondStepCompleted) {
                painterResource(id = R.drawable.ic_step_phone2)
            } else {
                painterResource(id = R.drawable.ic_step_phone3)
            },
            contentDescription = null,
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .padding(start = 14.dp, top = 16.dp, end = 14.dp),
            contentScale = ContentScale.FillWidth,
        )

        Row(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 14.dp)
            .padding(top = 4.dp)
            .padding(bottom = 16.dp)
        ) {
            // The label for the current step uses the medium font and the others use the book
            // font; this first label is current only while neither flag is set.
            Text(
                "${stringResource(R.string.enter_your_new_phone_number)}",
                modifier = Modifier.weight(2f),
                fontFamily = FontFamily(
                    if (!isFirstStepCompleted && !isSecondStepCompleted) Font(R.font.avenir_medium)
                    else Font(R.font.avenir_book)
                ),
                textAlign = TextAlign.Start,
                lineHeight = 15.scaledSp,
                style = TextStyle(color = highEmphasis, fontSize = 13.scaledSp, fontWeight = FontWeight.Normal)
            )
            // Medium only while the first step is done and the second is not, which is the same
            // condition that shows the code entry block.
            Text(
                "${stringResource(R.string.veryfy_your_phone_number_reminder)}",
                modifier = Modifier
                    .padding(start = 17.dp)
                    .weight(2f),
                fontFamily = FontFamily(
                    if (isFirstStepCompleted && !isSecondStepCompleted) Font(R.font.avenir_medium)
                    else Font(R.font.avenir_book)
                ),
                textAlign = TextAlign.Start,
                lineHeight = 15.scaledSp,
                style = TextStyle(color = highEmphasis, fontSize = 13.scaledSp, fontWeight = FontWeight.Normal)
            )
            // Medium only when both flags are true, which is the same condition that shows the
            // result view.
            Text(
                stringResource(R.string.finish),
                modifier = Modifier.weight(1f),
                fontFamily = FontFamily(
                    if (isFirstStepCompleted && isSecondStepCompleted) Font(R.font.avenir_medium)
                    else Font(R.font.avenir_book)
                ),
                textAlign = TextAlign.End,
                style = TextStyle(color = highEmphasis, fontSize = 13.scaledSp, fontWeight = FontWeight.Normal)
            )
        }
    }

    // Shown whenever the first step is not complete, whatever isSecondStepCompleted holds.
    if (!isFirstStepCompleted) {
        // enter the new phone number
        Column(modifier = Modifier.constrainAs(TF_invitationCode) {
            top.linkTo(TF_Invitation.bottom)
        }) {

            Text(
                stringResource(R.string.please_enter_your_new_number),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                fontFamily = FontFamily(Font(R.font.avenir_medium)),
                textAlign = TextAlign.Start,
                style = TextStyle(color = highEmphasis, fontSize = 15.scaledSp, fontWeight = FontWeight.Normal)
            )

            // The label turns red while viewModel.isError is true; the border, divider and message
            // below follow the same flag.
            Text(
                stringResource(R.string.mobile_number1),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                fontFamily = FontFamily(Font(R.font.avenir_medium)),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    color = if (viewModel.isError.value) colorResource(id = R.color.red)
                    else colorResource(id = R.color.black),
                    fontSize = 15.scaledSp,
                    fontWeight = FontWeight.Normal
                )
            )

            // A tap anywhere on the row requests focus through focusRequester. The focus change is
            // stored in viewModel._actionPhoneState, which the caller observes and passes back as
            // actionPhoneState. Red for an error takes priority; otherwise the border is black
            // when focused and grey when not.
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .height(50.dp)
                    .border(
                        1.5.dp,
                        if (actionPhoneState) {
                            if (viewModel.isError.value) colorResource(id = R.color.red)
                            else colorResource(id = R.color.black)
                        } else {
                            if (viewModel.isError.value) colorResource(id = R.color.red)
                            else colorResource(id = R.color.grey)
                        },
                        RoundedCornerShape(5.dp)
                    )
                    .focusRequester(focusRequester)
                    .onFocusChanged { viewModel._actionPhoneState.value = it.isFocused }
                    .focusModifier()
                    .pointerInput(Unit) {
                        detectTapGestures { focusRequester.requestFocus() }
                    }
                    .background(colorResource(id = R.color._grey))
            ) {
                Row(modifier = Modifier.background(colorResource(id = R.color.white))) {
                    // single throws unless exactly one country from getInitialCountry has a code
                    // that equals selectedDefaultLang when lowercased, and the !! throws if a code
                    // is null during the comparison. pickedCountry receives the same saveable
                    // states that are read above for validation and display.
                    TogiCodePickerDialog().TogiCodeDialog(
                        defaultSelectedCountry = viewModel.getInitialCountry().single {
                            it.countryCode!!.lowercase() == selectedDefaultLang.value
                        },
                        showCountryCode = true,
                        pickedCountry = ApplyCountrySelection(phoneNumber, selectedCountryCode, selectedDefaultLang, selectedCountriesMinLength, selectedCountriesMaxLength, selectedId),
                        dialogAppBarColor = Color.White,
                        dialogAppBarTextColor = Color.Black
                    )
                }

                // A 1.5 dp divider between the picker and the dial code; its colour follows the
                // same rules as the row border, so the two always match.
                Box(
                    modifier = Modifier
                        .width(1.5.dp)
                        .fillMaxHeight()
                        .background(
                            if (actionPhoneState) {
                                if (viewModel.isError.value) colorResource(id = R.color.red)
                                else colorResource(id = R.color.black)
                            } else {
                                if (viewModel.isError.value) colorResource(id = R.color.red)
                                else colorResource(id = R.color.grey)
                            }
                        )
                )

                // Shows the dial code held in selectedCountryCode, so the label changes only when
                // that state changes.
                Text(
                    selectedCountryCode.value,
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .align(Alignment.CenterVertically),
                    fontFamily = FontFamily(Font(R.font.avenir_medium)),
                    textAlign = TextAlign.Start,
                    style = TextStyle(color = highEmphasis, fontSize = 16.scaledSp)
                )

                // The field gets the selected country's maximum length, parsed from text, and a
                // visual transformation built from the same state; its Done action only hides the
                // keyboard and does not submit.
                phoneTextFeildWithCountryCode(
                    phoneNumber,
                    Integer.parseInt(selectedCountriesMaxLength.value),
                    stringResource(R.string.enter_new_mobile),
                    KeyboardActions { inputService?.hideSoftwareKeyboard() },
                    PhoneNumberVisualTransformation(selectedCountriesMaxLength)
                )
            }

            // Shows the view model's message under the field. It stays empty until responseMessage
            // emits, because the caller's observeAsState starts with "".
            Text(
                responseMessage,
                modifier = Modifier
                    .padding(top = 5.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    color = if (viewModel.isError.value) colorResource(id = R.color.red)
                    else colorResource(id = R.color.black),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 40.dp)
            ) {
                // Enabled only while isPhoneValid holds. SendOtpAction returns a function that
                // runs at once on the click, using the number and dial code current at that
                // moment.
                SubmitButton(
                    R.string.continue_btn,
                    false,
                    isPhoneValid,
                    Modifier
                        .heightIn(min = 48.dp)
                        .weight(1f)
                ) {
                    // Moving to step two depends on the view
                    // model setting _isFirstStepCompleted, not on this click.
                    SendOtpAction(viewModel, phoneNumber, selectedCountryCode)()
                }
            }
        }
    }

    // Shown only after the first step completes and before the second does.
    if (isFirstStepCompleted && !isSecondStepCompleted) {
        // confirm code here
        Column(modifier = Modifier.constrainAs(TF_invitationCode) {
            top.linkTo(TF_Invitation.bottom)
        }) {

            Text(
                stringResource(R.string.please_enter_four_digit_code),
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                fontFamily = FontFamily(Font(R.font.avenir_roman)),
                textAlign = TextAlign.Start,
                style = TextStyle(color = highEmphasis, fontSize = 16.scaledSp, fontWeight = FontWeight.Normal)
            )

            Text(
                stringResource(R.string.four_digit_code),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                fontFamily = FontFamily(Font(R.font.avenir_medium)),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    color = if (viewModel.isError.value) colorResource(id = R.color.red)
                    else colorResource(id = R.color.EightySevenOpaqBlack),
                    fontSize = 15.scaledSp,
                    fontWeight = FontWeight.Normal
                )
            )

            Column(
                modifier = Modifier.background(Color.White),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The border is red on error, otherwise black while focused and grey when not. The
                // focused state comes back as actionPinState after onFocusChanged stores it in
                // viewModel._actionPinState.
                Row(
                    modifier = Modifier
                        .height(IntrinsicSize.Min)
                        .padding(top = 8.dp)
                        .border(
                            1.5.dp,
                            if (viewModel.isError.value) colorResource(id = R.color.red)
                            else if (actionPinState) colorResource(id = R.color.black)
                            else colorResource(id = R.color.grey),
                            RoundedCornerShape(5.dp)
                        )
                        .focusRequester(focusRequester)
                        .onFocusChanged { viewModel._actionPinState.value = it.isFocused }
                        .focusModifier()
                        .pointerInput(Unit) {
                            detectTapGestures { focusRequester.requestFocus() }
                        }
                        .background(colorResource(id = R.color._grey))
                ) {
                    // The same focusRequester is set on this field and on the surrounding row, so
                    // a tap on the row focuses the field; the limit of 4 matches the length that
                    // isPinValid requires.
                    searchTextFeild1(
                        Modifier.focusRequester(focusRequester),
                        pinNumber,
                        4,
                        stringResource(R.string.enter_4digitCode),
                        ImeAction.Done,
                        KeyboardActions { inputService?.hideSoftwareKeyboard() }
                    )
                }
            }

            // The same message as in step one, but the no-error colour is EightySevenOpaqBlack
            // instead of black.
            Text(
                responseMessage,
                modifier = Modifier
                    .padding(top = 5.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Start,
                style = TextStyle(
                    color = if (viewModel.isError.value) colorResource(id = R.color.red)
                    else colorResource(id = R.color.EightySevenOpaqBlack),
                    fontSize = 14.scaledSp,
                    fontWeight = FontWeight.Normal
                )
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(top = 40.dp)
            ) {
                // Cancel is always enabled, unlike Continue.
                SubmitGreyButton(
                    R.string.cancel,
                    false,
                    true,
                    Modifier
                        .weight(1f)
                        .heightIn(min = 48.dp)
                        .padding(end = 8.dp)
                ) {
                    // Pop first and then read the new top entry; reading before the pop would
                    // record this screen's own route. orEmpty stores "" when the stack has no
                    // current entry.
                    navController.popBackStack()
                    navigationMutableState.value = navController.currentBackStackEntry?.destination?.route.orEmpty()
                }

                // Enabled by isPinValid. The gesture gate and the alpha both take
                // viewModel.isCountCompleted, so the button's touch handling and its opacity
                // follow the same flag.
                SubmitButton(
                    R.string.continue_btn,
                    false,
                    isPinValid,
                    Modifier
                        .gesturesDisabled(viewModel.isCountCompleted.value)
                        .padding(start = 8.dp)
                        .heightIn(min = 48.dp)
                        .weight(1f)
                        .alpha(setAlpha(viewModel.isCountCompleted.value))
                ) {
                    // VerifyOtpAction gets the context, the code and the country id as well as the
                    // number and dial code, and the function it returns runs at once.
                    VerifyOtpAction(viewModel, context, pinNumber, phoneNumber, selectedCountryCode, selectedId)()
                }
            }

            Text(
                stringResource(R.string.did_not_receive),
                modifier = Modifier
                    .padding(top = 48.dp)
                    .fillMaxWidth(),
                fontFamily = FontFamily(Font(R.font.avenir_medium)),
                textAlign = TextAlign.Center,
                style = TextStyle(color = highEmphasis, fontSize = 15.scaledSp, fontWeight = FontWeight.Normal)
            )

            // Gated on viewModel.isCountCompleted like the Continue button, so both controls
            // follow one flag.
            ClickableText(
                text = AnnotatedString(stringResource(R.string.resend_code)),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .gesturesDisabled(viewModel.isCountCompleted.value),
                style = TextStyle(
                    color = tileBlue,
                    fontSize = 15.scaledSp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                    textDecoration = TextDecoration.Underline,
                    textAlign = TextAlign.Center
                )
            ) {
                // The code is resent to the same number and dial code used in step one.
                ResendOtpAction(viewModel, phoneNumber, selectedCountryCode)(0)
            }
        }

    }


    // The result view, shown only when both flags are true.
    if (isFirstStepCompleted && isSecondStepCompleted) {

        Column(modifier = Modifier.constrainAs(TF_CountryPicker) {
            top.linkTo(TF_Invitation.bottom)
        }) {

            Image(
                painter = painterResource(id = R.drawable.ic_done),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 32.dp)
            )

            Text(
                stringResource(R.string.phone_number_updated),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                fontFamily = FontFamily(Font(R.font.avenir_medium)),
                textAlign = TextAlign.Center,
                style = TextStyle(color = greenUnlock, fontSize = 15.scaledSp, fontWeight = FontWeight.Normal)
            )

            // Builds two spans: the label in paragraph colour at 15 and the new number in bold at
            // 16, so the number stands out inside one centred line.
            Text(
                buildAnnotatedString {
                    withStyle(
                        SpanStyle(
                            color = paragraphColor,
                            fontSize = 15.scaledSp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamily(Font(R.font.avenir_medium))
                        )
                    ) {
                        append(stringResource(R.string.latest_phone_number))
                    }
                    withStyle(
                        SpanStyle(
                            color = highEmphasis,
                            fontSize = 16.scaledSp,
                            fontWeight = FontWeight.Bold,
                            fontFamily = FontFamily(Font(R.font.avenir_medium))
                        )
                    ) {
                        // The leading space separates the label from the dial code, and a second
                        // space separates the code from the number. Both values come from LiveData
                        // observed by the caller and start as "".
                        append(" $updatedCountryCode ${updatedPhoneNumber}")
                    }
                },
                modifier = Modifier
                    .padding(top = 16.dp, bottom = 40.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center
            )

            // Done is always enabled.
            SubmitButton(
                R.string.done,
                false,
                true,
                Modifier.heightIn(min = 48.dp)
            ) {
                // The permission flag is refreshed before leaving, so the caller holds the current
                // value when the previous screen shows. The stack is then popped and the new top
                // route recorded, in the same order as Cancel.
                allPermissionAccepted.value = AppUtils.isAllPermissionAccepted(context)
                navController.popBackStack()
                navigationMutableState.value = navController.currentBackStackEntry?.destination?.route.orEmpty()
            }
        }

    }
}

/**
 * Entry point for the screen. It turns every LiveData the screen needs into state, renders
 * updatePhoneNumberScreen inside ConvergedTheme, and handles loading and dialogs. Each
 * observeAsState has an initial value, so the first composition shows step one with no message and
 * no dialogs until the LiveData emit.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun UpdatePhoneNumberScreenUi(
    viewModel: UpdatePhoneNumberViewModel,
    navController: NavController,
    navigationMutableState: MutableState<String>,
    changeAppBarColor: MutableState<Boolean>,
    allPermissionAccepted: MutableState<Boolean>
) {
    // The input rows' onFocusChanged writes both focus flags and they are read back here,
    // completing the loop that colours the borders.
    val actionPhoneState by viewModel._actionPhoneState.observeAsState(false)
    val actionPinState by viewModel._actionPinState.observeAsState(false)
    val responseMessage by viewModel.responseMessage.observeAsState("")
    val loading by viewModel.loading.observeAsState(false)
    val updatedPhoneNumber by viewModel.updatedNumber.observeAsState("")
    val updatedCountryCode by viewModel.updatedCountryCode.observeAsState("")
    // The screen reads these flags but never writes them; the step shown changes only when these
    // LiveData emit.
    val isFirstStepCompleted by viewModel._isFirstStepCompleted.observeAsState(false)
    val isSecondStepCompleted by viewModel._isSecondStepCompleted.observeAsState(false)
    // Defaults to an empty message with the flag false, so the dialog stays hidden until the view
    // model emits a pair whose second value is true.
    val showDeactivatedPopupDialog by viewModel.showDeactivatedPopup.observeAsState(Pair("", false))
    val networkUnavailableFlag by viewModel.noInternetLiveData.observeAsState(false)

    ConvergedTheme {

        updatePhoneNumberScreen(
            viewModel,
            actionPhoneState,
            isFirstStepCompleted,
            isSecondStepCompleted,
            actionPinState,
            navController,
            navigationMutableState,
            responseMessage,
            updatedPhoneNumber,
            updatedCountryCode,
            allPermissionAccepted
        )

        // Both lines run on every recomposition, so the caller's app bar colour state and the
        // progress indicator follow loading.
        changeAppBarColor.value = loading
        AppUtils.progressBar(LocalContext.current, loading)

        // The first value of the pair is the dialog message, and the second button text is empty.
        // Two handlers are built from the view model through DismissDeactivatedPopup and
        // DismissDeactivatedPopupAlt, and the third is a no-op.
        if (showDeactivatedPopupDialog.second) {
            DialogBox(
                stringResource(id = R.string.dallanex_presence),
                showDeactivatedPopupDialog.first as String,
                stringResource(
                    id = R.string.OK
                ), "",
                DismissDeactivatedPopup(viewModel),
                DismissDeactivatedPopupAlt(viewModel),
                { }
            )
        }

        // Shown while noInternetLiveData is true, and HideNoInternetMessage is its only non-empty
        // handler. The two dialogs are checked independently, so both can appear at once.
        if (networkUnavailableFlag) {
            DialogBox(
                stringResource(id = R.string.dallanex_presence),
                stringResource(id = R.string.network_not_available),
                stringResource(
                    id = R.string.OK
                ), "", HideNoInternetMessage(viewModel),
                { },
                { }
            )
        }
    }
}
