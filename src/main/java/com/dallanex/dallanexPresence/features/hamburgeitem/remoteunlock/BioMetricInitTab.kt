/*
 * BiometricStatus variant holding a non-null init string rather than a KSReader.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock

data class BioMetricInitTab(var init: String):BiometricStatus()
