/*
 * BiometricStatus variant whose error text is a required, non-null string.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock

data class BioMetricErrorUnSupported(var error: String):BiometricStatus()
