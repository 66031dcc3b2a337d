/*
 * Formats the phone field's display through mobileNumberFilter, capped at the selected country's
 * maximum length, and shows short input exactly as typed.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

import com.dallanex.dallanexPresence.common.ui.mobileNumberFilter

internal class PhoneNumberVisualTransformation(
    private val maxPhoneNumberLengthState: MutableState<String>,
) : VisualTransformation {
    override fun filter(text: AnnotatedString): TransformedText {
        // Formatting starts only once more than two characters are entered.
        return if (text.length > 2) {
            // The limit is read on every call, so a newly picked country applies at once. toInt()
            // throws if the stored text is not a number.
            mobileNumberFilter(text, maxPhoneNumberLengthState.value.toInt())
        } else {
            // Nothing is inserted here, so cursor offsets map one to one.
            TransformedText(text, OffsetMapping.Identity)
        }
    }
}
