/*
 * Supplies a dismiss action for a no-internet popup. It returns an empty lambda, so dismissing
 * does nothing else.
 */
package com.dallanex.visitormanagement.ui.visitor_home

import androidx.compose.runtime.Composable

@Composable
private fun NoInternetPopupDismiss() = {}
