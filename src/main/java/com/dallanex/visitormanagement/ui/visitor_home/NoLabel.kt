/*
 * Supplies the fixed "No" text as a label lambda.
 */
package com.dallanex.visitormanagement.ui.visitor_home

import androidx.compose.runtime.Composable

@Composable
internal fun NoLabel(): () -> String = { "No" }
