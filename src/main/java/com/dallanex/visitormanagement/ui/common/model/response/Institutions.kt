/*
 * Pairs an institution's numeric id with its name, both nullable and defaulting to null.
 */
package com.dallanex.visitormanagement.ui.common.model.response

data class Institutions(var InstId: Int? = null,
                        var InstName: String? = null)
