/*
 * Room table row pairing an enterpriseId with a module's id, name, flag and display text.
 */
package com.dallanex.dallanexPresence.database.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 makes Room generate the key on insert.
 */
@Keep
@Entity(tableName = "CDEnterpriseSubscription")
class CDEnterpriseSubscription(
        @PrimaryKey(autoGenerate = true)
        var id: Int,
        var enterpriseId: Int,
        var moduleId: Int,
        var moduleName: String = "",
        var moduleFlag: Int,
        var displayText: String = ""
)
