/*
 * When the snackbar is visible, waits 2000 ms and then calls the dismiss callback; otherwise it
 * returns at once.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import kotlinx.coroutines.delay

internal suspend fun snackBarDismissal(snackBarVisibility : Boolean,onSnackDismiss : ()->Unit){
    if (snackBarVisibility){
        delay(2000L)
        onSnackDismiss()
    }

}
