/*
 * Composes the app's card dialogs. stateOf keeps one text state per call site. DialogBox forwards
 * to DialogBoxUseDevice with the callbacks reordered, and DialogBoxUseDevice renders its content
 * inside CardDialog's rounded card. automaticDateDialog shows a dialog only while the given status
 * is false.
 */
package com.dallanex.dallanexPresence.common.ui

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.dallanex.dallanexPresence.R

/**
 * remember keeps the same state object across recompositions, and apply writes the newest text
 * each time. For example, first composed with "A" the state holds "A"; recomposed with "B", the
 * same object now holds "B".
 */
@Composable
internal fun stateOf(text: String): MutableState<String> = remember { mutableStateOf(text) }.apply { value = text }

/**
 * Title, message and two buttons; each button closes the dialog (onDismiss) before its own action.
 */
@Composable
fun DialogBox(
    title: String,
    message: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
    onDismiss: () -> Unit = {}
) = DialogBoxUseDevice(title, message, positiveButtonText, negativeButtonText, onDismiss, onNegativeClick, onPositiveClick)

@Composable
fun DialogBoxUseDevice(
    title: String,
    message: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onDismiss: () -> Unit,
    onNegativeClick: () -> Unit,
    onPositiveClick: () -> Unit
) = CardDialog(onDismiss) {
    DialogBoxUseDeviceContent(
        stateOf(title), stateOf(message), onDismiss, onNegativeClick, onPositiveClick,
        negativeButtonText, positiveButtonText
    )
}

@Composable
internal fun CardDialog(onDismiss: () -> Unit, content: @Composable () -> Unit) {
    // Dismiss requests, such as back or a tap outside the card, go to onDismiss.
    Dialog(onDismissRequest = onDismiss) { Card(shape = RoundedCornerShape(8.dp), content = content) }
}

/** Shown while the phone's automatic date and time is off; each button re-reads the setting into onStatusChange. */
@Composable
fun automaticDateDialog(status: Boolean, context: Context, onStatusChange: (Boolean) -> Unit) {
    // A true status composes nothing, so the caller hides the dialog by passing true.
    if (status) return
    // Settings is started with FLAG_ACTIVITY_NEW_TASK because the context may not be an activity.
    // Cancel reports true. Dismissing reads AUTO_TIME and counts a missing value as on.
    DialogBox(
        title = stringResource(R.string.dallanex_presence),
        message = stringResource(R.string.enable_automatic_time),
        positiveButtonText = stringResource(R.string.settings),
        negativeButtonText = stringResource(R.string.cancel),
        onPositiveClick = { context.startActivity(Intent(Settings.ACTION_DATE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) },
        onNegativeClick = { onStatusChange(true) },
        onDismiss = { onStatusChange(Settings.Global.getInt(context.contentResolver, Settings.Global.AUTO_TIME, 1) == 1) }
    )
}
