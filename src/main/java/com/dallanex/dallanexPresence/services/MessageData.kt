/*
 * Room entity stored in the FCMNotification table, holding the MessageId key read from the
 * payload's data object.
 */
package com.dallanex.dallanexPresence.services

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Keep
@Entity(tableName = "FCMNotification")
data class MessageData(
        @SerializedName("MessageId")
        @PrimaryKey(autoGenerate = true)
        var messageId:String? = "",
)
