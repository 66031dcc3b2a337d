/*
 * Maps a JSON object made of four integer parts and a creation time string.
 */
package com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

import com.google.gson.annotations.SerializedName

/**
 * Each field is nullable and defaults to null, so any key missing from the JSON stays null rather
 * than zero or empty.
 */
@Keep
@StabilityInferred(parameters = 0)
data class Id (

    @SerializedName("Timestamp"    ) var timestamp    : Int?    = null,
    @SerializedName("Machine"      ) var machine      : Int?    = null,
    @SerializedName("Pid"          ) var pid          : Int?    = null,
    @SerializedName("Increment"    ) var increment    : Int?    = null,
    @SerializedName("CreationTime" ) var creationTime : String? = null

)
