/*
 * Lays out an NFC dialog's body inside a column owned by the caller. It shows a title row, a
 * notice line, a centered tappable permission text, and a closing line about adding an NFC
 * credential. The dialog shell and its buttons are supplied elsewhere. The caller must call this
 * from within a Column and pass that Column's scope. The context is used only to build the tap
 * handler through OpenNfcFaqAction.
 */
package com.dallanex.dallanexPresence.common.ui

import android.content.Context
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dallanex.dallanexPresence.R

@Composable
internal fun NfcDialogContent(
    columnScope: ColumnScope,
    title: String,
    context: Context
) {
    Row(modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 16.dp), verticalAlignment = Alignment.Top) {
        // weight(1f) gives the title all of the row's width after padding, so long titles wrap
        // instead of overflowing.
        Text(text = title, modifier = Modifier.weight(1f), style = TextStyle(fontSize = getScaledSp(16), fontWeight = FontWeight.Normal, color = highEmphasis, fontFamily = FontFamily(Font(R.font.avenir_heavy))), lineHeight = 20.sp, textAlign = TextAlign.Left)
    }
    Text(text = stringResource(R.string.looks_like_you_are_at_a_reader), style = TextStyle(fontSize = getScaledSp(14), fontWeight = FontWeight.Light, color = colorResource(id = R.color.EightySevenOpaqBlack), fontFamily = FontFamily(Font(R.font.avenir_medium))), modifier = Modifier.padding(start = 24.dp, end = 24.dp), lineHeight = 20.sp, textAlign = TextAlign.Left)
    // The AnnotatedString carries no spans, so the whole text is a single clickable run.
    val annotatedString = AnnotatedString(stringResource(R.string.digital_dialog_permissionTxt))
    // align(CenterHorizontally) exists only in ColumnScope, and this function has no such
    // receiver, so with(columnScope) borrows it. ClickableText passes the tapped character offset
    // to onClick.
    ClickableText(text = annotatedString, style = TextStyle(fontSize = getScaledSp(14), fontWeight = FontWeight.Medium, color = tileBlueLight, fontFamily = FontFamily(Font(R.font.avenir_medium))), modifier = with(columnScope) { Modifier.padding(start = 24.dp, top = 24.dp, end = 32.dp, bottom = 24.dp).align(Alignment.CenterHorizontally) }, onClick = OpenNfcFaqAction(context))
    // Its bottom padding of 16dp closes the content block.
    Text(text = stringResource(R.string.add_your_nfc_cred), style = TextStyle(fontSize = getScaledSp(14), fontWeight = FontWeight.Light, color = colorResource(id = R.color.EightySevenOpaqBlack), fontFamily = FontFamily(Font(R.font.avenir_medium))), modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 16.dp), lineHeight = 20.sp, textAlign = TextAlign.Left)
}
