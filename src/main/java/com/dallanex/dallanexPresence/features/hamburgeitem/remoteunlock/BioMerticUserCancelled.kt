/*
 * BiometricStatus subtype holding a nullable message, with data-class equality.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock

data class BioMerticUserCancelled(var message: String?):BiometricStatus()
