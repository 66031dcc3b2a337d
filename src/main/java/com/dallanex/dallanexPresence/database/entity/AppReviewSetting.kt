package com.dallanex.dallanexPresence.database.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * When appReviewId is 0, Room assigns the next id on insert.
 */
@Keep
@Entity(tableName = "AppReviewSetting")
class AppReviewSetting (
        @PrimaryKey(autoGenerate = true)
        var appReviewId: Int,
        var flag: Int,
        var frequency: Int
)
