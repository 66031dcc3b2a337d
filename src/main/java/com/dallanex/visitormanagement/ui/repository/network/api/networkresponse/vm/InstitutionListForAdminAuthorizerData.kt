/*
 * Wraps the JSON Institutions array in a list of Institutions entries.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The list starts empty when the key is missing, but Gson sets fields by reflection, so a JSON
 * null can still store null here.
 */
@Keep
@StabilityInferred(parameters = 0)
data class InstitutionListForAdminAuthorizerData(

    @SerializedName("Institutions") var institutions: ArrayList<Institutions> = arrayListOf()

)
