/*
 * Orders KSReader items by description using compareValues, which puts null descriptions first.
 * Any element that is not a KSReader fails the cast.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel

import com.dallanex.kastlesdk.services.api.model.response.KSReader

import java.util.Comparator

import kotlin.comparisons.compareValues

class ReaderDescriptionComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues((first as KSReader).description, (second as KSReader).description)
    }
}
