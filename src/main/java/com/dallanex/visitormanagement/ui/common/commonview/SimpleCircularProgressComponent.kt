/*
 * Shows a spinning progress indicator, centred both ways in all the space its parent allows.
 */
package com.dallanex.visitormanagement.ui.common.commonview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun SimpleCircularProgressComponent() {
    // Filling both width and height lets the centre arrangement and alignment put the indicator in
    // the middle of the parent, not its top-left corner.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With no progress value given, the indicator animates without end instead of showing a
        // fraction.
        CircularProgressIndicator(
            modifier = Modifier
                .padding(16.dp),  // Adds some padding around the progress indicator
            color = MaterialTheme.colors.primaryVariant,  // Color of the progress indicator
            strokeWidth = 4.dp  // Thickness of the circle
        )
    }
}
