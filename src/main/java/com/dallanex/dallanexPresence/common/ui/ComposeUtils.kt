/*
 * Reusable Jetpack Compose building blocks for entry and status screens, plus a few helpers that
 * are not UI. The OTP row keeps one remembered holder per digit and moves focus between its
 * fields. It hands the joined code to its callback once the last field is filled, or on every
 * recomposition when automatic capture is on. The other text fields read and write a
 * MutableState<String> owned by the caller; each caps or filters edits in onValueChange and draws
 * a placeholder in its decoration box while the value is empty. The remaining pieces are buttons,
 * headers, an app bar, a no-connection screen, a 12-hour time formatter, an alert whose title
 * depends on a stored enterprise value, and a visual transformation that puts dashes into a phone
 * number.
 */
package com.dallanex.dallanexPresence.common.ui

import android.view.KeyEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.nativeKeyCode
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.foundation.background
import androidx.compose.material.Surface
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import androidx.annotation.StringRes
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.TopAppBar
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.annotation.RequiresApi
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.datastore.preferences.core.*
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dallanex.dallanexPresence.common.extensions.alert
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.EnterpriseType
import com.dallanex.dallanexPresence.util.getValue
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Column
import android.annotation.SuppressLint

// Row of single-digit OTP fields: four when otpComposableType is 4, otherwise five,
// plus a sixth for type 6. Focus moves forward on input and back on delete; the
// joined code goes to onvaluechange once the last field is filled.
@Composable
fun OtpComposableFilled(
    heightInDP : Dp,
    widthInDp:Dp,
    fontSize : Int? = null,
    cursorColor : Color? = null,
    cornerRadius : Dp,
    passwordToggle:Boolean,
    backgroundDrawable : Int? = R.drawable.ic_rectangle_background,
    arrangement: Arrangement.HorizontalOrVertical,
    modifier: Modifier,
    automaticCapture:Boolean?=false,
    otpComposableType: Int,
    onvaluechange: (String) -> Unit,

    ){
        // Holds the most recently joined code. It is remembered so it survives recomposition.
        // Completion paths write it, and a delete on fields four to six clears it.
        val isPinFilled = remember { mutableStateOf("") }
        // Each otp holder keeps at most one character, because every field's onValueChange stores
        // only it.last(). otp6 stays empty unless the sixth field is composed, which happens only
        // for type 6.
        val otp1 = remember { mutableStateOf("") }
        val otp2 = remember { mutableStateOf("") }
        val otp3 = remember { mutableStateOf("") }
        val otp4 = remember { mutableStateOf("") }
        val otp5 = remember { mutableStateOf("") }
        val otp6 = remember { mutableStateOf("") }
        // With automaticCapture true, this runs on every recomposition, so the caller also
        // receives partial codes. For example, after typing 1 and then 2 it is called with "12".
        if (automaticCapture == true) {
            // Every type other than 4 joins all six holders. For type 5, otp6 is never written, so
            // the result has at most five characters.
            if (otpComposableType != 4) {
                try {
                    isPinFilled.value = otp1.value+otp2.value+otp3.value+otp4.value+otp5.value+otp6.value
                    onvaluechange.invoke(isPinFilled.value)
                } catch (e: Exception) {
                    e.toString()
                }
            } else {
                // Type 4 joins only the first four holders, so stale values in otp5 or otp6 cannot
                // leak into a four-digit code.
                isPinFilled.value = otp1.value+otp2.value+otp3.value+otp4.value

                onvaluechange.invoke(isPinFilled.value)
            }

        }
        // Six requesters come from one remembered factory, so the same objects survive
        // recomposition. For type 4, requesters five and six are never attached to a field, and
        // the type checks below keep the code from requesting focus on them.
        val (otpFocusRef1, otpFocusRef2, otpFocusRef3, otpFocusRef4, otpFocusRef5, otpFocusRef6) = remember { FocusRequester.createRefs() }
        // Used only when the last field is filled, to drop focus from the whole row once the code
        // is complete.
        val focusManager = LocalFocusManager.current
        val textSizeFont = getScaledSp(14)
        // Centering keeps the single digit in the middle of its fixed-size box.
        val textStyle = LocalTextStyle.current.copy(fontSize = textSizeFont, textAlign = TextAlign.Center)
        val passwordVisualTransformation = PasswordVisualTransformation()
        // With passwordToggle true, each digit is drawn masked; the stored value is still the real
        // digit.
        val visualTransformations = if (passwordToggle) passwordVisualTransformation else VisualTransformation.None
        val colorCursor = cursorColor ?: Color.Black
        // Fields one to three use Next. Fields four to six use keyboardOptions1 with Done,
        // including field four when more fields follow it.
        val keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword,
            imeAction = ImeAction.Next
        )
        val keyboardOptions1 = KeyboardOptions(
            keyboardType = KeyboardType.NumberPassword,
            imeAction = ImeAction.Done
        )
        Row(
            modifier = modifier,
            horizontalArrangement = arrangement,
            verticalAlignment = Alignment.Top
        ) {
            // Each cell is a fixed-size Box with the optional background image under the text
            // field. The 5dp horizontal padding sits inside the size, so neighbouring cells show
            // at least 10dp between their backgrounds, plus whatever the arrangement adds.
            Box(
                modifier = Modifier
                    .size(widthInDp, heightInDP)
                    .padding(horizontal = 5.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // A null backgroundDrawable draws the field alone, with no clipped image behind
                // it.
                if(backgroundDrawable!=null) {
                    Image(
                        painter = painterResource(id = backgroundDrawable),
                        contentDescription = "null",
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(
                                shape = RoundedCornerShape(
                                    cornerRadius
                                )
                            )
                    )
                }
                // Typing "7" into a field that already holds "3" produces "37". The code stores
                // only "7" and advances focus, so each field always shows the newest digit.
                BasicTextField(
                    value = otp1.value,
                    onValueChange = {
                        if(it.length>=1){
                            otpFocusRef2.requestFocus()
                            otp1.value = it.last().toString()
                        }
                        else{
                            // An empty edit, such as backspace coming through the IME, clears this
                            // holder and keeps focus here instead of moving back.
                            otpFocusRef1.requestFocus()
                            otp1.value=""
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.Center)
                        .focusRequester(otpFocusRef1)
                        .onKeyEvent {
                            // Key events reach this handler from the hardware or soft keyboard.
                            // Returning true for KEYCODE_DEL consumes the event, so the text field
                            // does not also handle it.
                            val keyCode = it.key.nativeKeyCode
                            if (KeyEvent.KEYCODE_DEL == keyCode) {
                                otp1.value = ""
                                // The first field has no predecessor, so delete only clears it and
                                // releases focus.
                                otpFocusRef1.freeFocus()
                                return@onKeyEvent true
                            }
                            return@onKeyEvent false
                        },
                    textStyle = textStyle,
                    keyboardOptions = keyboardOptions,
                    singleLine = true,
                    maxLines = 1,
                    visualTransformation = visualTransformations,
                    cursorBrush = SolidColor(colorCursor)
                )
            }

            Box(
                modifier = Modifier
                    .size(widthInDp, heightInDP)
                    .padding(horizontal = 5.dp),
                contentAlignment = Alignment.TopStart
            ) {
                if(backgroundDrawable!=null) {
                    Image(
                        painter = painterResource(id = backgroundDrawable),
                        contentDescription = "null",
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(
                                shape = RoundedCornerShape(
                                    cornerRadius
                                )
                            )
                    )
                }
                BasicTextField(
                    value = otp2.value,
                    onValueChange = {
                        if(it.length>=1){
                            otpFocusRef3.requestFocus()
                            otp2.value = it.last().toString()
                        }
                        else{
                            otpFocusRef2.requestFocus()
                            otp2.value=""
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.Center)
                        .focusRequester(otpFocusRef2)
                        .onKeyEvent {
                            val keyCode = it.key.nativeKeyCode
                            if (KeyEvent.KEYCODE_DEL == keyCode) {
                                otp2.value = ""
                                // Delete clears this field and moves focus back one field, even
                                // when this field was already empty. Repeated presses therefore
                                // walk focus toward the first field.
                                otpFocusRef1.requestFocus()
                                otpFocusRef2.freeFocus()
                                return@onKeyEvent true
                            }
                            return@onKeyEvent false
                        },
                    textStyle = textStyle,
                    keyboardOptions = keyboardOptions,
                    singleLine = true,
                    maxLines = 1,
                    visualTransformation = visualTransformations,
                    cursorBrush = SolidColor(colorCursor)
                )
            }
            Box(
                modifier = Modifier
                    .size(widthInDp, heightInDP)
                    .padding(horizontal = 5.dp),
                contentAlignment = Alignment.TopStart
            ) {
                if(backgroundDrawable!=null) {
                    Image(
                        painter = painterResource(id = backgroundDrawable),
                        contentDescription = "null",
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(
                                shape = RoundedCornerShape(
                                    cornerRadius
                                )
                            )
                    )
                }
                BasicTextField(
                    value = otp3.value,
                    onValueChange = {
                        if(it.length>=1){
                            otpFocusRef4.requestFocus()
                            otp3.value = it.last().toString()
                        }
                        else{
                            otpFocusRef3.requestFocus()
                            otp3.value=""
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.Center)
                        .focusRequester(otpFocusRef3)
                        .onKeyEvent {
                            val keyCode = it.key.nativeKeyCode
                            if (KeyEvent.KEYCODE_DEL == keyCode) {
                                otp3.value = ""
                                // Same delete rule as the other fields: clear field three, then
                                // move focus back to field two.
                                otpFocusRef2.requestFocus()
                                otpFocusRef3.freeFocus()
                                return@onKeyEvent true
                            }
                            return@onKeyEvent false
                        },
                    textStyle = textStyle,
                    keyboardOptions = keyboardOptions,
                    singleLine = true,
                    maxLines = 1,
                    visualTransformation = visualTransformations,
                    cursorBrush = SolidColor(colorCursor)
                )
            }
            Box(
                modifier = Modifier
                    .size(widthInDp, heightInDP)
                    .padding(horizontal = 5.dp),
                contentAlignment = Alignment.TopStart
            ) {
                if(backgroundDrawable!=null) {
                    Image(
                        painter = painterResource(id = backgroundDrawable),
                        contentDescription = "null",
                        modifier = Modifier
                            .fillMaxSize()
                            .clip(
                                shape = RoundedCornerShape(
                                    cornerRadius
                                )
                            )
                    )
                }
                // Field four is the last field when otpComposableType is 4 and an intermediate
                // field otherwise.
                BasicTextField(
                    value = otp4.value,
                    onValueChange = {
                        if(it.length>=1){
                            // The digit is stored before the join below, so the joined code
                            // includes it.
                            otp4.value = it.last().toString()
                            if(otpComposableType!=4) {
                                otpFocusRef5.requestFocus()
                            }
                            else{
                                // Completion for type 4. For example, digits 1, 2, 3 and 4 give
                                // "1234", which is sent to onvaluechange, and then focus is
                                // cleared.
                                isPinFilled.value = otp1.value+otp2.value+otp3.value+otp4.value
                                onvaluechange.invoke(isPinFilled.value)
                                focusManager.clearFocus()
                            }
                        }
                        else{
                            // An empty edit clears field four in place and does not move focus
                            // back.
                            otpFocusRef4.requestFocus()
                            otp4.value=""
                        }

                    },
                    modifier = Modifier
                        .align(Alignment.Center)
                        .focusRequester(otpFocusRef4)
                        .onKeyEvent {
                            val keyCode = it.key.nativeKeyCode
                            if (KeyEvent.KEYCODE_DEL == keyCode) {
                                // Clearing isPinFilled as well means a previously joined code no
                                // longer stands after any of the last fields is deleted.
                                isPinFilled.value = ""
                                otp4.value = ""
                                otpFocusRef3.requestFocus()
                                otpFocusRef4.freeFocus()
                                return@onKeyEvent true
                            }
                            return@onKeyEvent false
                        },
                    textStyle = textStyle,
                    keyboardOptions = keyboardOptions1,
                    singleLine = true,
                    maxLines = 1,
                    visualTransformation = visualTransformations,
                    cursorBrush = SolidColor(colorCursor)
                )
            }
            // The fifth field exists for every type other than 4, so types 5 and 6 both show it.
            if (otpComposableType != 4) {
                Box(
                    modifier = Modifier
                        .size(widthInDp, heightInDP)
                        .padding(horizontal = 5.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    if (backgroundDrawable != null) {
                        Image(
                            painter = painterResource(id = backgroundDrawable),
                            contentDescription = "null",
                            modifier = Modifier
                                .fillMaxSize()
                                .clip(
                                    shape = RoundedCornerShape(
                                        cornerRadius
                                    )
                                )
                        )
                    }
                    BasicTextField(
                        value = otp5.value,
                        onValueChange = {
                            if (it.length >= 1) {
                                otp5.value = it.last().toString()
                                // Type 6 continues to the sixth field. Any other type that reaches
                                // here completes at five digits.
                                if (otpComposableType == 6) {
                                    otpFocusRef6.requestFocus()
                                } else {
                                    // For example, digits 1 to 5 give "12345", which goes to
                                    // onvaluechange before focus is cleared.
                                    isPinFilled.value = otp1.value + otp2.value + otp3.value + otp4.value + otp5.value
                                    onvaluechange.invoke(isPinFilled.value)
                                    focusManager.clearFocus()
                                }

                            } else {
                                otpFocusRef5.requestFocus()
                                otp5.value = ""
                            }

                        },
                        modifier = Modifier
                            .align(Alignment.Center)
                            .focusRequester(otpFocusRef5)
                            .onKeyEvent {
                                val keyCode = it.key.nativeKeyCode
                                if (KeyEvent.KEYCODE_DEL == keyCode) {
                                    // Delete on field five resets the joined code, clears this
                                    // digit and returns focus to field four.
                                    isPinFilled.value = ""
                                    otp5.value = ""
                                    otpFocusRef4.requestFocus()
                                    otpFocusRef5.freeFocus()
                                    return@onKeyEvent true
                                }
                                return@onKeyEvent false
                            },
                        textStyle = textStyle,
                        keyboardOptions = keyboardOptions1,
                        singleLine = true,
                        maxLines = 1,
                        visualTransformation = visualTransformations,
                        cursorBrush = SolidColor(colorCursor)
                    )
                }

                // The sixth field is composed only for type 6, so otpFocusRef6 is attached only in
                // that case.
                if (otpComposableType == 6) {
                    Box(
                        modifier = Modifier
                            .size(widthInDp, heightInDP)
                            .padding(horizontal = 5.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        if (backgroundDrawable != null) {
                            Image(
                                painter = painterResource(id = backgroundDrawable),
                                contentDescription = "null",
                                modifier = Modifier
                                    .fillMaxSize()
                                    .clip(
                                        shape = RoundedCornerShape(
                                            cornerRadius
                                        )
                                    )
                            )
                        }
                        BasicTextField(
                            value = otp6.value,
                            onValueChange = {
                                if (it.length >= 1) {
                                    if (otpComposableType != 4) {
                                        // Completion for type 6. For example, digits 1 to 6 give
                                        // "123456", which is passed to onvaluechange before focus
                                        // leaves the row.
                                        otp6.value = it.last().toString()
                                        isPinFilled.value =
                                            otp1.value + otp2.value + otp3.value + otp4.value + otp5.value + otp6.value
                                        onvaluechange.invoke(isPinFilled.value)
                                        focusManager.clearFocus()
                                    }
                                } else {
                                    otpFocusRef6.requestFocus()
                                    otp6.value = ""
                                }

                            },
                            modifier = Modifier
                                .align(Alignment.Center)
                                .focusRequester(otpFocusRef6)
                                .onKeyEvent {
                                    val keyCode = it.key.nativeKeyCode
                                    if (KeyEvent.KEYCODE_DEL == keyCode) {
                                        // Delete on the last field resets the joined code and
                                        // steps focus back to field five.
                                        isPinFilled.value = ""
                                        otp6.value = ""
                                        otpFocusRef5.requestFocus()
                                        otpFocusRef6.freeFocus()
                                        return@onKeyEvent true
                                    }
                                    return@onKeyEvent false
                                },
                            textStyle = textStyle,
                            keyboardOptions = keyboardOptions1,
                            singleLine = true,
                            maxLines = 1,
                            visualTransformation = visualTransformations,
                            cursorBrush = SolidColor(colorCursor)
                        )
                    }
                }
            }
        }

}

// A single-line text field limited to six characters that uses the numeric keyboard.
@Composable
fun numberTextFeild(
    modifier: Modifier = Modifier,
    valueState: MutableState<String>,
    placeholder: String,
    imeAction: ImeAction = ImeAction.Default,
    onAction: KeyboardActions = KeyboardActions.Default
) {

    // This local modifier shadows the parameter. It adds fill and 16dp horizontal and 13dp
    // vertical padding after whatever modifiers the caller passed.
    val modifier =
        modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(horizontal = 16.dp)
            .padding(vertical = 13.dp)

    // The change lambda is remembered per valueState, so the same lambda is reused across
    // recompositions while the caller keeps the same state object.
    BasicTextField(
        value = valueState.value,
        onValueChange = remember(valueState) {
            { newTypedText:String ->
                if (newTypedText.length <= 6) {
                    // Reached only for text of at most six characters. Pasting "1234567" leaves
                    // the old value, because the field always shows valueState.value.
                    valueState.value = newTypedText
                }
            }
        },
        modifier = modifier,
        textStyle = TextStyle.Default.copy(fontSize = 16.scaledSp),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Number,
            imeAction = imeAction
        ),
        keyboardActions = onAction,
        singleLine = true,
        onTextLayout = {},
        ) {
        // The placeholder and the real field are stacked in one Box, so the placeholder sits under
        // the cursor while the value is empty.
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
            if (valueState.value.isEmpty()) {
                Text(
                    text = placeholder,
                    color = placeholderColor,
                    fontSize = 16.scaledSp,
                    fontFamily = FontFamily(Font(R.font.avenir_medium))
                )
            }
            // The decoration box must call the inner field, or no editable text is drawn.
            it()
        }
    }
}

/**
 * Numeric search field whose length limit comes from the caller. With inputLength 4, "1234" is
 * accepted, while a paste of "12345" is dropped and the previous value stays.
 */
@Composable
fun searchTextFeild1(
    modifier: Modifier = Modifier,
    valueState: MutableState<String>,
    inputLength: Int,
    placeholder: String,
    imeAction: ImeAction = ImeAction.Default,
    onAction: KeyboardActions = KeyboardActions.Default
) {
    val value = valueState.value
    // The arguments are positional here: value, then the change lambda, then the modifier with
    // fill and 16dp and 13dp padding.
    BasicTextField(
        value,
        { if (it.length <= inputLength) valueState.value = it },
        Modifier.fillMaxWidth().fillMaxHeight().padding(horizontal = 16.dp).padding(vertical = 13.dp),
        textStyle = TextStyle(
            color = highEmphasis,
            fontSize = 16.getScaledSp(),
            fontFamily = FontFamily(Font(R.font.avenir_medium)),
            letterSpacing = 1.getScaledSp()
        ),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = imeAction),
        keyboardActions = onAction,
        singleLine = true,
        onTextLayout = {},
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.TopStart) {
                // The placeholder check reads the caller's state, so it hides as soon as any
                // accepted character is stored.
                if (valueState.value.isEmpty()) {
                    Text(
                        text = placeholder,
                        color = placeholderColor,
                        fontSize = 16.getScaledSp(),
                        fontFamily = FontFamily(Font(R.font.avenir_medium))
                    )
                }
                innerTextField()
            }
        }
    )
}

