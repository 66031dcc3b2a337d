/*
 * Draws one bordered row inside a ConstraintLayout scope: a country code picker, a vertical
 * divider, the selected dial code and the phone number field. Four error pairs and actionPhone
 * pick one line color shared by the border and the divider. Picking a country goes through
 * ValidateUserCountrySelected, which gets phNumber plus the country, length and id states. The
 * dial code text and the number field read countryCodeState and maxPhoneNumberLengthState, so
 * writes to those states show on the next recomposition. The outer row and the text field share
 * phNumberFocusRequester, and the row's focus changes go to ValidateUserPhoneFocusListener with
 * the view model.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.common.ui.phoneTextFeildWithCountryCode
import com.dallanex.dallanexPresence.features.register.view.fragment.validateuser.viewmodel.ValidateUserViewModel
import com.dallanex.dallanexPresence.util.TogiCodePickerDialog
import java.util.Locale

// Content of the constraint layout holding the country code picker and the phone number field
class ValidateUserComposeUIKt4(
    private val scope: ConstraintLayoutScope,
    private val messageErrorApi: Pair<Boolean, String>,
    private val registerApiError: Pair<Boolean, String>,
    private val messageErrorMobile: Pair<Boolean, String>,
    private val registerErrorMobile: Pair<Boolean, String>,
    private val actionPhone: Boolean,
    private val phNumberFocusRequester: FocusRequester,
    private val viewModel: ValidateUserViewModel,
    private val phNumber: MutableState<String>,
    private val keyboardController: SoftwareKeyboardController?,
    private val countryCodeState: MutableState<String>,
    private val defaultLangState: MutableState<String>,
    private val minPhoneNumberLengthState: MutableState<String>,
    private val maxPhoneNumberLengthState: MutableState<String>,
    private val countryIdState: MutableState<Int>
) {

    /**
     * The operator lets a caller compose this content as instance(). It must run inside a
     * composition, since it calls colorResource, remember and stringResource, and each run
     * re-reads the error flags and states.
     */
    @Composable
    operator fun invoke() {
        // Opens the ConstraintLayoutScope as receiver; no constrainAs is applied to the row here.
        with(scope) {
            // Border and divider turn red on any error, black while the phone field is active,
            // grey otherwise.
            val lineColor = if (messageErrorApi.first || registerApiError.first || messageErrorMobile.first || registerErrorMobile.first) {
                // Any error wins over actionPhone: with actionPhone true and
                // registerErrorMobile.first true, the color is still red.
                colorResource(R.color.red)
            } else if (actionPhone) {
                colorResource(com.dallanex.kastlesdk.R.color.black)
            } else {
                colorResource(R.color.grey)
            }
            // Padding comes before border, so the border sits 16dp in from each side and the
            // background is drawn beneath it in that same area. focusTarget makes this row itself
            // focusable, and pointerInput keyed on Unit keeps the same gesture handler across
            // recompositions.
            Row(
                modifier = Modifier.height(IntrinsicSize.Min).height(48.dp).padding(horizontal = 16.dp)
                    .border(1.dp, lineColor, RoundedCornerShape(5.dp))
                    .focusRequester(phNumberFocusRequester)
                    .onFocusChanged(ValidateUserPhoneFocusListener(viewModel))
                    .focusTarget()
                    .pointerInput(Unit, ValidateUserPhoneTapGestures(phNumberFocusRequester))
                    .background(colorResource(R.color._grey)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // Picks the first country whose lowercased code equals defaultLangState.value;
                    // with no match, the first entry. With an empty list, get(0) throws.
                    val countryData = viewModel.getInitialCountry().firstOrNull {
                        // Only the country side is lowercased, so a code "AB" matches a
                        // defaultLangState of "ab" but not "AB". A null countryCode reached before
                        // a match throws through !!. With no match, getInitialCountry is called a
                        // second time.
                        it.countryCode!!.lowercase(Locale.ROOT) == defaultLangState.value
                    } ?: viewModel.getInitialCountry()[0]
                    // The keys are the MutableState objects, not their values, so the callback
                    // survives value changes and is rebuilt only when a different state instance
                    // is passed in.
                    val onCountryPicked = remember(
                        countryCodeState, defaultLangState, minPhoneNumberLengthState,
                        maxPhoneNumberLengthState, countryIdState, phNumber
                    ) {
                        ValidateUserCountrySelected(
                            phNumber, countryCodeState, defaultLangState,
                            minPhoneNumberLengthState, maxPhoneNumberLengthState, countryIdState
                        )
                    }
                    // A new TogiCodePickerDialog is constructed on every recomposition, and the
                    // default country is recomputed each time from defaultLangState.
                    TogiCodePickerDialog().TogiCodeDialog(
                        defaultSelectedCountry = countryData,
                        pickedCountry = onCountryPicked,
                        dialogAppBarColor = Color.Black,
                        dialogAppBarTextColor = Color.White
                    )
                }
                // Vertical divider between the country code and the number
                Box(modifier = Modifier.width(1.dp).fillMaxHeight().background(lineColor))
                // Reads countryCodeState.value, so this text follows whatever the pick callback
                // writes; it centers itself vertically although the row aligns to Top.
                Text(
                    countryCodeState.value,
                    modifier = Modifier.padding(start = 10.dp).align(Alignment.CenterVertically),
                    fontFamily = FontFamily(Font(R.font.avenir_medium)),
                    textAlign = TextAlign.Start,
                    style = TextStyle(color = highEmphasis, fontSize = getScaledSp(16))
                )
                // The max length must hold a decimal integer by now; otherwise this throws.
                val keyboardAction = remember(keyboardController) { ValidateUserHideKeyboardAction(keyboardController) }
                // The max length is parsed again on every recomposition, while the transformation
                // receives the state object itself and reads its value when it runs. The field
                // attaches the same focus requester as the outer row.
                phoneTextFeildWithCountryCode(
                    phNumber,
                    Integer.parseInt(maxPhoneNumberLengthState.value),
                    stringResource(R.string.mobile_number),
                    KeyboardActions(onDone = keyboardAction),
                    ValidateUserMobileNumberTransformation(maxPhoneNumberLengthState),
                    Modifier.focusRequester(phNumberFocusRequester)
                )
            }
        }
    }
}
