/*
 * Reusable Compose pieces for entering and showing text. CustomTextField and
 * CustomMultiLineTextField wrap an outlined field and a basic field. Each writes its label into
 * the shared TextFieldState and tracks focus, so a hint shows only while the field is unfocused
 * and empty. When a field gains focus, it launches a scroll helper with the optional ScrollState
 * and that state. Labels and hints are drawn through CustomText, CustomTextHint and
 * CustomSpanningWithAnnotatedText, which replace child semantics with one description built by
 * accessibilityText. CustomSpanningText styles and annotates substrings so a tap reports which
 * substring was hit, and AnnotatedStringCustom builds the label-plus-marker strings used by
 * CustomTextField.
 */
package com.dallanex.visitormanagement.ui.common.commonview

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dallanex.visitormanagement.R
import com.dallanex.visitormanagement.ui.common.PhoneNumberTransformation
import com.dallanex.visitormanagement.ui.common.commonview.ccd.getLibCountries
import com.dallanex.visitormanagement.ui.common.textfiledstate.TextFieldState
import com.dallanex.visitormanagement.ui.common.theam.BORDER_COLOR
import com.dallanex.visitormanagement.ui.common.theam.SPINNER_COLOR
import com.dallanex.visitormanagement.ui.common.theam.SP_14
import com.dallanex.visitormanagement.ui.common.theam.avenirFontFamily
import com.dallanex.visitormanagement.ui.common.theam.hint
import com.dallanex.visitormanagement.ui.repository.network.api.response.countryCodePicker.CountriesList
import com.dallanex.visitormanagement.ui.utility.ScreenView
import com.dallanex.visitormanagement.ui.utility.accessibilityText
import com.dallanex.visitormanagement.ui.utility.getCountryList
import com.dallanex.visitormanagement.ui.utility.VisitorManagementLogs

import java.util.Locale

import kotlinx.coroutines.launch

