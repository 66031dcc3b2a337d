/*
 * Renders a permission-style prompt: a centered image, a dimmed title-and-text block, and a
 * right-aligned pair of No and Yes buttons inside a rounded card. DialogBoxWithIcon wraps a
 * Compose Dialog and Card, builds a DialogBoxContent from its arguments and calls it at once, so
 * the class only carries values into its composable invoke. Each button's click object receives
 * the shared onDismiss callback together with that button's own action.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.ui.window.Dialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R

/**
 * Holds the image resource, texts and callbacks for one dialog but keeps no state of its own, so
 * the fresh instance DialogBoxWithIcon builds on each recomposition renders the same.
 */
class DialogBoxContent(
    private val img: Int,
    private val title: String,
    private val permissionText: String,
    private val moveToFragment: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onNegativeClick: () -> Unit,
    private val onPositiveClick: () -> Unit,
    private val noBtn: String,
    private val yesBtn: String
) {
    /**
     * The invoke operator lets callers render the content with a trailing (), as DialogBoxWithIcon
     * does.
     */
    @Composable
    operator fun invoke() {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.size(20.dp, 20.dp))
            Image(
                painter = painterResource(img),
                contentDescription = "DialogImg", modifier = Modifier.align(Alignment.CenterHorizontally)
            )
            // The 20dp height of the earlier spacer and the 16dp height of this one set the space
            // above and below the image.
            Spacer(modifier = Modifier.size(20.dp, 16.dp))
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // Medium alpha applies only to content under this provider; the button row sits
                // outside it and keeps the default alpha.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    // this passes the inner ColumnScope, so PermissionTextContent lays out in the
                    // start-aligned column.
                    PermissionTextContent(
                        title, permissionText, moveToFragment
                    )
                }

                // Arrangement.End pushes both buttons to the right edge, No first and then Yes,
                // and the 7dp end padding on No is the gap between them.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, top = 14.dp, bottom = 9.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // Remembering the click object keyed on both callbacks keeps the same onClick
                    // instance across recompositions until onDismiss or onNegativeClick changes.
                    Button(
                        onClick = remember(onDismiss, onNegativeClick) {
                            DismissAndNegativeClick(
                                onDismiss,
                                onNegativeClick
                            )
                        },
                        modifier = Modifier.padding(end = 7.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = pureWhite)
                    ) {
                        // Label is a RowScope extension on the label object
                        with(NoButtonLabel(noBtn)) { invoke() }
                    }
                    Button(
                        onClick = remember(onDismiss, onPositiveClick) {
                            DismissAndPositiveClick(
                                onDismiss,
                                onPositiveClick
                            )
                        },
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(id = R.color.redbutton)
                        )
                    ) {
                        with(YesButtonLabel(yesBtn)) { invoke() }
                    }
                }
            }
        }
    }
}

@Composable
fun DialogBoxWithIcon(
    drawable: Int,
    titleText: String,
    descriptionText: String,
    allowPermissionAction: String,
    notNowAction: String,
    crossIconOnTap: () -> Unit,
    notNowOnTap: () -> Unit,
    allowPermissionOnTap: () -> Unit,
    learnMoreAction: () -> Unit
) {
    // A back press or a tap outside asks to dismiss, and that request goes to crossIconOnTap, the
    // same callback the class receives as onDismiss.
    Dialog(onDismissRequest = crossIconOnTap) {
        Card(shape = RoundedCornerShape(8.dp)) {
            // Arguments are positional and several share a type, so this order must match the
            // constructor: learnMoreAction becomes moveToFragment, crossIconOnTap becomes
            // onDismiss, notNowAction labels No and allowPermissionAction labels Yes; a swap would
            // still compile.
            DialogBoxContent(
                drawable, titleText, descriptionText, learnMoreAction, crossIconOnTap, notNowOnTap,
                allowPermissionOnTap, notNowAction, allowPermissionAction
            )()
        }
    }
}
