package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AccessApprovedSnackbar(onDismissClick: () -> Unit) {
    Snackbar(
        modifier = Modifier.padding(horizontal = 16.dp),
        backgroundColor = accessApprovedColor,
        elevation = 2.dp,
        action = { TextButton(onClick = AccessApprovedSnackbarDismissAction(onDismissClick)) { Text("DISMISS", color = greenUnlock) } }
    ) { Text("Access Approved", color = greenUnlock, fontSize = 14.getScaledSp()) }
}

@Composable
fun NFCKeyAddedSuccessfullySnackbar(onDismissClick: () -> Unit) {
    Snackbar(
        modifier = Modifier.padding(horizontal = 16.dp),
        backgroundColor = accessApprovedColor,
        elevation = 2.dp,
        action = { TextButton(onClick = NFCKeyAddedSuccessfullySnackbarAction(onDismissClick)) { Text("DISMISS", color = greenUnlock) } }
    ) { Text("NFC key added successfully", color = greenUnlock, fontSize = 14.getScaledSp()) }
}