/** Custom multi line text field */
@Composable
fun CustomMultiLineTextField(
    modifier: Modifier = Modifier, scrollState: ScrollState? = null,
    state: TextFieldState, changeModifier: Boolean = false, value: String = "",
    errorValue: Boolean = false, onValueChange: (String) -> Unit,
    labelText: String? = "", singleLine: Boolean = true, keyboardOptions: KeyboardOptions = KeyboardOptions.Default, onImeAction: () -> Unit = {},
    imeAction: ImeAction = ImeAction.Done, topPadding: Dp = dimensionResource(id = R.dimen.space_5dp), trailingIconView: Painter = painterResource(
        id = com.google.android.material.R.drawable.ic_clock_black_24dp
    )
) {
    // Assigned on every recomposition, so the shared state always holds the current label,
    // including null when no label is passed.
    state.label = labelText
    // onFocusChanged is not a suspending callback, so the scroll is launched in this
    // composition-bound scope, which is cancelled when the field leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    Column(
        Modifier.padding(top = topPadding), Arrangement.Top, Alignment.Start
    ) {
        // When changeModifier is false, the field fills the space it is given; inside the Row
        // below, that space is bounded by the fixed 80dp height and the weight.
        val changedModifier = if (changeModifier) modifier else Modifier.fillMaxSize()
        // This is plain remember, not rememberSaveable, so focus starts as false again after a
        // configuration change, and the hint may briefly reappear.
        var focusState by remember { mutableStateOf(false) }
        // A null label draws nothing, but the default empty string still composes an empty
        // CustomText with its padding. The label's own semantics are cleared because the field
        // below carries the label in its content description.
        labelText?.let {
            CustomText(
                Modifier
                    .clearAndSetSemantics { }
                    .padding(
                        start = dimensionResource(id = R.dimen.space_16dp),
                        bottom = dimensionResource(id = R.dimen.space_4dp)
                    ), text = it, style = MaterialTheme.typography.body1.copy(textAlign = TextAlign.Start)
            )
        }
        Column(Modifier, Arrangement.Top, Alignment.Start) {
            // The caller's modifier is used here for the bordered Row. When changeModifier is
            // true, the same modifier is also applied to the inner field.
            Row(
                modifier = modifier
                    .border(
                        BorderStroke(
                            width = dimensionResource(R.dimen.border_stroke),
                            color = BORDER_COLOR,
                        ), shape = RoundedCornerShape(5.dp)
                    )
                    .background(color = MaterialTheme.colors.surface),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                val textStyle =
                    MaterialTheme.typography.h3.copy(color = MaterialTheme.colors.secondary, fontSize = SP_14)
                // Only Next and Done are routed to onImeAction. Any other action, such as Search
                // or Go, gets empty KeyboardActions, so onImeAction never runs for it.
                val keyBoardAction = when (imeAction) {
                    ImeAction.Next -> KeyboardActions(onNext = { onImeAction() })
                    ImeAction.Done -> KeyboardActions(onDone = { onImeAction() })
                    else -> KeyboardActions()
                }
                // weight(1f) gives the field all the Row width left over after the 15dp icon.
                // maxLines 3 caps the visible lines, while the singleLine parameter only affects
                // the hint.
                BasicTextField(
                    value = value, onValueChange = onValueChange,
                    modifier = changedModifier
                        .height(80.dp)
                        .weight(1f)
                        .padding(1.dp)
                        .background(color = MaterialTheme.colors.surface)
                        .onFocusChanged {
                            // Both gaining and losing focus update the flag, but only gaining
                            // focus triggers a scroll.
                            focusState = it.isFocused
                            if (it.isFocused) coroutineScope.launch {
                                scrollMultiLineTextField(scrollState, state)
                            }
                        }
                        .semantics {
                            // With a null label, the field is announced with an empty description.
                            contentDescription = labelText?.accessibilityText(
                                ScreenView.TEXT_FIELD
                            ) ?: ""
                        }, textStyle = textStyle,
                    keyboardOptions = keyboardOptions.copy(imeAction = imeAction),
                    keyboardActions = keyBoardAction, maxLines = 3,
                    visualTransformation = VisualTransformation.None
                ) { innerTextField ->
                    Row(
                        modifier = Modifier.background(color = MaterialTheme.colors.surface),
                        verticalAlignment = Alignment.Top
                    ) {
                        // isBlank also treats whitespace-only text as empty. For example, a value
                        // of "  " still shows the hint beside the spaces once focus is lost.
                        if (focusState.not() && value.isBlank()) {
                            CustomTextHint(
                                value = stringResource(R.string.type_here),
                                style = MaterialTheme.typography.body2
                                    .copy(color = SPINNER_COLOR, fontSize = 14.sp, fontWeight = FontWeight.Light),
                                singleLine = singleLine
                            )
                        }
                        // The inner field is composed after the hint in the same Row, so the hint
                        // sits to its left rather than underneath it.
                        innerTextField()
                    }
                }
                // The icon is decorative (null description) and bottom-aligned, so it stays at the
                // lower edge of the 80dp field.
                Icon(
                    painter = trailingIconView,
                    contentDescription = null,
                    modifier = Modifier
                        .size(15.dp)
                        .align(Alignment.Bottom)
                        .background(color = MaterialTheme.colors.surface)
                )
            }
        }
        AnimatedVisibility(visible = errorValue) {
        }
    }
}

/**
 * Single-line outlined field that can mask a password, format a phone number against the selected
 * country code, or show a country picker as its leading icon. Start and end padding default to
 * whatever topPadding is.
 */