/**
 * Full-screen white container that shows the no-connection content and passes the retry callback
 * through unchanged.
 */
@Composable
fun NoInternetScreen(onRetry: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // The Surface fills the padded Box, so the 16dp padding shows as a white border around the
        // content.
        Surface(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(id = R.color.white)),
            color = colorResource(id = R.color.white)
        ) {
            NoInternetScreenContent(onRetry)
        }
    }
}

/**
 * The title text comes from a string resource. The default modifier adds 15dp horizontal and 50dp
 * vertical padding, and passing any modifier replaces that padding entirely.
 */
@Composable
fun Header(
    @StringRes textId: Int,
    modifier: Modifier = Modifier.padding(horizontal = 15.dp, vertical = 50.dp),
    fontSize: TextUnit = getScaledSp(26),
    fontFamily: FontFamily? = FontFamily(Font(R.font.avenir_medium))
) {
    Text(
        text = stringResource(textId),
        modifier = modifier,
        color = colorResource(R.color.black1),
        fontSize = fontSize,
        fontFamily = fontFamily
    )
}

/**
 * The button is enabled only when loading is false and validInputs is true. The label stays
 * visible while loading; loading only disables the button.
 */
@Composable
fun SubmitButton(
    @StringRes text: Int,
    loading: Boolean,
    validInputs: Boolean,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = colorResource(id = R.color.redbutton),
        contentColor = colorResource(id = R.color.white),
        disabledBackgroundColor = colorResource(id = R.color.light_red),
        disabledContentColor = colorResource(id = R.color.white)
    ),
    color: Color = Color.White,
    onClick: () -> Unit
) {
    // padding(0.dp) is applied before fillMaxWidth, after the caller's modifier, so the caller's
    // modifier still controls the outer spacing.
    Button(
        onClick = onClick,
        modifier = modifier
            .padding(0.dp)
            .fillMaxWidth(),
        enabled = !loading && validInputs,
        colors = colors
    ) {
        Text(
            text = stringResource(id = text),
            modifier = Modifier.padding(vertical = 3.dp),
            color = color,
            fontSize = getScaledSp(13),
            fontFamily = FontFamily(
                Font(R.font.avenir_heavy)
            ),
            textAlign = TextAlign.Center,
            style = TextStyle(
                letterSpacing = getScaledSp(0)
            )
        )
    }
}

