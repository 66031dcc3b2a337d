/*
 * Describes one emergency document from a JSON response through seven string fields for its link,
 * description, identifiers, name and type.
 */
package com.dallanex.dallanexPresence.repository.network.api.response.model.emergencyDocsModel

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName

/**
 * Each key is accepted in camelCase or PascalCase; because every parameter has a default, a
 * missing key leaves its field empty.
 */
@Keep
@StabilityInferred(parameters = 0)
data class EmergencyDocListItem(

    @SerializedName(value = "url", alternate = ["Url"])
    val url: String = "",
    @SerializedName(value = "desc", alternate = ["Desc"])
    val desc: String = "",
    @SerializedName(value = "id", alternate = ["Id"])
    val id: String = "",
    @SerializedName(value = "name", alternate = ["Name"])
    val name: String = "",
    @SerializedName(value = "typeId", alternate = ["TypeId"])
    val typeId: String = "",
    @SerializedName(value = "emergencyDocType", alternate = ["EmergencyDocType"])
    val emergencyDocType: String = "",
    @SerializedName(value = "emergencyDocId", alternate = ["EmergencyDocId"])
    val emergencyDocId: String = ""

)
