package com.dallanex.dallanexPresence.features.hamburgeitem.tutorials.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress("ktlint:standard:function-naming")
internal object ComposableSingletonsTutorialActivityComposeFirstKt {
    val `lambda-1`: @Composable (PaddingValues) -> Unit = composableLambdaInstance(
        key = 1832218902,
        tracked = false,
        block = @Composable { paddingValues: PaddingValues ->
            tutorialsViewFirst()
        },
    ) as @Composable (PaddingValues) -> Unit

    val `lambda-2`: @Composable () -> Unit = composableLambdaInstance(
        key = 88452372,
        tracked = false,
        block = @Composable {
            // Scaffold passes its inner padding to `lambda-1`, which ignores it, so the tutorial
            // content is never inset by that padding.
            Scaffold(content = `lambda-1`)
        },
    ) as @Composable () -> Unit
}
