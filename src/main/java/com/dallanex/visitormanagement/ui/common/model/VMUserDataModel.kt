/*
 * Carries a user's session and profile fields as one mutable record.
 */
package com.dallanex.visitormanagement.ui.common.model

/**
 * Every property is a nullable var that defaults to null, so VMUserDataModel() starts empty and
 * its fields can be set later.
 */
data class VMUserDataModel(
    var isStatus: Boolean? = null,
    var securityToken: String? = null,
    var userFirstName: String? = null,
    var userLastName: String? = null,
    var userEmail: String? = null,
    var userCardHolderID: String? = null,
    var institutionID: String? = null,
    var visitingCompany: String? = null,
    var countryId: String? = null,
    var isUserResidential: Boolean? = null,
)
