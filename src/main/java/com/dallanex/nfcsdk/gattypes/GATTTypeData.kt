package com.dallanex.nfcsdk.gattypes

/**
 * response from reader in byte and gatttype
 *
 */
data class GATTTypeData(var gattType: GATTTypes? = null,var data:ByteArray?=null)
