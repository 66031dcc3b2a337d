/*
 * Renders a bordered email row made of an icon on white, a 1dp divider and a text field bound to
 * emailId. The border and the divider get their color from the four error pairs and actionEmail.
 * Any error gives red; otherwise actionEmail picks black, and the fallback is grey. The row is a
 * focus target wired to the email focus requester. It reports focus changes to a listener built
 * from the view model and installs tap handling. The text field's Next action is built from the
 * phone number focus requester. Content must run in composition, and each pair's first element
 * must be a Boolean.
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
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.emailTextFeild

/**
 * Content present within the ConstraintLayout block.
 */
internal class ValidateUserContent(
    private val scope: androidx.constraintlayout.compose.ConstraintLayoutScope,
    private val messageErrorApi: kotlin.Pair<*, *>,
    private val registerApiError: kotlin.Pair<*, *>,
    private val messageErrorEmail: kotlin.Pair<*, *>,
    private val registerErrorEmail: kotlin.Pair<*, *>,
    private val actionEmail: kotlin.Boolean,
    private val emailCodeFocusRequester: androidx.compose.ui.focus.FocusRequester,
    private val viewModel: com.dallanex.dallanexPresence.features.register.view.fragment.validateuser.viewmodel.ValidateUserViewModel,
    private val emailId: androidx.compose.runtime.MutableState<String>,
    private val phNumberFocusRequester: androidx.compose.ui.focus.FocusRequester
) {
    /**
     * Renders the bordered email row inside the ConstraintLayout scope.
     */
    @Composable
    fun Content() {
        // Uses the stored ConstraintLayoutScope as receiver, so the row is emitted inside the
        // caller's ConstraintLayout.
        with(scope) {

            // Modifier order matters here. Padding precedes the border, so the 5dp rounded border
            // sits 16dp inside the horizontal edges and is drawn over the background that follows
            // it. The border color checks errors before actionEmail: with messageErrorEmail.first
            // true and actionEmail true, the result is red, not black. A pair whose first is not a
            // Boolean makes the cast throw. focusRequester and onFocusChanged come before
            // focusTarget, so both attach to that target. pointerInput is keyed on Unit, so its
            // gesture handler is kept across recompositions instead of restarting.
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .height(50.dp)
                    .padding(horizontal = 16.dp)
                    .border(
                        1.dp,
                        color = if ((messageErrorApi.first as Boolean) || (registerApiError.first as Boolean) || (messageErrorEmail.first as Boolean) || (registerErrorEmail.first as Boolean)) colorResource(
                            id = R.color.red
                        ) else if (actionEmail) colorResource(
                            id = com.dallanex.kastlesdk.R.color.black
                        ) else colorResource(id = R.color.grey),
                        shape = androidx.compose.foundation.shape.RoundedCornerShape(5.dp)
                    )
                    .focusRequester(emailCodeFocusRequester)
                    .onFocusChanged(ValidateUserEmailFocusListener(viewModel))
                    .focusTarget()
                    .pointerInput(
                        Unit,
                        ValidateUserEmailTapGestures(emailCodeFocusRequester)
                    )
                    .background(color = androidx.compose.ui.res.colorResource(id = R.color._grey)),
                verticalAlignment = androidx.compose.ui.Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // run only groups the children and its result is unused; they lay out in the outer
                // row's order: icon, divider, text field.
                run {
                    // White inner row for the icon; because contentDescription is null,
                    // accessibility services treat the icon as decorative.
                    Row(
                        modifier = Modifier
                            .background(color = androidx.compose.ui.res.colorResource(id = com.dallanex.kastlesdk.R.color.white)),
                        verticalAlignment = androidx.compose.ui.Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        //  Email icon
                        androidx.compose.foundation.Image(
                            painter = painterResource(id = R.drawable.ic_email),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(15.dp)
                                .fillMaxHeight()
                                .align(androidx.compose.ui.Alignment.CenterVertically)
                                .background((androidx.compose.ui.res.colorResource(id = com.dallanex.kastlesdk.R.color.white)))
                        )
                    }
                    // A 1dp vertical divider whose color repeats the border's rule exactly, so any
                    // change to that condition must be made in both places to keep them matching.
                    Box(
                        modifier = Modifier
                            .width(1.dp)
                            .fillMaxHeight()
                            .background(
                                if ((messageErrorApi.first as Boolean) || (registerApiError.first as Boolean) || (messageErrorEmail.first as Boolean) || (registerErrorEmail.first as Boolean))
                                    androidx.compose.ui.res.colorResource(id = R.color.red)
                                else if (actionEmail) androidx.compose.ui.res.colorResource(id = com.dallanex.kastlesdk.R.color.black)
                                else androidx.compose.ui.res.colorResource(id = R.color.grey)
                            )
                    )

                    // Edits are written into emailId. The same emailCodeFocusRequester is attached
                    // here as on the outer row, and the Next keyboard action is built from
                    // phNumberFocusRequester.
                    emailTextFeild(
                        modifier = Modifier
                            .focusRequester(emailCodeFocusRequester),
                        valueState = emailId,
                        placeholder = stringResource(R.string.email_id),
                        onAction = KeyboardActions(
                            onNext = ValidateUserPhoneNextAction(phNumberFocusRequester)
                        )
                    )
                }
            }
        }
    }
}
