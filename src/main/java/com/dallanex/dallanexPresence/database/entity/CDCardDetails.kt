/*
 * Room entity for one stored card with its identifiers, format and counts.
 */
package com.dallanex.dallanexPresence.database.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A cardDetailsId of 0 makes Room generate the key on insert.
 */
@Keep
@Entity(tableName = "CDCardDetails")
class CDCardDetails (
        @PrimaryKey(autoGenerate = true)
        var cardDetailsId: Int,
        var externalNumber: String = "",
        var cardID: String = "",
        var virtualCard: String = "",
        var cardFormatID: Int,
        var cityCode: Int,
        var offlineCode: Int,
        var cardNumber: Int,
        var bitCount: Int,
        var sourceGuid: String = ""
)
