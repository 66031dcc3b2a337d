/*
 * Room table row tying a buildingId and an instId to a module's id, name, flag and display text.
 */
package com.dallanex.dallanexPresence.database.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 makes Room generate the key on insert.
 */
@Keep
@Entity(tableName = "CDReaderInstSubscription")
class CDReaderInstSubscription(
        @PrimaryKey(autoGenerate = true)
        var id: Int,
        var buildingId: Int,
        var instId: Int,
        var moduleId: Int,
        var moduleName: String = "",
        var moduleFlag: Int,
        var displayText: String = ""
)