// Full-width grey submit button; shows a progress indicator instead of the label while loading.
@Composable
fun SubmitGreyButton(textId: Int, loading: Boolean, validInputs: Boolean, modifier: Modifier = Modifier, colors: ButtonColors = ButtonDefaults.buttonColors(colorResource(
        R.color.darkgrey), colorResource(R.color.white)), color: Color = Color.White, onClick: () -> Unit) {
  // Uses the same enable rule as SubmitButton: loading=true or validInputs=false disables the
  // button, and loading also swaps the label for a 25dp spinner.
  Button(onClick = onClick, modifier = modifier.padding(0.dp).fillMaxWidth(), enabled = !loading && validInputs, colors = colors, content = {
    if (loading) CircularProgressIndicator(modifier = Modifier.size(25.dp)) else Text(text = stringResource(textId), modifier = Modifier.padding(vertical = 3.dp), color = color, fontSize = 13.getScaledSp(), fontFamily = FontFamily(Font(R.font.avenir_heavy)), textAlign = TextAlign.Center, style = TextStyle(letterSpacing = 0.getScaledSp()))
  })
}

/**
 * Modifier.size sets both width and height, so the same spacer separates items in either a Row or
 * a Column.
 */
@Composable
fun AddSpace(sizeValue: Dp = 10.dp) {
  Spacer(Modifier.size(sizeValue))
}

