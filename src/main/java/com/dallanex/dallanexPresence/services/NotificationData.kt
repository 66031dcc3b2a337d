/*
 * One notification that Gson fills from JSON, Room stores in the NotificationData table and
 * Parcelize passes between components.
 */
package com.dallanex.dallanexPresence.services

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * With messageId 0, Room generates the key on insert; time is read from the JSON key "long", not
 * "time".
 */
@Keep
@Entity(tableName = "NotificationData")
@Parcelize
data class NotificationData(

    @PrimaryKey(autoGenerate = true)
    var messageId: Int = 0,

    @SerializedName("title")
    val title: String? = "",
    @SerializedName("description")
    val description: String? = "",
    @SerializedName("Id")
    val id: String? = "",
    @SerializedName("long")
    var time: String?,

    @SerializedName("videoUrl")
    var videoUrl: String? = "",
    @SerializedName("IsIncidentNotification")
    var isIncidentNotification: Boolean?,
    @SerializedName("isRead")
    var isRead: Boolean?
): Parcelable
