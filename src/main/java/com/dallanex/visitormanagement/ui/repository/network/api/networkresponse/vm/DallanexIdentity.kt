/*
 * Holds one identity record read from a network response through Gson, with each property bound to
 * its JSON key by SerializedName rather than by its Kotlin name, so isRrulePresentInVisit reads
 * "IsRecurrencePresentInVisit" and Id reads "_id". Nested objects and lists are filled by Gson
 * into the same named types.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from removing or renaming these members, which Gson finds by reflection.
 * Since every parameter has a default, Kotlin adds a no-argument constructor, so keys missing from
 * the JSON keep these defaults: empty nested objects, empty lists, null strings, false for
 * isRrulePresentInVisit.
 */
@Keep
data class DallanexIdentity(
	@SerializedName("EntityId") var entityId: EntityId? = EntityId(),
	@SerializedName("Credentials") var credentials: ArrayList<String> = arrayListOf<String>(),
	@SerializedName("AccessProfiles") var accessProfiles: ArrayList<AccessProfiles> = arrayListOf<AccessProfiles>(),
	@SerializedName("Institute") var institute: Institute? = Institute(),
	@SerializedName("BuildingId") var buildingId: BuildingId? = BuildingId(),
	@SerializedName("EnterpriseId") var enterpriseId: EnterpriseId? = EnterpriseId(),
	@SerializedName("Name") var name: String? = null,
	@SerializedName("Email") var email: String? = null,
	@SerializedName("Phone") var phone: String? = null,
	@SerializedName("PhotoFileName") var photoFileName: String? = null,
	@SerializedName("EndDate") var endDate: String? = null,
	@SerializedName("StartDate") var startDate: String? = null,
	@SerializedName("IsPmCH") var isPmCH: Boolean? = null,
	@SerializedName("Source") var source: String? = null,
	@SerializedName("IsRecurrencePresentInVisit") var isRrulePresentInVisit: Boolean? = false,
	@SerializedName("Admin") var admin: Boolean? = null,
	@SerializedName("Authorizer") var authorizer: Boolean? = null,
	@SerializedName("Visitor") var visitor: Boolean? = null,
	@SerializedName("_id") var Id: Id? = Id(),
	@SerializedName("CreatedAt") var createdAt: String? = null,
	@SerializedName("LastUpdatedBy") var lastUpdatedBy: String? = null,
	@SerializedName("LastUpdatedDate") var lastUpdatedDate: String? = null,
	@SerializedName("UpdatedOnBehalf") var updatedOnBehalf: String? = null
)
