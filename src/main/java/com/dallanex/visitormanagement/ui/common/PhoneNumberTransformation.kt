/*
 * Formats a run of digits as a phone number for a Compose text field, showing a parenthesised
 * country code and then a 3-3-4 grouped number while the stored text stays raw.
 * PhoneNumberTransformation hands each value to phoneNumFilter, which builds the display string
 * and an OffsetMapping that moves cursor positions past the prefix and dashes in both directions.
 */
package com.dallanex.visitormanagement.ui.common

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PhoneNumberTransformation(
    private val countryCode: String,
) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        return phoneNumFilter(text, countryCode)
    }

}

fun phoneNumFilter(text: AnnotatedString, countryCode: String): TransformedText {
    // Only the first 10 characters are displayed, and anything beyond them is dropped from the
    // formatted text.
    val trimmed = if (text.text.length >= 10) text.text.substring(0..9) else text.text
    var out = ""
    for (i in trimmed.indices) {
        // The prefix is only written before a first character, so empty input displays nothing;
        // with countryCode "+1", "5551234567" becomes "(+1) 555-123-4567".
        if (i == 0) out += "($countryCode) "
        out += trimmed[i]
        if (i == 2) out += "-"
        if (i == 5) out += "-"
    }

    val phoneNumberOffsetTranslator = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            return try {
                when {
                    offset <= 0 -> checkOffset(offset)
                    // Each band shifts by the prefix length, countryCode.length + 3, plus one for
                    // every dash already passed; with "+1", raw offset 3 maps to 9, just after the
                    // first dash.
                    offset <= 2 -> checkOffset(offset + countryCode.length + 3)
                    offset <= 5 -> checkOffset(offset + countryCode.length + 4)
                    offset <= 10 -> checkOffset(offset + countryCode.length + 5)
                    else -> checkOffset(countryCode.length + 15)
                }
            } catch (e: Exception) {
                out.length - 1
            }
        }

        fun checkOffset(newOffset: Int): Int {
            // A shifted offset past the end of the formatted text falls back to 0.
            return if (newOffset > out.length) 0 else newOffset
        }

        override fun transformedToOriginal(offset: Int): Int {
            return when {
                offset <= 0 -> checkToOffset(if (offset < 0) 0 else offset)
                // Reverses the shifts above, and a position inside the prefix clamps to raw offset
                // 0.
                offset <= countryCode.length + 6 -> checkToOffset(
                    if (offset - (countryCode.length + 3) >= 0) offset - (countryCode.length + 3) else 0
                )
                offset <= countryCode.length + 10 -> checkToOffset(offset - (countryCode.length + 4))
                offset <= countryCode.length + 15 -> checkToOffset(offset - (countryCode.length + 5))
                else -> checkToOffset(10)
            }
        }

        fun checkToOffset(newOffset: Int): Int {
            return if (newOffset > out.length) 0 else newOffset
        }
    }

    return TransformedText(AnnotatedString(out), phoneNumberOffsetTranslator)
}
