/*
 * Holds a notification description, an action, a trigger time and a duration as nullable strings
 * under camelCase JSON keys, each defaulting to null. Times are kept as raw text and not parsed
 * here.
 */
package com.dallanex.visitormanagement.ui.common.model

import com.google.gson.annotations.SerializedName

data class NotificationModel(
    @SerializedName("notificationDescription")
    val notificationDescription: String? = null,
    @SerializedName("action")
    val action: String? = null,
    @SerializedName("notificationTriggerTime")
    val notificationTriggerTime: String? = null,
    @SerializedName("notificationDuration")
    val notificationDuration: String? = null
)
