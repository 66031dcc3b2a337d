/*
 * Holds two shared composable lambdas that each draw a full-size image and ignore their String
 * argument: lambda-1 paints the white arrow drawable and lambda-2 the grey one.
 */
package com.dallanex.dallanexPresence.util

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.dallanex.dallanexPresence.R

internal object ComposableSingletonsAppUtilsKt {
    /**
     * Both are declared as var, so either lambda can be reassigned at runtime and later callers
     * get the replacement.
     */
    internal var `lambda-1`: @Composable (String) -> Unit = { _: String ->
            Image(
                painter = painterResource(R.drawable.ic_arrow_white),
                contentDescription = "",
                modifier = Modifier.fillMaxSize()
            )
        }

    internal var `lambda-2`: @Composable (String) -> Unit =
        { _: String ->
            Image(
                painter = painterResource(R.drawable.ic_arrow_grey),
                contentDescription = "",
                modifier = Modifier.fillMaxSize()
            )
        }
}
