/*
 * Builds the body of a popup that shows the disagree response from a questionnaire reply. A
 * gradient header with an icon and title sits above a fixed-height, scrollable block of body text.
 * Below a divider, one full-width button row calls onDismiss. The caller supplies the scroll state
 * and the interaction source, so the scroll position and the press tracking belong to the caller.
 * Dismissal is left entirely to onDismiss.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.repository.network.api.response.CovidQuestionnaireResponse

/**
 * Expects response, its data and both disagree texts to be non-null, because the !! operators
 * throw otherwise. Only the button label has a fallback.
 */
@Composable
internal fun DisagreePopupContent(
    response: CovidQuestionnaireResponse?,
    scroll: ScrollState,
    interactionSource: MutableInteractionSource,
    onDismiss: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White)
    ) {

        // The header is a 68dp strip whose gradient runs from red_dark to redbutton. The icon and
        // title are centred on both axes.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(68.dp)
                .background(
                    Brush.horizontalGradient(
                        (0f to colorResource(id = R.color.red_dark)),
                        (100f to colorResource(id = R.color.redbutton))
                    )
                ),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has an empty content description, so the title text alone carries the
            // header's meaning.
            Image(
                painter = painterResource(id = R.drawable.ic_disagree_white),
                contentDescription = "",
                modifier = Modifier.padding(end = 8.dp)
            )

            Text(
                text = response?.data!!.disagreeResponseHeader!!, modifier = Modifier.align(
                    Alignment.CenterVertically
                ),
                color = colorResource(id = R.color.white),
                fontSize = getScaledSp(20),
                fontFamily = FontFamily(Font(R.font.avenir_medium))
            )
        }

        // Modifier order matters here. The height of 270dp is applied first, so the padding falls
        // inside it. verticalScroll comes last, so text longer than the padded box scrolls within
        // it instead of making the popup taller.
        Text(
            text = response?.data!!.responseDisagreeText!!,
            modifier = Modifier
                .height(270.dp)
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .verticalScroll(scroll),
            color = colorResource(id = R.color.black),
            fontSize = getScaledSp(16),
            fontFamily = FontFamily(Font(R.font.avenir_medium))
        )
        Column(
            modifier = Modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The 1dp divider separates the body from the button row.
            Divider(color = colorResource(id = R.color.viewColor), thickness = 1.dp)

            // The row fills the width, so a tap anywhere across it dismisses. Passing indication
            // as null removes the pressed ripple, while the caller's interactionSource still
            // records presses.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        indication = null,
                        interactionSource = interactionSource,
                        onClick = { onDismiss.invoke() }),
                horizontalArrangement = Arrangement.Center
            ) {

                // Falls back to the default "OK" label when the server sends no button text
                Text(
                    text = if (response?.data?.responseOKButtonText?.isNotEmpty() == true) response?.data?.responseOKButtonText!! else stringResource(
                        id = R.string.OK
                    ),
                    color = colorRed,
                    fontSize = getScaledSp(14),
                    fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                    modifier = Modifier.padding(vertical = 15.dp)
                )
            }
        }
    }
}
