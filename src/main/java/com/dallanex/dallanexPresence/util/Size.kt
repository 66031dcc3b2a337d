/*
 * Reads the current screen width and height in dp from the composition's Configuration. Both
 * functions must be called inside a composable.
 */
package com.dallanex.dallanexPresence.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

class Size {

    @Composable
    fun width(): Int {
        val configuration = LocalConfiguration.current

        return configuration.screenWidthDp.toInt()
    }

    //get height of the screen
    @Composable
    fun height(): Int {
        val configuration = LocalConfiguration.current

        return configuration.screenHeightDp.toInt()
    }
}
