/*
 * Visual transformation for the phone field. Text of at most two characters is shown unchanged
 * with identity offsets, and longer text goes to mobileNumberFilter.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import com.dallanex.dallanexPresence.common.ui.mobileNumberFilter

class ValidateUserMobileNumberTransformation(private val maxPhoneNumberLengthState: MutableState<String>): VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        if (text.length > 2) {
            // The maximum length is read on each call, so a country change applies at once. toInt
            // throws if the state holds non-numeric text.
            return mobileNumberFilter(
                text, maxPhoneNumberLengthState.value.toInt()
            )
        } else {
            return TransformedText(text, OffsetMapping.Identity)
        }
    }
}
