package com.dallanex.nfcsdk.gattypes

/**
 * response from reader in byte and gatttype
 *
 */
data class GATTTypeData(var gATTType: GATTTypes? = null,var data:ByteArray?=null)