@Composable
fun CustomTextField(
    modifier: Modifier = Modifier, scrollState: ScrollState? = null,
    state: TextFieldState, changeModifier: Boolean = false, value: String = "",
    errorValue: Boolean = false, onValueChange: (String) -> Unit,
    labelText: String? = "", isPasswordField: Boolean = false,
    singleLine: Boolean = true, keyboardOptions: KeyboardOptions = KeyboardOptions.Default, onImeAction: () -> Unit = {},
    imeAction: ImeAction = ImeAction.Next,
    topPadding: Dp = dimensionResource(R.dimen.space_16dp), startPadding: Dp = topPadding, endPadding: Dp = topPadding,
    isPhoneNumber: Boolean = false,
    showTrailingIcon: Boolean = false,
    showLeadingIcon: Boolean = false,
    isCountryCode: Boolean = false,
    defaultLanguage: String = "us",
    defaultCountryCode: String = "+1",
    textStyle: TextStyle = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.Medium, fontFamily = avenirFontFamily, letterSpacing = 0.sp),
    trailingIconView: Painter = painterResource(id = com.google.android.material.R.drawable.ic_clock_black_24dp),
    onCountryPicked: (String, Int) -> Unit = { code, id -> }
) {
   state.label = labelText
    val coroutineScope = rememberCoroutineScope()
    // The three picker values use rememberSaveable, so they survive configuration changes. They
    // are seeded from the defaults only on first composition, and later changes to defaultLanguage
    // or defaultCountryCode are ignored.
    val defaultLang = rememberSaveable { mutableStateOf(defaultLanguage) }
    val countryCode = rememberSaveable { mutableStateOf(defaultCountryCode) }
    val countryId = rememberSaveable { mutableStateOf(0) }
    // The country list is fetched from the context on every recomposition and is passed to the
    // picker's handler.
    val countryList: List<CountriesList> = LocalContext.current.getCountryList()
    // Starts false, so password fields open masked.
    val passwordVisible = remember { mutableStateOf(false) }

    Column(
        Modifier.padding(start = startPadding, top = topPadding, end = endPadding),
        Arrangement.Top, Alignment.Start
    ) {
        val changedModifier = if (changeModifier) modifier else Modifier.fillMaxSize()
        val focusState = remember { mutableStateOf(false) }

        // The label is drawn as the label text, one space, then the mandatory marker in the error
        // colour. Phone fields use the mandatorya string instead of mandatory.
        labelText?.let {
            CustomSpanningWithAnnotatedText(
                modifier
                    .clearAndSetSemantics { }
                    .fillMaxSize()
                    .padding(start = dimensionResource(id = R.dimen.space_4dp)),
                value = AnnotatedStringCustom(
                    if (isPhoneNumber) stringResource(id = R.string.mandatorya) else stringResource(id = R.string.mandatory),
                    "$it ",
                    MaterialTheme.colors.error
                ),
                style = MaterialTheme.typography.h6
                    .copy(fontSize = 15.sp, fontWeight = FontWeight.Medium, textAlign = TextAlign.Start)
            )
        }

        // Password handling takes precedence over phone handling. A field flagged as both is
        // masked and gets no phone formatting.
        val theAppBarVisualTransformation = if (isPasswordField) {
            // when password is visible the symbol is hidden, vice versa
            if (passwordVisible.value) {
                VisualTransformation.None // hide the symbol
            } else {
                PasswordVisualTransformation()
            }
        } else  if(isPhoneNumber) {
            // Formatting reads the saved country code, so choosing a different country reformats
            // the number that is already typed.
            PhoneNumberTransformation(countryCode.value)
        } else VisualTransformation.None
        val optionsIcon = if (isPasswordField) {
            // This is an equality check against a fresh KeyboardOptions. It matches only if the
            // caller passed NumberPassword with every other option at its default, for example no
            // imeAction. Any other options fall through to Password, and for password fields the
            // caller's other options are replaced.
            if (keyboardOptions == KeyboardOptions(keyboardType = KeyboardType.NumberPassword)) {
                KeyboardOptions(keyboardType = KeyboardType.NumberPassword, imeAction = imeAction)
            } else {
                KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = imeAction)
            }
        } else {
            keyboardOptions.copy(imeAction = imeAction)
        }
        // Same routing as in the multi-line field: only Next and Done reach onImeAction.
        val keyBoardAction = when (imeAction) {
            ImeAction.Next -> KeyboardActions(onNext = { onImeAction() })
            ImeAction.Done -> KeyboardActions(onDone = { onImeAction() })
            else -> KeyboardActions()
        }

        // The fixed 67dp height applies whether or not the caller's modifier is used.
        val theModifier = changedModifier
            .height(67.dp)
            .background(MaterialTheme.colors.background)
            .onFocusChanged {
                focusState.value = it.isFocused
                if (it.isFocused) coroutineScope.launch {
                    scrollCustomTextField(scrollState, state)
                }
            }.semantics {
                contentDescription = labelText?.accessibilityText(
                    ScreenView.TEXT_FIELD
                ) ?: ""
            }

        // The label slot is used for the hint, not a floating label. It appears only while the
        // field is unfocused and blank. For example, the label "First Name" yields the
        // please_enter string, a space, and "first name". Locale.ROOT keeps the lowercasing
        // independent of the device language.
        val theEntity: @Composable (() -> Unit)? = when {
            labelText == null -> {
                null
            }

            else -> {
                {
                    if (focusState.value.not() && value.isBlank()) {
                        CustomTextHint(
                            value = stringResource(id = R.string.please_enter) + " " + labelText.lowercase(
                                Locale.ROOT
                            ),
                            style = hint
                                .copy(color = SPINNER_COLOR, fontWeight = FontWeight.Medium),
                            singleLine = singleLine
                        )
                    }
                }
            }
        }

        val theEntityPattern =
            RoundedCornerShape(5.dp)
        // All three border colours are the same, so focus and error state never change the border
        // colour.
        val theTextFieldColor = TextFieldDefaults.outlinedTextFieldColors(
            backgroundColor = MaterialTheme.colors.surface,
            focusedBorderColor = BORDER_COLOR,
            unfocusedBorderColor = BORDER_COLOR,
            errorBorderColor = BORDER_COLOR,
        )

        // With showLeadingIcon but not isCountryCode, the leading slot reuses trailingIconView, so
        // both slots can show the same painter.
        val leadingIcon: @Composable (() -> Unit)? = if (showLeadingIcon) {
            {
                if (isCountryCode) {
                    Row(modifier = Modifier.background(MaterialTheme.colors.surface),) {
                        // The first library country whose countryCode equals the saved language is
                        // selected. Otherwise the entry named "United States" is used, and single
                        // throws if there is not exactly one such entry.
                        MaterialCodePickerDialog().MaterialCodeDialog(selectedCountry = getLibCountries().firstOrNull { it.countryCode == defaultLang.value }
                            ?: getLibCountries().single { it.cNames == "United States" },
                            isShowCountryCode = false,
                            isEnabled = true,
                            backgroundColor = MaterialTheme.colors.surface,
                            dropRightImage = MaterialTheme.colors.surface,
                            countryIndexList = 30,
                            countryPickHandler = CountryPickedAction(countryList, onCountryPicked, countryId, countryCode, defaultLang),
                            contentColor = MaterialTheme.colors.surface,
                            showFlag = true,
                            showCountryCode = true,
                            textStyle = MaterialTheme.typography.h3,
                            padding = 16.dp,
                            shape = RoundedCornerShape(5.dp),
                            iconSize = 8.dp,
                            cardColor = MaterialTheme.colors.secondaryVariant,
                            searchBackgroundColor = MaterialTheme.colors.background,
                            countryNameTextStyle = MaterialTheme.typography.h3
                        )
                    }
                } else {
                  Icon(
                        painter = trailingIconView,
                        contentDescription = null,
                        modifier = Modifier
                            .wrapContentWidth()
                            .align(Alignment.CenterHorizontally))
                }
            }
        } else null

        val trailingIcon: @Composable (() -> Unit)? = if (showTrailingIcon) {
            {
                Icon(
                    painter = trailingIconView,
                    contentDescription = null,
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.CenterHorizontally))
            }
        } else null

        // maxLines is fixed at 1 whatever singleLine is.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = theModifier,
            textStyle = textStyle,
            label = theEntity,
            shape = theEntityPattern,
            colors = theTextFieldColor,
            isError = errorValue,
            singleLine = singleLine,
            maxLines = 1,
            keyboardOptions = optionsIcon,
            keyboardActions = keyBoardAction,
            visualTransformation = theAppBarVisualTransformation,
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon
        )

        AnimatedVisibility(visible = errorValue) {
        }
    }
}