//SubHeader Layout For All Screens
@Composable
fun AppBarLayout(
    navigationIcon: Int = R.drawable.ic_physical_activity,
    title: String? = stringResource(R.string.app_name),
    notificationIconVisibility: Boolean = false,
    profileIconVisibility: Boolean = false,
    backgroundColor: Color = Color.White,
    iconTintColor: Color = Color.Black,
    titleTextColor: Color = Color.Black,
    changeAppBarColor: Boolean = false,
    onClick: (String) -> Unit
) {
    // Elevation is zero, so the only visible separation under the bar is the Divider drawn below
    // it.
    TopAppBar(
        backgroundColor = backgroundColor,
        elevation = 0.dp,
    ) {
        // AppBarLayoutContent receives the ConstraintLayout scope and the colors as their packed
        // Color.value. A null title is passed on as an empty string.
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            AppBarLayoutContent(
                this,
                notificationIconVisibility = notificationIconVisibility,
                profileIconVisibility = profileIconVisibility,
                navigationIcon = navigationIcon,
                onClick = onClick,
                title = title ?: "",
                iconTintColor = iconTintColor.value,
                titleTextColor = titleTextColor.value,
            ).Content()
        }
    }
    // The divider, with a 4dp shadow, is drawn only when changeAppBarColor is false.
    if (!changeAppBarColor) {
        Divider(
            modifier = Modifier.fillMaxWidth().shadow(4.dp),
            color = if (changeAppBarColor) transparentPure else colorResource(
                R.color.grey
            ),
        )
    }
}

