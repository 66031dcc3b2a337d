/*
 * Holds two shared composable lambdas: `lambda-2` builds a Scaffold whose content slot is
 * `lambda-1`, which calls tutorialsViewFirst() and does not apply the padding it receives.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.tutorials.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsTutorialActivityComposeFirstKt {
    val `lambda-1`: @Composable (PaddingValues) -> Unit = { paddingValues ->
            tutorialsViewFirst()
        }

    val `lambda-2`: @Composable () -> Unit = {
            Scaffold(content = `lambda-1`)
        }
}