/**
 * Draws an AnnotatedString with ellipsis overflow and one merged accessibility description.
 */
@Composable
fun CustomSpanningWithAnnotatedText(
    modifier: Modifier = Modifier, startPadding: Dp = 0.dp,
    topPadding: Dp = 0.dp, endPadding: Dp = 0.dp, bottomPadding: Dp = 0.dp, allPadding: Dp = 0.dp,
    value: AnnotatedString, style: TextStyle = LocalTextStyle.current, fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null, fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null, textDecoration: TextDecoration? = TextDecoration.None,
    color: Color = MaterialTheme.colors.secondary, singleLine: Boolean = false,
    screenView: ScreenView = ScreenView.TEXTVIEW, inlineContentMap: Map<String, InlineTextContent> = mapOf()
) {
    // singleLine allows one line; otherwise the line count is unlimited.
    val totalLine = if (singleLine) 1 else Int.MAX_VALUE
    // A non-zero allPadding overrides all four side paddings. For example, allPadding 8dp with
    // startPadding 4dp gives 8dp on every side.
    val theModifier = if (allPadding == 0.dp) {
        modifier.padding(
            start = startPadding,
            top = topPadding,
            end = endPadding,
            bottom = bottomPadding
        )
    } else {
        modifier.padding(allPadding)
    }.clearAndSetSemantics {
        contentDescription = value.toString().accessibilityText(screenView)
    }
    Text(
        modifier = theModifier,
        text = value,
        style = style,
        color = color,
        fontSize = fontSize,
        fontStyle = fontStyle,
        fontWeight = fontWeight,
        fontFamily = fontFamily,
        textDecoration = textDecoration,
        overflow = TextOverflow.Ellipsis,
        maxLines = totalLine,
        inlineContent = inlineContentMap
    )
}