//Colorful Text
@Composable
fun MultiStyleText(
    text1: String, color1: Color,
    text2: String, color2: Color
) {
    // Builds one Text from three spans. For example, text1 "A" and text2 "B" render as "A B", with
    // "B" in color2, medium weight and underlined.
    Text(buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = color1,
            )
        ) {
            append(text1)
        }
        withStyle(
            style = SpanStyle(
                color = color1
            )
        ) {
            // The separating space uses color1, so it matches the first part.
            append(" ")
        }
        withStyle(
            style = SpanStyle(
                color = color2,
                fontWeight = FontWeight.Medium,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(text2)
        }
    },
        modifier = Modifier.padding(top = 14.dp)
    )
}

//search TextFeild for remoteularm
@RequiresApi(24)
@Composable
fun searchTextFeild(
    viewModel: RemoteUnlockViewModel,
    valueState: MutableState<String>,
    placeholder: String,
    imeAction: ImeAction = ImeAction.Default,
    actions: KeyboardActions = KeyboardActions.Default
) {
    // Every edit is stored and then forwarded to viewModel.performQuery. A query is triggered for
    // each keystroke, with no length limit.
    BasicTextField(
        value = valueState.value,
        onValueChange = {
            valueState.value = it
            //this performquery from viewModel
            viewModel.performQuery(it)
        },
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .padding(horizontal = 16.dp)
            .padding(vertical = 13.dp),
        textStyle = TextStyle(
            color = colorResource(id = R.color.black),
            fontSize = getScaledSp(16),
            fontFamily = FontFamily(Font(R.font.avenir_medium)),
            letterSpacing = getScaledSp(1)
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = imeAction
        ),
        keyboardActions = actions,
        singleLine = true,
        onTextLayout = {},
        decorationBox = { innerTextField ->
            Box(contentAlignment = Alignment.TopStart) {
                // The placeholder shows only while the stored text is empty; innerTextField is
                // always drawn after it.
                if(valueState.value.isEmpty())
                    Text(
                        text = placeholder,
                        color = placeholderColor,
                        fontSize = getScaledSp(16),
                        fontFamily = FontFamily(Font(R.font.avenir_medium))
                    )
                innerTextField()

            }

        },

        )

}

