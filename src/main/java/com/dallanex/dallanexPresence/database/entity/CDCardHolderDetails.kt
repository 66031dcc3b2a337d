package com.dallanex.dallanexPresence.database.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room stores the Boolean columns as INTEGER 0 or 1, just like the Int flag columns.
 */
@Keep
@Entity(tableName = "CDCardHolderDetails")
class CDCardHolderDetails (
       @PrimaryKey(autoGenerate = true)
        var cardHolderDetails: Int,
        var firstName: String = "",
        var lastName: String = "",
        var profileImageUrl: String = "",
        var buildingNumber: String = "",
        var enterpriseFlag: Int,
        var mobileNumber: String = "",
        var isIc: Boolean,
        var mobileVerificationFlag: Int,
        var appLatestVersion: String = "",
        var enterpriseID: Int,
        var enterpriseName: String = "",
        var lastUpdatedDate: String = "",
        var isBleEnabledInst: Boolean,
        var userType: Int
)
