/*
 * Keeps two composable lambdas as fields of one object, so the same instances are reused: one
 * shows TakeElevatorErrorUI and one draws the take-elevator icon.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import com.dallanex.dallanexPresence.R

object ComposableSingletonsHomeComposeUiKt {
    internal val lambda1: @Composable () -> Unit = @Composable {
        TakeElevatorErrorUI()
    }
    
    /**
     * With a null description, accessibility services skip this icon.
     */
    internal val lambda2: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.ic_takeelevator),
            contentDescription = null,
        )
    }
}
