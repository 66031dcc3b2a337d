/*
 * BiometricStatus variant wrapping a KSReader object in a mutable init property.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock

import com.dallanex.kastlesdk.services.api.model.response.KSReader

data class BioMetricInit(var init: KSReader):BiometricStatus()
