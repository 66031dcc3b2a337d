/*
 * Mutable holder for one digital key, with nullable text and type fields and flags that default to
 * false.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys

data class DigitalKeyModel(
    var keyId: String? = null,
    var description: String? = null,
    var keyType: Int? = null,
    var isActive: Boolean = false,
    var isOverlay: Boolean = false
)
