/*
 * Builds a two-button confirmation dialog in Compose: a bold title, an icon-and-text details block
 * drawn at medium content alpha, and a centred row with a no and a yes button.
 * DialogBoxWithIconForDigital picks the fonts, padding and sizes, and wraps the content in
 * CardDialog. DialogBoxWithIconForDigitalContent lays the content out. Both buttons run the shared
 * dismiss callback first and their own callback second.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.LocalContext
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R

@Composable
fun DialogBoxWithIconForDigitalContent(
    title: String, padding: Modifier, fontSize: TextUnit, fontFamily: FontFamily, lineHeight: TextUnit, img: Int, permissionText: String, context: Context, onDismiss: () -> Unit, onNegativeClick: () -> Unit, onPositiveClick: () -> Unit, noBtn: String, yesBtn: String
) {
    // The title size is fixed here at 16 scaled units; the fontSize parameter reaches only the
    // details block, so changing it leaves the title unchanged.
    var updatedSize = 16.scaledSp;
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(start = 24.dp, top = 24.dp),
            style = TextStyle(color = highEmphasis, fontSize = updatedSize, fontWeight = FontWeight.Bold, fontFamily = FontFamily(Font(R.font.avenir_heavy)))
        )
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Medium alpha affects content below that reads LocalContentAlpha; the title sits
            // outside this provider and keeps its full alpha.
            CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                // Gets the inner Column's scope as this, plus the icon resource, body text and
                // context; nothing is drawn until Content() is called.
                DialogBoxWithIconForDigitalDetails(
                    padding,
                    fontSize,
                    fontFamily,
                    lineHeight,
                    img,
                    this, permissionText, context
                ).Content()
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 14.dp, end = 16.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // Each button closes the dialog and then runs its own action
                Button(
                    onClick = remember(onDismiss, onNegativeClick) {
                        {
                            // The remember is keyed on both callbacks, so the combined lambda is
                            // rebuilt only when one of them changes; onDismiss is called before
                            // onNegativeClick.
                            onDismiss()
                            onNegativeClick()
                        }
                    },
                    modifier = Modifier.padding(end = 10.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = pureWhite)
                ) {
                    // Here this is the Button content's RowScope, passed on to the label builder.
                    NoButtonText(noBtn)(this)
                }
                Button(
                    onClick = remember(onDismiss, onPositiveClick) {
                        {
                            // Same keying and order as the no button, with onPositiveClick as the
                            // action.
                            onDismiss()
                            onPositiveClick()
                        }
                    },
                    colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.redbutton,))
                ) {
                    YesButtonText(yesBtn)(this)
                }
            }
        }
    }
}

/** Add-key dialog: the negative button runs positiveButtonClick (add later), the positive one dialogExtra. */
@Composable
fun DialogBoxWithIconForDigital(
    message1Icon: Int, message1: String, messageBody1: String, message2: String, positiveButtonText: String,
    negativeButtonText: String, negativeButtonClick: () -> Unit, positiveButtonClick: () -> Unit, dialogExtra: () -> Unit
) {
    // Reads the context from the composition and hands it down, so callers never supply one.
    val context = LocalContext.current
    // negativeButtonClick is given to CardDialog and also becomes onDismiss below, so both buttons
    // call it before their own action.
    CardDialog(negativeButtonClick) {
        // Mapping by position: the no button calls negativeButtonClick then positiveButtonClick,
        // and the yes button calls negativeButtonClick then dialogExtra; the body is message2 at
        // 14 scaled units with a 20 sp line height.
        DialogBoxWithIconForDigitalContent(
            message1, Modifier.padding(start = 24.dp, end = 24.dp), 14.scaledSp, FontFamily(Font(R.font.avenir_medium)),
            20.sp, message1Icon, message2, context, negativeButtonClick, positiveButtonClick, dialogExtra,
            negativeButtonText, positiveButtonText
        )
    }
}