//search TextFeild for GlimpseRemoteularm
@Composable
fun searchTextFeildGlimpse(
    valueState: MutableState<String>,
    placeholder: String,
    imeAction: ImeAction = ImeAction.Default,
    actions: KeyboardActions = KeyboardActions.Default,
    onValueChange:(String) ->Unit

    ) {
        // The field does not write valueState itself. The caller's onValueChange must update
        // valueState, or typed text never appears, because the displayed value is read from that
        // state.
        BasicTextField(

            value = valueState.value,
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .padding(horizontal = 16.dp)
                .padding(vertical = 11.dp),
            textStyle = TextStyle(
                color = colorResource(id = R.color.black),
                fontSize = getScaledSp(16),
                fontFamily = FontFamily(Font(R.font.avenir_medium)),
                letterSpacing = getScaledSp(1)
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = imeAction
            ),
            keyboardActions = actions,
            singleLine = true,
            onTextLayout = {},
            decorationBox = { innerTextField ->

                Box(contentAlignment = Alignment.TopStart) {
                    if(valueState.value.isEmpty())
                        Text(
                            text = placeholder,
                            color = placeholderColor,
                            fontSize = getScaledSp(16),
                            fontFamily = FontFamily(Font(R.font.avenir_medium))
                        )
                    innerTextField()

                    }

            },

            )

}

/**
 * Returns the text instead of drawing it. The gray prefix is followed by colorString in the given
 * color, so a caller can render it and look up the tagged part.
 */
@Composable
fun AnnotatedStringCustom(
    colorString: String,
    prefix: String? = "",
    color: Color = Color.Blue
): AnnotatedString {

    return buildAnnotatedString {
        withStyle(style = SpanStyle(Color.Gray)) {
            append(prefix)
        }

        // Both the tag and the item are colorString. A click handler can then find the span with
        // getStringAnnotations using colorString as the tag.
        pushStringAnnotation(
            colorString,
            colorString
        )

        withStyle(style = SpanStyle(color)) {
            append(colorString)
        }

        // pop closes the annotation opened above, so it covers only the colored text and not the
        // prefix.
        pop()
    }
}

/**
 * Functionality: Displayed the formatted time in AM and PM format
 */

fun setTime(hr: Int, min: Int): String {
    // Builds the 12-hour string by hand, adding a leading zero wherever the hour or minute has a
    // single digit.
    var hrs = ""
    // Hours 0 to 11 are AM. For example, (9, 5) gives "09:05 AM" and (0, 30) gives "00:30 AM".
    if (hr >= 0 && hr < 12) {
        hrs = if (hr.toString().length < 2) {
            if (min.toString().length < 2) {
                "0" + hr + ":0" + min + " AM"
            } else {
                "0" + hr + ":" + min + " AM"
            }
        } else {
            if (min.toString().length < 2) {
                hr.toString() + ":0" + min + " AM"
            } else {
                hr.toString() + ":" + min + " AM"
            }
        }
    } else if (hr == 12) {
        // Noon keeps 12 as the hour and is PM. For example, (12, 7) gives "12:07 PM".
        hrs = if (min.toString().length < 2) {
            hr.toString() + ":0" + min + " PM"
        } else {
            hr.toString() + ":" + min + " PM"

        }
    } else {
        // Every other hour, below 0 or above 12, has 12 subtracted and is PM. For example, (15, 7)
        // gives "03:07 PM" and (22, 45) gives "10:45 PM".
        hrs = if ((hr - 12).toString().length < 2) {
            if (min.toString().length < 2) {
                "0" + (hr - 12) + ":0" + min + " PM"
            } else {
                "0" + (hr - 12) + ":" + min + " PM"
            }
        } else {
            if (min.toString().length < 2) {
                (hr - 12).toString() + ":0" + min + " PM"
            } else {
                (hr - 12).toString() + ":" + min + " PM"
            }
        }

    }
    return hrs
}

/**
 * Shows a single-button alert whose title depends on the stored enterprise value. The OK button
 * runs positiveButtonClick.
 */
