/*
 * Renders a delete-key confirmation dialog. The content class lays out a body section under medium
 * content alpha, then a right-aligned row holding a white no button and a red yes button. The
 * public composable wraps that content in CardDialog, reads the stored mobile number into a state
 * holder, and maps its loosely named parameters onto the content's fields. The same dismiss
 * callback goes to CardDialog and to both buttons' click handlers.
 */
package com.dallanex.dallanexPresence.common.ui

import com.dallanex.kastlesdk.storage.preference.KSAppPreference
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R

/**
 * Implements a composable lambda type, so callers build an instance and invoke it at once, as in
 * DialogBoxDigitalKeyDeleteContent(...)().
 */
internal class DialogBoxDigitalKeyDeleteContent(
    private val title: String,
    private val dirty: Int,
    private val descriptionText: String,
    private val permissionText: String,
    private val mobileNumber: MutableState<String>,
    private val permissionTextPhone: String,
    private val onDismiss: () -> Unit,
    private val onNegativeClick: () -> Unit,
    private val onPositiveClick: () -> Unit,
    private val noBtn: String,
    private val yesBtn: String
) : @Composable (() -> Unit) {

    @Composable
    override fun invoke() {
        Column(
            modifier = Modifier.padding(5.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Medium alpha sets the body's content alpha below that of the buttons, and it
                // affects only composables that read LocalContentAlpha.
                CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                    DigitalKeyDeleteBodyContent(title, descriptionText, permissionText, permissionTextPhone, mobileNumber)()
                }

                Row(
                    modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    // remember is keyed on both callbacks, so the click handler is rebuilt only
                    // when onDismiss or onNegativeClick changes, not on every recomposition.
                    Button(
                        onClick = remember(onDismiss, onNegativeClick) { DismissAndNegativeClick(onDismiss, onNegativeClick) },
                        elevation = null,
                        colors = ButtonDefaults.buttonColors(backgroundColor = pureWhite),
                        content = { NoButtonText(noBtn)(this) }
                    )

                    Button(
                        onClick = remember(onDismiss, onPositiveClick) { DismissAndPositiveClick(onDismiss, onPositiveClick) },
                        colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.redbutton)),
                        content = { YesButtonText(yesBtn)(this) }
                    )
                }
            }
        }
    }
}

/** Delete-key dialog: positiveButtonText labels the closing button, messageBody3 the delete button. */
@Composable
fun DialogBoxDigitalKeyDelete(
    message: String, message1: String, messageBody1: String, messageBody2: String, positiveButtonText: String,
    messageBody3: String, negativeButtonClick: () -> Unit, positiveButtonClick: () -> Unit, dialogExtra: () -> Unit
) {
    CardDialog(dialogExtra) {
        // Arguments map by position: message is the title, message1 the description, messageBody1
        // and messageBody2 the two permission texts, and dialogExtra also serves as onDismiss. A
        // missing stored mobile number becomes an empty string.
        DialogBoxDigitalKeyDeleteContent(
            message, 0, message1, messageBody1, stateOf(KSAppPreference.getMobileNumber().orEmpty()), messageBody2,
            dialogExtra, negativeButtonClick, positiveButtonClick, positiveButtonText, messageBody3
        )()
    }
}
