/*
 * Draws the home PIN dialog body as a composable object that the caller runs with call syntax.
 * Constructor values fix the header texts, the reader name and which prompt to show. The two
 * prompt MutableStates are read during composition, so changing either one redraws the prompt. The
 * PIN row takes its length from the stored PIN and hands the entry to PinEntryCheck, together with
 * the dismiss callback, the view model and the correct-entry state.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.kastlesdk.storage.preference.KSAppPreference

/** Body of the home PIN dialog: header row, prompt text and the PIN entry row. */
internal class HomePinDialogContent(
    private val title: String,
    private val title1: String,
    private val viewModel: HomeActivityViewModel,
    private val reader: String,
    private val appTap: Boolean,
    private val appTitle1Delegate: MutableState<String>,
    private val appTitle2Delegate: MutableState<String>,
    private val onDismiss: () -> Unit,
    private val isPinCorrectEnterDelegate: MutableState<Boolean>
) {
    /**
     * Emits its header row, prompt and PIN row straight into the caller's scope with no wrapping
     * layout, so the caller's layout decides how they stack.
     */
    @Composable
    operator fun invoke() {
        // Both texts take weight 1f, so each gets half the width: the title starts at the left and
        // title1 is aligned to the end.
        Row(modifier = Modifier.fillMaxWidth()) {
            Text(
                title,
                modifier = Modifier.padding(8.dp).weight(1f),
                style = TextStyle(
                    color = highEmphasis,
                    fontSize = 18.scaledSp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily(Font(R.font.pillgothic600mg_regular))
                )
            )
            // A new ForgotPinAction built from the view model serves as this text's click handler
            // on each recomposition.
            Text(
                title1,
                modifier = Modifier
                    .padding(8.dp)
                    .weight(1f)
                    .clickable(true, onClick = ForgotPinAction(viewModel)),
                textAlign = TextAlign.End,
                style = TextStyle(
                    color = tileBlueLight,
                    fontSize = 18.scaledSp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = FontFamily(Font(R.font.pillgothic600mg_regular))
                )
            )
        }

        val annotatedString = buildAnnotatedString {
            withStyle(SpanStyle(color = colorResource(R.color.SeventytwoOpaqBlack))) {
                // When appTap is true the first prompt state is shown, otherwise the second;
                // reading .value here ties recomposition to whichever one is read.
                append(if (appTap) appTitle1Delegate.value else appTitle2Delegate.value)
            }
            // The reader name arrives as the literal text "null" when there is none
            if (reader != "null") {
                // The reader name follows the prompt with no separator and keeps the Text style
                // colour, since the span colour covers only the prompt.
                append(reader)
            }
        }
        Text(
            annotatedString,
            modifier = Modifier.padding(start = 8.dp, top = 8.dp, end = 8.dp),
            textAlign = TextAlign.Center,
            lineHeight = 20.sp,
            style = TextStyle(
                color = highEmphasis,
                fontSize = 16.scaledSp,
                fontWeight = FontWeight.Medium,
                fontFamily = FontFamily(Font(R.font.pillgothic600mg_regular))
            )
        )

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // The cell count is the length of KSAppPreference.getPin(), read on each composition;
            // a stored four-character PIN gives four cells.
            OtpComposableFilled(
                45.dp,
                45.dp,
                null,
                null,
                2.dp,
                false,
                null,
                Arrangement.Center,
                Modifier.fillMaxWidth().padding(top = 8.dp),
                null,
                KSAppPreference.getPin().length,
                PinEntryCheck(appTap, onDismiss, viewModel, isPinCorrectEnterDelegate)
            )
        }
    }
}