fun showAlertPopup(
    requireActivity: FragmentActivity,
    positiveButtonClick: () -> Unit
) {
    // The work runs in the activity's lifecycleScope because reading the stored value suspends. If
    // the lifecycle is destroyed first, the coroutine is cancelled and no alert appears.
    requireActivity.lifecycleScope.launch {
        // Reads the Int stored under the key "CurrentEnterprise" through the getValue helper; the
        // result is nullable.
        val IrvineCompany = requireActivity.getValue(intPreferencesKey("CurrentEnterprise"))
        // With no stored enterprise value, the Dallanex type applies and the plain title is used.
        val IrvineCompanyValue = IrvineCompany ?: EnterpriseType.Dallanex.enterpriseValue
        // Only a match with the second enterprise type sends the title string through the AppUtils
        // conversion helper; any other value uses the resource text as is.
        val title = if (IrvineCompanyValue == EnterpriseType.IrvineCompany.enterpriseValue){
            AppUtils.changeDallanexToIrvine(requireActivity.getString(R.string.title))
        }else{
            requireActivity.getString(R.string.title)
        }
        // The alert is built through the alert extension with a title and a single positive button
        // labelled with the platform's OK string.
        requireActivity.alert {
            setTitle(title)
            setPositiveButton(requireActivity.getString(android.R.string.ok)) { _, _ ->
                positiveButtonClick()
            }
        }
    }

}

/**
 * The extension and the two-argument function above compile to the same static JVM signature, so
 * JvmName gives this one a distinct name and avoids the clash.
 */
@JvmName("showAlertPopupOn")
fun FragmentActivity.showAlertPopup(positiveButtonClick: () -> Unit) = showAlertPopup(this, positiveButtonClick)

/**
 * Inserts a dash after the third and sixth characters. For example, "1234567890" is drawn as
 * "123-456-7890", while the stored text keeps no dashes.
 */
fun mobileNumberFilter(text: AnnotatedString, mobileNumberLength: Int): TransformedText {
    val separatedInput = text.text

    val annotatedString = buildAnnotatedString {
        separatedInput.forEachIndexed { i, ch ->
            append(ch)
            // The indexes are zero-based, so the dashes follow the characters at positions 2 and
            // 5.
            if (i == 2 || i == 5) {
                append("-")
            }
        }
    }

    val phoneNumberOffsetMap = object : OffsetMapping {
        // Up to offset 2 nothing shifts, offsets 3 to 5 move one place past the first dash, and
        // later offsets move two. With mobileNumberLength 10, original 7 maps to 9 and original 10
        // maps to 12.
        override fun originalToTransformed(offset: Int): Int {
            return when {
                (offset <= 2) -> offset
                (offset <= 5) -> offset + 1
                (offset <= mobileNumberLength) -> offset + 2
                else -> 12
            }
        }

        // The reverse mapping undoes the shifts: offsets up to 3 stay the same, 4 to 7 lose one,
        // and up to mobileNumberLength they lose two. With mobileNumberLength 10, transformed 12
        // takes the last branch and gives 12 - 12/5 = 10.
        override fun transformedToOriginal(offset: Int): Int {
            return when {
                (offset <= 3) -> offset
                (offset <= 7) -> offset - 1
                (offset <= mobileNumberLength) -> offset - 2
                else -> offset - (offset / 5)
            }
        }
    }

    return TransformedText(annotatedString, phoneNumberOffsetMap)

}

/**
 * Draws a single line of text as a 20sp heavy heading in the red_dark color.
 */
@Composable
fun welcometext(text: String) {
    Text(
        text = text,
        color = colorResource(id = R.color.red_dark),
        fontSize = getScaledSp(20),
        fontFamily = FontFamily(
            Font(R.font.avenir_heavy)
        ),

        )

}



/**
 * Draws body text at 16sp in the black1 color with the roman weight.
 */
@Composable
fun enabletext(text: String) {
    Text(

        text = text,
        color = colorResource(id = R.color.black1),
        fontSize = getScaledSp(16),
        fontFamily = FontFamily(
            Font(R.font.avenir_roman)
        ),

        )
}

/**
 * The icon, headline, explanation and Retry button are stacked and centered both vertically and
 * horizontally.
 */
@Composable
fun NoInternetScreenContent(onRetry: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().background(colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.wifi_off_black_),
            contentDescription = null,
            modifier = Modifier.size(48.dp)
        )
        Text(
            stringResource(R.string.no_internet_connection),
            modifier = Modifier.padding(top = 24.dp, bottom = 8.dp),
            style = TextStyle(
                color = highEmphasis,
                fontSize = 20.scaledSp,
                fontWeight = FontWeight.Normal,
            ),
            fontFamily = FontFamily(Font(R.font.avenir_heavy)),
            textAlign = TextAlign.Center
        )
        Text(
            stringResource(R.string.please_ensure_your_phone_is),
            modifier = Modifier.padding(start = 12.dp, end = 12.dp, bottom = 24.dp),
            style = TextStyle(
                color = highEmphasis,
                fontSize = 16.scaledSp,
                fontWeight = FontWeight.Normal
            ),
            fontFamily = FontFamily(Font(R.font.avenir_medium)),
            textAlign = TextAlign.Center
        )

        // The click calls onRetry; any new connection check happens in the caller's callback.
        Button(
            onClick = { onRetry() },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(R.color.black)
            )
        ) {
            Text(
                text = "Retry",
                style = TextStyle(
                    color = colorResource(id = R.color.white),
                    fontSize = 14.scaledSp,
                ),
                fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                textAlign = TextAlign.Center
            )
        }
    }
}


