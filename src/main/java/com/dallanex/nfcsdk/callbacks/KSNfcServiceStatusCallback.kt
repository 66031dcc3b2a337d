/*
 * Single-method listener through which KSNfcManager hands KSNfcStatus updates to the host.
 */
package com.dallanex.nfcsdk.callbacks

import com.dallanex.nfcsdk.models.KSNfcStatus

fun interface KSNfcServiceStatusCallback {
    fun onResponse(response: KSNfcStatus)
}
