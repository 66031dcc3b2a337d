/*
 * Draws a stateless error row whose message is the shared troubleSnackText value rather than a
 * parameter, so every place that shows this row shows the same text; the close icon is the only
 * interaction.
 */
package com.dallanex.dallanexPresence.common.ui

import com.dallanex.visitormanagement.ui.common.theam.avenirFontFamily as avenairFontFamily
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.util.troubleSnackText

/**
 * Error row of the Glimpse snackbar: icon, the trouble message and a close icon calling onDismissClick.
 */
@Composable
fun troubleSnackBarErrorUI(onDismissClick: () -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // No size modifier is set, so the icon draws at its drawable's own size.
        Image(painter = painterResource(R.drawable.ic_error), contentDescription = null)
        // weight(1f) takes the width left between the two icons and keeps the close icon at the
        // far end; the 8dp horizontal padding then sits inside that space.
        Text(
            text = troubleSnackText,
            modifier = Modifier.weight(1f).padding(horizontal = 8.dp),
            color = selectionColorRed,
            fontSize = getScaledSp(14),
            fontFamily = avenairFontFamily
        )
        Image(
            painter = painterResource(R.drawable.ic_close_red),
            contentDescription = null,
            modifier = Modifier.clickable(onClick = onDismissClick)
        )
    }
}
