/*
 * Returns a composable lambda with a RowScope receiver, for a slot such as a button's content,
 * that draws the current in-time string followed by an icon. The text is read from the State
 * inside the lambda, so the displayed time follows changes to that State. The outer Row lays the
 * children out from the start, and the nested Row pushes the icon to the far end.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight

import com.dallanex.dallanexPresence.R
import com.dallanex.visitormanagement.ui.common.theam.avenirFontFamily as avenairFontFamily
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.highEmphasis

/*
 * Button content for the in-time picker: the selected time with a clock icon pushed to the end.
 */
internal fun inTimeButtonContent(inTime: State<String>): @Composable RowScope.() -> Unit = {
    Row(
        Modifier
            ,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Reading inTime.value here subscribes this text to the State, so a new time string
        // recomposes it.
        Text(
            text = inTime.value,
            color = highEmphasis,
            fontSize = 16.getScaledSp(),
            fontWeight = FontWeight.Medium,
            fontFamily = avenairFontFamily
        )

        // Measured after the text, this row gets only the leftover width, and fillMaxWidth with
        // End arrangement puts the image at the far edge.
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top
        ) {
            // The second argument is the content description; the out-time content uses the same
            // drawable.
            Image(painter = painterResource(id = R.drawable.ic_start_time), "")
        }
    }
}
