package com.dallanex.dallanexPresence.common.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.withStyle
import androidx.datastore.preferences.core.PreferencesKeys
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.extensions.alert
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.EnterpriseType
import com.dallanex.dallanexPresence.util.getValue
import kotlinx.coroutines.launch

// This file shows part of a larger set of top-level functions for compose text and alert
// helpers: the colored annotated string, time formatting, the alert popup, the phone number
// filter and the two text composables. It uses the member below, declared elsewhere:
//   @Composable fun getScaledSp(i: Int): TextUnit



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

        // The annotation uses colorString as both tag and item, so the colored span can be found
        // by querying that same string as the tag.
        pushStringAnnotation(
            colorString,
            colorString
        )

        withStyle(style = SpanStyle(color)) {
            append(colorString)
        }

        // Pop ends the annotation at the end of colorString; anything appended after this would
        // fall outside it.
        pop()
    }
}

/**
 * Functionality: Displayed the formatted time in AM and PM format
 */

fun setTime(hr: Int, min: Int): String {
    // Hours 0 to 11 get AM, 12 stays as is with PM, and 13 and up have 12 subtracted with PM. A
    // single-digit hour or minute gets a leading zero: setTime(14, 5) gives "02:05 PM", setTime(0,
    // 7) gives "00:07 AM".
    var hrs = ""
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
        // 12 already has two digits, so only the minute needs padding.
        hrs = if (min.toString().length < 2) {
            hr.toString() + ":0" + min + " PM"
        } else {
            hr.toString() + ":" + min + " PM"

        }
    } else {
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

fun showAlertPopup(
    requireActivity: FragmentActivity,
    positiveButtonClick: () -> Unit
) {
    // The stored value is read inside the activity's lifecycle scope, so the alert appears only
    // after that read and the work is cancelled with the activity.
    requireActivity.lifecycleScope.launch {
        val IrvineCompany = requireActivity.getValue(PreferencesKeys.intKey("CurrentEnterprise"))
        // With no stored enterprise value, the Dallanex type applies and the plain title is used.
        val IrvineCompanyValue = IrvineCompany ?: EnterpriseType.Dallanex.enterpriseValue
        val title = if (IrvineCompanyValue == EnterpriseType.IrvineCompany.enterpriseValue){
            AppUtils.changeDallanexToIrvine(requireActivity.getString(R.string.title))
        }else{
            requireActivity.getString(R.string.title)
        }
        requireActivity.alert {
            setTitle(title)
            setPositiveButton(requireActivity.getString(android.R.string.ok)) { _, _ ->
                positiveButtonClick()
            }
        }
    }

}

fun mobileNumberFilter(text: AnnotatedString, mobileNumberLength: Int): TransformedText {
    val separatedInput = text.text

    val annotatedString = buildAnnotatedString {
        separatedInput.forEachIndexed { i, ch ->
            append(ch)
            // Dashes go after the third and sixth characters, so "5551234567" shows as
            // "555-123-4567" while the field's own text holds no dashes.
            if (i == 2 || i == 5) {
                append("-")
            }
        }
    }

    // Cursor offsets move one place right past the first dash and two past the second, matching
    // the dashes appended above; original offset 4 ("5551") maps to transformed 5 ("555-1").
    val phoneNumberOffsetMap = object : OffsetMapping {
        override fun originalToTransformed(offset: Int): Int {
            return when {
                (offset <= 2) -> offset
                (offset <= 5) -> offset + 1
                (offset <= mobileNumberLength) -> offset + 2
                else -> 12
            }
        }

        override fun transformedToOriginal(offset: Int): Int {
            return when {
                (offset <= 2) -> offset
                (offset <= 5) -> offset - 1
                (offset <= mobileNumberLength) -> offset - 2
                else -> offset - (offset / 5)
            }
        }
    }

    return TransformedText(annotatedString, phoneNumberOffsetMap)

}

@Composable
fun welcometext(welcomekptext1: String) {
    Text(
        text = welcomekptext1,
        color = colorResource(id = R.color.red_dark),
        fontSize = getScaledSp(20),
        fontFamily = FontFamily(
            Font(R.font.avenir_heavy)
        ),

        )

}



@Composable
fun enabletext(enable: String) {
    Text(

        text = enable,
        color = colorResource(id = R.color.black1),
        fontSize = getScaledSp(16),
        fontFamily = FontFamily(
            Font(R.font.avenir_roman)
        ),

        )
}
