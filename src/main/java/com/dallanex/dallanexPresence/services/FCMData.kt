/*
 * Holds one push-message payload as Gson reads it. Each field is filled from the JSON key named in
 * its SerializedName, and the nested data object is parsed into MessageData.
 */
package com.dallanex.dallanexPresence.services

import androidx.annotation.Keep
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Keep
data class FCMData(
        @PrimaryKey(autoGenerate = true)
        var id:Int=0,
        @SerializedName("title")
        val title:String? = "",
        @SerializedName("alert")
        val alert:String? = "",
        @SerializedName("badge")
        val badge:String? = "",
        @SerializedName("sound")
        val sound:String? = "",
        @SerializedName("time")
        var time:String? = "",
        @SerializedName("data")
        var data:MessageData?
)
