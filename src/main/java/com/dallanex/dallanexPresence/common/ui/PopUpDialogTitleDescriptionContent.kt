/*
 * Builds the full confirmation dialog body: a padded column holding the title and description,
 * followed by a right-aligned row with the negative and positive buttons. The title and
 * description states are passed on to PopUpDialogTitleAndDescription. Each button receives a click
 * object that calls onDismiss before its own callback, so either choice runs the dismiss action
 * first. The button labels come from noBtn and yesBtn through the two button-text content classes.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R

class PopUpDialogTitleDescriptionContent(val appTitle: MutableState<String>, val appDescription: MutableState<String>, val onDismiss: ()-> Unit,val onNegativeClick: ()-> Unit,val onPositiveClick: ()-> Unit,val noBtn: String,val yesBtn: String):@Composable () -> Unit {
    @Composable
     override  fun invoke() = Column(
        modifier = Modifier.padding(5.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    )
    {
        Column(
            modifier = Modifier.padding(8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The title and description are composed inside a provider that sets LocalContentAlpha
            // to medium for that subtree.
            CompositionLocalProvider(
                LocalContentAlpha provides ContentAlpha.medium,
                content = PopUpDialogTitleAndDescription(appTitle,appDescription)
            )
            // Arrangement.End packs both buttons against the right edge. The negative button sits
            // left of the positive one because it is declared first.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                // Setting elevation to null gives the white negative button no shadow, unlike the
                // red positive button below.
                Button(
                    onClick = PopUpDialogNegativeClick(onDismiss, onNegativeClick),
                    elevation = null,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = pureWhite

                    ), content = PopUpDialogNoButtonText(noBtn)
                )

                Button(
                    onClick = PopUpDialogPositiveClick(onDismiss, onPositiveClick),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(id = R.color.redbutton)
                    ), content = PopUpDialogYesButtonText(yesBtn)
                )

            }
        }
    }
}
