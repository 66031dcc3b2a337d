/*
 * Carries the enterprise and building IDs as two required, non-null integers.
 */
package com.dallanex.dallanexPresence.repository.network.api.request

import androidx.annotation.Keep

@Keep
data class EmergencyDocsRequest (val enterpriseId: Int, val buildingId: Int)
