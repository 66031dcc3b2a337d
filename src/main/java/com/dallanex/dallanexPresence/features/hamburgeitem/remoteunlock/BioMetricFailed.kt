/*
 * BiometricStatus variant with a mandatory error string, equal when errors match.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock

data class BioMetricFailed(var error: String):BiometricStatus()
