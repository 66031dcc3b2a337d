/*
 * Holds one identity record made of nested id, institute, building and enterprise objects, lists
 * of credentials and access profiles, contact details, start and end date strings, role flags and
 * audit fields. Every property is mutable and has a default, so Kotlin also generates a
 * no-argument constructor for it.
 */
package com.dallanex.visitormanagement.ui.common.model.response

import androidx.annotation.Keep

/**
 * Each construction builds fresh default nested objects and empty ArrayLists, while strings and
 * flags start as null, so an unset flag stays distinct from false. The generated copy() is
 * shallow, so a copy shares its credentials and accessProfiles lists with the original.
 */
@Keep
data class DallanexIdentity(var entityId: EntityId? = EntityId(),
                          var credentials: ArrayList<String> = arrayListOf(),
                          var accessProfiles: ArrayList<AccessProfiles> = arrayListOf(),
                          var institute: Institute? = Institute(),
                          var buildingId: BuildingId? = BuildingId(),
                          var enterpriseId: EnterpriseId? = EnterpriseId(),
                          var name: String? = null,
                          var email: String? = null,
                          var phone: String? = null,
                          var photoFileName: String? = null,
                          var endDate: String? = null,
                          var startDate: String? = null,
                          var isPmCH: Boolean? = null,
                          var source: String? = null,
                          var admin: Boolean? = null,
                          var authorizer: Boolean? = null,
                          var visitor: Boolean? = null,
                          var Id: Id? = Id(),
                          var createdAt: String? = null,
                          var lastUpdatedBy: String? = null,
                          var lastUpdatedDate: String? = null,
                          var updatedOnBehalf: String? = null
)
