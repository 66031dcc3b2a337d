/*
 * An empty onPause extension on UserSettingsViewModel; calling it does nothing.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel

fun UserSettingsViewModel.onPause() {
}