/**
 * If limitTexts is true the text is limited to maxLine lines; singleLine takes precedence over it.*/
@Composable
fun CustomText(
    modifier: Modifier = Modifier,
    startPadding: Dp = 0.dp, topPadding: Dp = 0.dp, endPadding: Dp = 0.dp,
    bottomPadding: Dp = 0.dp, allPadding: Dp = 0.dp, text: String,
    style: TextStyle = LocalTextStyle.current,
    textDecoration: TextDecoration? = TextDecoration.None, color: Color = Color.Unspecified,
    singleLine: Boolean = false, screenView: ScreenView = ScreenView.TEXTVIEW, semanticText: String? = null,
    limitTexts: Boolean = false, maxLine: Int = 0
) {
    // Color.Unspecified keeps the style's own colour; any other colour overrides it.
    val theStyle = if (color == Color.Unspecified) style else style.copy(color = color)
    // singleLine wins over limitTexts. When limitTexts is used, maxLine must be at least 1,
    // because Text rejects a maximum of 0 lines, which is the default here.
    val totalLine = if (singleLine) {
      1
    } else {
        if (limitTexts) maxLine else kotlin.Int.MAX_VALUE
    }
    val theModifier: Modifier = if (allPadding == 0.dp) {
        modifier.padding(
            start = startPadding,
            top = topPadding,
            end = endPadding,
            bottom = bottomPadding
        )
    } else {
        modifier.padding(allPadding)
    }.clearAndSetSemantics {
        // If semanticText is null or blank, the description is built from the text. Otherwise,
        // semanticText is used exactly as given, without passing through accessibilityText.
        contentDescription = semanticText?.ifBlank { text.accessibilityText(screenView) }
            ?: text.accessibilityText(screenView)
    }
    Text(
        modifier = theModifier,
        text = text,
        style = theStyle,
        textDecoration = textDecoration,
        maxLines = totalLine,
        overflow = TextOverflow.Ellipsis,
    )
}

@Composable
fun CustomTextHint(
    modifier: Modifier = Modifier, value : String?= "",
    style: TextStyle = MaterialTheme.typography.body2,
    singleLine: Boolean = false
) {
    // The hint's semantics are cleared so screen readers skip it. Light weight and Start alignment
    // always override the passed style, and a null value draws an empty string.
    CustomText(
        modifier = modifier
            .clearAndSetSemantics { }
            .fillMaxWidth()
            .padding(0.dp),
        text = value?: "", style = style.copy(
            fontWeight = FontWeight.Light,
            textAlign = TextAlign.Start,
        ), singleLine = singleLine
    )
}

