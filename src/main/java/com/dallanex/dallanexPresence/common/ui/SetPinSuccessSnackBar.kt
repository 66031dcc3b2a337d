/*
 * Renders a one-row, stateless snackbar body: a fixed-size status icon, a message that takes all
 * spare width, and a close icon whose taps go straight to the caller's onDismissClick, so hiding
 * the snackbar is left to the caller.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R

/** Snackbar content after a PIN is saved: check icon, "New PIN set", and a close icon. */
@Composable
fun SetPinSuccessSnackBar(onDismissClick: () -> Unit) {
    // Centring vertically keeps the 20dp icons level with the middle of the text, even when the
    // text wraps onto more lines.
    Row(verticalAlignment = Alignment.CenterVertically) {
        Image(painter = painterResource(R.drawable.ic_check_circle), contentDescription = null, modifier = Modifier.size(20.dp))
        Text(
            text = stringResource(R.string.new_pin_set),
            modifier = Modifier.padding(horizontal = 12.dp).weight(1f),
            color = highEmphasis,
            fontSize = getScaledSp(14),
            fontFamily = FontFamily(Font(R.font.avenir_medium))
        )
        // The whole 20dp icon is the tap target, and it calls onDismissClick on every tap.
        Image(
            painter = painterResource(R.drawable.ic_close_green),
            contentDescription = null,
            modifier = Modifier.size(20.dp).clickable(onClick = onDismissClick)
        )
    }
}
