/*
 * BiometricStatus variant carrying a nullable response string, compared and copied by value.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock

data class BioMetricSuccess(var response: String?):BiometricStatus()
