package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

@Composable
private fun stateOf(text: String): MutableState<String> = remember { mutableStateOf(text) }.apply { value = text }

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
) {
    Dialog(onDismissRequest = onDismiss) {
        Card(shape = RoundedCornerShape(8.dp)) {
            DialogBoxUseDeviceContent(
                stateOf(title), stateOf(message), onDismiss, onNegativeClick, onPositiveClick,
                negativeButtonText, positiveButtonText
            )
        }
    }
}

@Composable
fun DialogBoxUseDevice(
    title: String,
    message: String,
    positiveButtonText: String,
    negativeButtonText: String,
    onDismiss: () -> Unit,
    onNegativeClick: () -> Unit,
    onPositiveClick: () -> Unit
) {
    Dialog(onDismissRequest = onDismiss) {
        Card(shape = RoundedCornerShape(8.dp)) {
            DialogBoxUseDeviceContent(
                stateOf(title), stateOf(message), onDismiss, onNegativeClick, onPositiveClick,
                negativeButtonText, positiveButtonText
            )
        }
    }
}
