/*
 * Click action that hides the snackbar by clearing the model's visibility flag and setting its
 * hideSnack flag.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences

import com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences.viewmodel.ElevatorPrefrencesViewModel

internal class HideSnackAction(private val model: ElevatorPrefrencesViewModel): () -> Unit {
    override fun invoke() {
        model._snackBarVisibility.value = false
        model.hideSnack.value = true
    }
}
