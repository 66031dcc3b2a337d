/*
 * Shows green snackbars with a DISMISS button for approved access and for an added NFC key. Each
 * public function passes its text, and an action built from the caller's dismiss callback, to
 * GreenSnackbar.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AccessApprovedSnackbar(onDismissClick: () -> Unit) =
    GreenSnackbar("Access Approved", AccessApprovedSnackbarDismissAction(onDismissClick))

@Composable
fun NFCKeyAddedSuccessfullySnackbar(onDismissClick: () -> Unit) =
    GreenSnackbar("NFC key added successfully", NFCKeyAddedSuccessfullySnackbarAction(onDismissClick))

@Composable
private fun GreenSnackbar(text: String, onDismiss: () -> Unit) {
    // The message size goes through getScaledSp, so it ignores the system font scale.
    Snackbar(
        modifier = Modifier.padding(horizontal = 16.dp),
        backgroundColor = accessApprovedColor,
        elevation = 2.dp,
        action = { TextButton(onClick = onDismiss) { Text("DISMISS", color = greenUnlock) } }
    ) { Text(text, color = greenUnlock, fontSize = 14.getScaledSp()) }
}
