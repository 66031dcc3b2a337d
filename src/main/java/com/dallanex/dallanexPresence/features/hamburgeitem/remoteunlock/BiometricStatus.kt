package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock

/**
 * Result of a biometric prompt, delivered to the screens that asked for it.
 */
sealed class BiometricStatus
