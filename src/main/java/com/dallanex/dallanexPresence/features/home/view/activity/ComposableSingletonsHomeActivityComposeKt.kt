/*
 * Holds four parameterless composable lambdas; each body is empty, so invoking any of them emits
 * nothing.
 */
package com.dallanex.dallanexPresence.features.home.view.activity

import androidx.compose.runtime.Composable

object `ComposableSingletons$HomeActivityComposeKt` {
  internal val lambda_1: @Composable () -> Unit = {
  }

  internal val lambda_2: @Composable () -> Unit = {
  }

  internal val lambda_3: @Composable () -> Unit = {
  }

  internal val lambda_4: @Composable () -> Unit = {
  }
}
