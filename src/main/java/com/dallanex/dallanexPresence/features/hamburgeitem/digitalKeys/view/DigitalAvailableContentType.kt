package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view

typealias DigitalAvailableContentType= (Int)-> Any?
fun digitalAvailableContentType(items:List<Any?>): DigitalAvailableContentType {
    // The lookup result is discarded, but an out-of-range index still throws. Always returns null.
    return {index ->
        items[index]
        // No content type is used for these items
        null
    }

}
