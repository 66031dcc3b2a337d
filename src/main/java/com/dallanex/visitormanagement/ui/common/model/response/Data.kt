/*
 * Wraps a list of Institutions, which starts empty rather than null.
 */
package com.dallanex.visitormanagement.ui.common.model.response

data class Data(
    var Institutions: ArrayList<Institutions> = arrayListOf(),
)