/**
 * Single-line text field with a Next action. It stores every edit unchanged but displays the value
 * with surrounding whitespace trimmed.
 */
@Composable
fun emailTextFeild(
    modifier: Modifier = Modifier,
    valueState: MutableState<String>,
    placeholder: String,
    onAction: KeyboardActions = KeyboardActions.Default
) {
    val modifier = modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .padding(horizontal = 16.dp)
        .padding(vertical = 12.dp)
    // The displayed value is valueState.value.trim(), while the change lambda stores the raw text.
    BasicTextField(
        valueState.value.trim(),
        { valueState.value = it },
        modifier,
        textStyle = TextStyle(
            color = highEmphasis,
            fontSize = 16.scaledSp,
            fontFamily = FontFamily(Font(R.font.avenir_medium)),
            letterSpacing = 0.scaledSp,
        ),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
        keyboardActions = onAction,
        singleLine = true,
        onTextLayout = {}
    ) {
        Box(contentAlignment = Alignment.TopStart) {
            if (valueState.value.isEmpty()) {
                Text(
                    text = placeholder,
                    color = placeholderColor,
                    fontSize = 15.scaledSp,
                    fontFamily = FontFamily(Font(R.font.avenir_medium)),
                    textAlign = TextAlign.Center
                )
            }
            it()
        }
    }
}

/**
 * Masked field that shows each character as a filled circle and accepts at most six characters.
 * The numeric keyboard is the default.
 */
@Composable
fun textFeild(
    modifier: Modifier = Modifier,
    valueState: MutableState<String>,
    placeholder: String,
    keyboardType: KeyboardType = KeyboardType.Number,
    imeAction: ImeAction = ImeAction.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {
    val singleLine = true
    val textModifier = modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .padding(horizontal = 16.dp)
        .padding(vertical = 12.dp)

    // The wide letter spacing of 20sp spreads the masked circles apart.
    BasicTextField(
        value = valueState.value,
        onValueChange = {
            // Input is limited to six characters
            if (it.length <= 6) {
                valueState.value = it
            }
        },
        singleLine = singleLine,
        modifier = textModifier,
        textStyle = TextStyle(
            fontSize = getScaledSp(16),
            fontFamily = FontFamily(Font(R.font.avenir_medium)),
            letterSpacing = getScaledSp(20)
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = keyboardType,
            imeAction = imeAction
        ),
        keyboardActions = keyboardActions,
        visualTransformation = PasswordVisualTransformation('⬤'),
        onTextLayout = {},
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier,
                contentAlignment = Alignment.TopStart
            ) {
                if (valueState.value.isEmpty())
                    Text(
                        text = placeholder,
                        color = placeholderColor,
                        fontSize = getScaledSp(15),
                        fontFamily = FontFamily(Font(R.font.avenir_medium)),
                        textAlign = TextAlign.Center,
                    )
                innerTextField()
            }
        }
    )
}

// Phone number text field with a country code: accepts only digits up to
// inputLength and draws the placeholder while the value is empty.
@SuppressLint("ComposableNaming")
@Composable
fun phoneTextFeildWithCountryCode(valueState: MutableState<String>,
                           inputLength:Int,
                           placeholder: String,
                           onAction: KeyboardActions = KeyboardActions.Default,
                           visualTransformation: VisualTransformation,
                           modifier: Modifier = Modifier
){
    // Caps input at inputLength and accepts digits only. The visual transformation supplied by the
    // caller, such as the dash filter above, changes only how the text is drawn.
    val value=valueState.value
    val modifier = modifier
        .fillMaxWidth()
        .fillMaxHeight()
        .padding(horizontal = 16.dp)
        .padding(vertical = 12.dp)
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Done)
    val textStyle =  TextStyle(color = highEmphasis,
        fontSize = 16.getScaledSp(),
        fontFamily = FontFamily(Font(R.font.avenir_medium)),
        letterSpacing = 0.getScaledSp()
    )

    // Remembered per inputLength and valueState, so a new limit or a new state object rebuilds the
    // lambda. With inputLength 10, "98765" is accepted, "98a" is dropped, and an empty string is
    // accepted through the second branch, because the regex needs at least one digit.
    val onValueChange = remember(inputLength, valueState) {
        { newText: String ->
            if (newText.length <= inputLength &&  Regex("^\\d+\$").matches(newText)) {
                valueState.value = newText
            }
            else if (newText.isEmpty()) {
                valueState.value = newText
            }
        }
    }
    // The display and the filter both read the caller's state, so a rejected edit leaves the shown
    // text unchanged.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = onAction,
        singleLine = true,
        visualTransformation = visualTransformation,
        decorationBox = { innerTextField ->
            Box() {
                if (valueState.value.isEmpty()) {
                    Text(
                        text = placeholder,
                        color = placeholderColor,
                        fontSize = 15.getScaledSp(),
                        fontFamily = FontFamily(Font(R.font.avenir_medium)))
                }
                innerTextField()

            }
        },
        onTextLayout = {}
    )
}
