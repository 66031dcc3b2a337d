/*
 * Carries an institute's numeric id and two GUID strings, each nullable and defaulting to null.
 */
package com.dallanex.visitormanagement.ui.common.model.response

data class Institute(var id: Int? = null,
                     var entityGuid: String? = null,
                     var visitGuid: String? = null)
