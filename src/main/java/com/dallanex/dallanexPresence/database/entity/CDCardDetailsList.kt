/*
 * Room entity with the same columns as CDCardDetails, kept in its own CDCardDetailsList table.
 */
package com.dallanex.dallanexPresence.database.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The two tables share no key, so rows inserted in one never appear in the other.
 */
@Keep
@Entity(tableName = "CDCardDetailsList")
class CDCardDetailsList (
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
