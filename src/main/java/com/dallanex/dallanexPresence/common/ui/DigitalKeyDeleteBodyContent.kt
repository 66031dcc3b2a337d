/*
 * Renders the body of a delete confirmation dialog as four stacked texts: a title, a description,
 * the stored e-mail with its permission text, and the formatted mobile number with its phone
 * permission text. The class is itself a composable function value, so an instance can be passed
 * where a no-argument composable slot is expected and is drawn by calling it. The constructor
 * strings are fixed, while mobileNumber is read again on each composition.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R
import com.dallanex.kastlesdk.storage.preference.KSAppPreference

/**
 * DigitalKeyDeleteBodyContent
 * Body of the digital key delete dialog: the title, the description and the
 * e-mail and phone permission lines.
 *
 * @property title
 * @property descriptionText
 * @property mobileNumber
 */
class DigitalKeyDeleteBodyContent(
    private val title: String,
    private val descriptionText: String,
    private val permissionText: String,
    private val permissionTextPhone: String,
    val mobileNumber: MutableState<String>

) : @Composable () -> Unit
{
    // Emits the texts in a fixed top-to-bottom order; because mobileNumber.value is read here,
    // Compose recomposes this body whenever that state changes, so the phone line always shows the
    // current value.
    @Composable
    override fun invoke() {

        // The title uses the heavy font file at 16 scaled sp, while every other line uses 14.
        Text(
            text = title,
            modifier = Modifier.padding(8.dp),
            style = TextStyle(
                color = highEmphasis,
                fontSize = getScaledSp(16),
                fontWeight = FontWeight.Normal,
                fontFamily = FontFamily(Font(R.font.avenir_heavy))
            )
        )
        // The description goes in the second part, with an empty first part and a trailing space
        // appended; its two colors are passed in the opposite order to the two permission lines
        // below.
        Text(
            text = AnnotatedStringNoComposable("", descriptionText+ " ",
                colorResource(id = R.color.darkgrey),
                highEmphasis),
            modifier = Modifier.padding(
                start = 8.dp,
                top = 4.dp,
                end = 8.dp,
                bottom = 8.dp,
            ),
            style = TextStyle(
                fontSize = getScaledSp(14),
                fontWeight = FontWeight.Light,
                fontFamily = FontFamily(Font(R.font.avenir_medium))

            )
        )

        // The e-mail is read from the stored app preference each time this composes, not from the
        // constructor, and is paired with permissionText plus a trailing space.
        Text(
            text = AnnotatedStringNoComposable(KSAppPreference.getEmailId().toString(),
                permissionText + " ",
                highEmphasis,
                colorResource(id = R.color.darkgrey)),
            modifier = Modifier.padding(
                start = 8.dp,
                top = 10.dp,
                end = 8.dp,
                bottom = 4.dp
            ),
            style = TextStyle(
                fontSize = getScaledSp(14),
                fontWeight = FontWeight.Light,
                fontFamily = FontFamily(Font(R.font.avenir_medium)),

            )
        )
        // This line has start padding only, so it sits directly under the e-mail line, and it is
        // the only line that sets the black1 color in its style.
        Text(
            text = AnnotatedStringNoComposable(
                // Hyphens go after the third and the sixth digit
                (if (mobileNumber.value.trim().length > 3) {
                    // The value is trimmed first so surrounding spaces do not shift the hyphen
                    // positions; a number of three characters or fewer yields an empty string, so
                    // no number is shown.
                    StringBuilder(mobileNumber.value.trim())
                        .insert(
                            3,
                            stringResource(id = R.string.hyphen)
                        )
                        .let {
                            // Index 7 is checked on the builder after the first insert, so with a
                            // one-character hyphen "5551234567" becomes "555-1234567" and then
                            // "555-123-4567", while "12345" becomes "123-45" and stops there.
                            if (it.length >= 7) it.insert(
                                7,
                                stringResource(id = R.string.hyphen)
                            ) else it
                        }
                } else "").toString(),
                permissionTextPhone+ " ",
                highEmphasis,
                colorResource(id = R.color.darkgrey)),
            modifier = Modifier.padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
            style = TextStyle(
                color = colorResource(id = R.color.black1),
                fontSize = getScaledSp(14),
                fontWeight = FontWeight.Light,
                fontFamily = FontFamily(Font(R.font.avenir_medium))
            )
        )
    }
}
