/*
 * BiometricStatus variant holding a nullable message, with data-class copy support.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock

data class BioMetricAuthFail(var message: String?):BiometricStatus()
