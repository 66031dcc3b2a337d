package com.dallanex.dallanexPresence.database.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Nothing stops two rows sharing a propertyId, because only id is unique.
 */
@Keep
@Entity(tableName = "CDEnterpriseConfiguration")
class CDEnterpriseConfiguration (
        @PrimaryKey(autoGenerate = true)
        var id: Int,
        var propertyId: Int,
        var propertyValue: String = ""
)
