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
        // This holds the joined digits, not a flag. It is empty until a code is assembled.
        val isPinFilled = remember { mutableStateOf("") }
        val otp1 = remember { mutableStateOf("") }
        val otp2 = remember { mutableStateOf("") }
        val otp3 = remember { mutableStateOf("") }
        val otp4 = remember { mutableStateOf("") }
        val otp5 = remember { mutableStateOf("") }
        val otp6 = remember { mutableStateOf("") }
        // This runs during composition, not in a callback. Reading every otpN.value here ties this
        // composable to each field's state, so each change recomposes it and calls onvaluechange
        // again with the current join, which may be partial.
        if (automaticCapture == true) {
            if (otpComposableType != 4) {
                try {
                    // For type 5, otp6 stays empty because only field six's callbacks write it, so
                    // this join equals the five digits.
                    isPinFilled.value = otp1.value+otp2.value+otp3.value+otp4.value+otp5.value+otp6.value
                    onvaluechange.invoke(isPinFilled.value)
                } catch (e: Exception) {
                    e.toString()
                }
            } else {
                isPinFilled.value = otp1.value+otp2.value+otp3.value+otp4.value

                onvaluechange.invoke(isPinFilled.value)
            }

        }
        // Remembered so the same six requesters survive recomposition. Each is bound to its field
        // through focusRequester below.
        val (otpFocusRef1, otpFocusRef2, otpFocusRef3, otpFocusRef4, otpFocusRef5, otpFocusRef6) = remember { FocusRequester.createRefs() }
        val focusManager = LocalFocusManager.current
        // The text size is always a scaled 14, whatever the arguments.
        val textSizeFont = getScaledSp(14)
        val textStyle = LocalTextStyle.current.copy(fontSize = textSizeFont, textAlign = TextAlign.Center)
        val passwordVisualTransformation = PasswordVisualTransformation()
        // When passwordToggle is set, digits are shown masked. The stored values are unchanged.
        val visualTransformations = if (passwordToggle) passwordVisualTransformation else VisualTransformation.None
        // If cursorColor is null, the cursor is black.
        val colorCursor = cursorColor ?: Color.Black
        // Fields one to three show Next on the soft keyboard. keyboardOptions1, with Done, is used
        // by fields four to six.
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
            // Every field box has the same size. The 5dp horizontal padding sits inside that size,
            // so each field is 10dp narrower than widthInDp.
            Box(
                modifier = Modifier
                    .size(widthInDp, heightInDP)
                    .padding(horizontal = 5.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // If backgroundDrawable is null, the field is drawn with no background image.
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
                    value = otp1.value,
                    onValueChange = {
                        if(it.length>=1){
                            // Typing a digit moves focus forward one field.
                            otpFocusRef2.requestFocus()
                            // Only the last character is kept, so typing into a filled field
                            // replaces its digit. For example, "3" plus a typed "7" arrives as
                            // "37" and stays "7". A pasted "1234" leaves just "4".
                            otp1.value = it.last().toString()
                        }
                        else{
                            // An empty value means the digit was removed through the text field
                            // itself. The field is cleared and keeps focus.
                            otpFocusRef1.requestFocus()
                            otp1.value=""
                        }
                    },
                    modifier = Modifier
                        .align(Alignment.Center)
                        .focusRequester(otpFocusRef1)
                        .onKeyEvent {
                            val keyCode = it.key.nativeKeyCode
                            if (KeyEvent.KEYCODE_DEL == keyCode) {
                                otp1.value = ""
                                // Field one has no earlier field, so delete only clears it and
                                // releases focus.
                                otpFocusRef1.freeFocus()
                                // Returning true consumes the delete key, so the text field does
                                // not also handle it.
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
                                // Delete clears this field and moves back one. The earlier field
                                // keeps its digit.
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
                BasicTextField(
                    value = otp4.value,
                    onValueChange = {
                        if(it.length>=1){
                            // The digit is stored before the join below so that the join includes
                            // it. Swapping these steps would report the code without its last
                            // digit.
                            otp4.value = it.last().toString()
                            if(otpComposableType!=4) {
                                otpFocusRef5.requestFocus()
                            }
                            else{
                                // Type 4 ends here. The code is reported once and focus is cleared
                                // from the row. Earlier fields are not checked, so an empty one
                                // shortens the result. For example, "1", "", "3", "4" gives "134".
                                isPinFilled.value = otp1.value+otp2.value+otp3.value+otp4.value
                                onvaluechange.invoke(isPinFilled.value)
                                focusManager.clearFocus()
                            }
                        }
                        else{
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
                                // Delete from field four onward resets isPinFilled but does not
                                // call onvaluechange. The caller keeps the last value it was given
                                // until a later report.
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
            // The fifth field is shown for every type except 4, not just for 5 and 6.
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
                                // Only type 6 goes on to a sixth field.
                                if (otpComposableType == 6) {
                                    otpFocusRef6.requestFocus()
                                } else {
                                    // Any type other than 4 or 6 finishes at field five and
                                    // reports five digits.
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

                // The sixth field exists only for type 6. Its callbacks are the only writers of
                // otp6.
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
                                        // The digit is stored before the six-way join so that the
                                        // reported code includes it.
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
                                        isPinFilled.value = ""
                                        otp6.value = ""
                                        // Delete on the last field clears it and steps back to
                                        // field five.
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
