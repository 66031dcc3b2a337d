/*
 * BiometricStatus subtype carrying a nullable, mutable message string.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock

data class BioMerticEmptyCase(var message: String?):BiometricStatus()
