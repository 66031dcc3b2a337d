/*
 * Renders the body of a dialog box as a composable function object: a title, a message and a
 * cancel label that calls onDismiss when tapped. The title is read from appTitle.value during
 * composition, so a change to that shared MutableState recomposes the content with the new text.
 * The message comes from a string resource rather than a parameter. The title and message are
 * drawn inside a medium content-alpha provider, and the cancel row is drawn outside it.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R

internal class BioMetricNotSupportDialogBoxContent constructor(
	private val appTitle: MutableState<String>,
	private val cancel: String,
	private val onDismiss: () -> Unit,
	private val dirty: Int,
) : @Composable () -> Unit {

	/**
	 * The height is fixed at 180dp, and wrapContentHeight then lets the children measure at their
	 * own height, centered inside that space.
	 */
	@Composable
	override fun invoke() = Column(
		Modifier
			.padding(5.dp)
			.height(180.dp)
			.wrapContentHeight(),
		verticalArrangement = Arrangement.Center,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		Column(
			Modifier.padding(8.dp),
			Arrangement.Top,
			Alignment.Start
		) {
			// Only the title row and the message fall inside this provider's scope; the cancel row
			// below does not.
			CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
				// The weight(1f) on the title makes it take the row's full width, so a long title
				// wraps instead of pushing past the edge.
				Row(
					modifier = Modifier.fillMaxWidth(),
					verticalAlignment = Alignment.Top,
					horizontalArrangement = Arrangement.Start,
					content = {
						Text(
							modifier = Modifier
								.padding(8.dp)
								.weight(1f),
							text = appTitle.value,
							style = TextStyle(
								color = highEmphasis,
								fontSize = getScaledSp(16),
								fontFamily = FontFamily(Font(R.font.avenir_heavy)),
								fontWeight = FontWeight.Normal,
							),
							textAlign = TextAlign.Start,
						)
					}
				)
				Text(
					modifier = Modifier.padding(horizontal = 8.dp),
					text = stringResource(R.string.disabledbiometric),
					style = TextStyle(
						color = lightEmphasis,
						fontSize = getScaledSp(14),
						fontFamily = FontFamily(Font(R.font.avenir_medium)),
						fontWeight = FontWeight.Light,
					),
					textAlign = TextAlign.Center,
				)
			}
			// The 30dp top padding separates the cancel label from the message. Because the label
			// has weight(1f), it fills the row, and centered text alignment puts the label in the
			// middle. The click offset is ignored, so a tap anywhere on the label calls onDismiss.
			Row(
				Modifier.padding(top = 30.dp),
				verticalAlignment = Alignment.Top,
				horizontalArrangement = Arrangement.Center,
				content = {
					ClickableText(
						modifier = Modifier.weight(1f),
						text = AnnotatedString(cancel),
						style = TextStyle(
							color = tileBlue,
							fontWeight = FontWeight.Normal,
							fontSize = getScaledSp(16),
							fontFamily = FontFamily(Font(R.font.avenir_heavy)),
							textAlign = TextAlign.Center
						),
						onClick = { onDismiss() }
					)
				}
			)
		}
	}
}