@Composable
fun CustomSpanningText(
    modifier: Modifier = Modifier, textAlign : TextAlign = TextAlign.Center,
    startPadding: Dp = 0.dp, topPadding: Dp = 0.dp, endPadding: Dp = 0.dp, bottomPadding: Dp = 0.dp,
    value: String, color: Color = MaterialTheme.colors.secondary,
    spanningStrings: Array<String>, fontSize: TextUnit = dimensionResource(id = R.dimen.font_size_medium).value.sp,
    textDecoration: TextDecoration? = TextDecoration.None, fontWeight: FontWeight? = FontWeight.Normal,
    spanFontWeight: FontWeight? = FontWeight.Bold, spanClick: ((String) -> Unit)? = null,
) {
    // Each pass rebuilds the string, appending the previous result, so styles and annotations from
    // earlier spans are kept.
    var mValue = value
    var stringBuilder : AnnotatedString = buildAnnotatedString {
        append(mValue)
    }
    /* FIND THE SUBSTRING IN STRING AND APPEND INTO ANNOTATED STRING AND APPLY ON CLICK ALSO*/
    for (spanningString in spanningStrings) {
        // indexOf finds only the first occurrence, and a substring that is missing gives -1 and is
        // skipped. For example, with value "Terms and Terms" and span "Terms", only offsets 0 to 5
        // are bolded and clickable.
        val startValue = mValue.indexOf(spanningString)
        val endValue = startValue+spanningString.length
        // Logs each lookup with an empty tag.
        VisitorManagementLogs.i("", "start - $startValue  value - $value spanningStrings- $spanningString")
        stringBuilder = buildAnnotatedString {
            append(stringBuilder)
            /* USE OF addStringAnnotation */
            if (startValue >= 0) {
                // The substring is both the annotation tag and the item, so the click handler
                // receives the substring itself.
                addStringAnnotation(spanningString, spanningString, startValue, endValue)
            }
            if (startValue >= 0) {
                addStyle(SpanStyle(fontWeight = spanFontWeight, textDecoration = textDecoration), startValue, endValue)
            }
        }
    }
    // This base style applies to the whole text, and spanFontWeight overrides its weight only
    // inside the matched spans.
    val theStyle = MaterialTheme.typography.subtitle2
        .copy(color = color, fontSize = fontSize, fontWeight = fontWeight, textAlign = textAlign)
    ClickableText(
        modifier = modifier.padding(
            top = topPadding,
            bottom = bottomPadding,
            start = startPadding,
            end = endPadding
        ).clearAndSetSemantics {
            contentDescription = stringBuilder.toString().accessibilityText(ScreenView.TEXTVIEW)
        },
        text = stringBuilder,
        style = theStyle
    ) { offSets ->
       val isFound =  stringBuilder.getStringAnnotations(offSets, offSets)
        // Taps outside every span do nothing, and a null spanClick ignores span taps as well. When
        // spans overlap, the first annotation returned is used.
        if (isFound.isNotEmpty()) {
            spanClick?.invoke(isFound[0].item)
        }
    }
}

/* Builds [text] followed by [colorString] drawn in [color] and annotated with its own value */
@Composable
fun AnnotatedStringCustom(
    colorString: String, text: String = "",
    color: Color = MaterialTheme.colors.error
): AnnotatedString {
    // The leading text is always drawn in the secondary colour, and only colorString takes the
    // given colour.
    return buildAnnotatedString {
        withStyle(SpanStyle(color = MaterialTheme.colors.secondary)) {
            append(text)
        }
        // colorString is both tag and item. The pop closes the annotation so it covers only
        // colorString, not anything appended later.
        pushStringAnnotation(colorString, colorString)
        withStyle(SpanStyle(color = color)) {
            append(colorString)
        }
        pop()
    }
}

/** Custom heading text for the app bar */
@Composable
fun VisitorManagementAppBarText(
    modifier: Modifier = Modifier, headingString: String
) {
    // The whole heading is its own spanning string, so the entire text takes the Bold span weight
    // over the Light base weight. No spanClick is given, so taps do nothing.
    val defaultPadding = dimensionResource(id = R.dimen.space_8dp)
    CustomSpanningText(
        modifier = modifier.wrapContentWidth(), startPadding = 0.dp,
        topPadding = defaultPadding, endPadding = 0.dp, bottomPadding = defaultPadding,
        value = headingString, spanningStrings = arrayOf(headingString),
        fontSize = dimensionResource(id = R.dimen.space_large).value.sp, spanFontWeight = FontWeight.Bold,
        fontWeight = FontWeight.Light
    )
}
