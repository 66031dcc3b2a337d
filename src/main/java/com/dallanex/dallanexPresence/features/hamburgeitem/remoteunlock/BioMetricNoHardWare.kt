/*
 * BiometricStatus variant carrying a required error string, compared by value.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock

data class BioMetricNoHardWare(var error: String):BiometricStatus()
