/*
 * Room data access for the CDCardDetails table, reading all rows, adding one, or emptying it.
 */
package com.dallanex.dallanexPresence.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dallanex.dallanexPresence.database.entity.CDCardDetails

@Dao
interface CDCardDetailsDao {
    @Query("select * from CDCardDetails")
    fun loadAll(): List<CDCardDetails>

    /**
     * A duplicate cardDetailsId is dropped without error, and a zero id gets a generated one.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertModel(cardDetails: CDCardDetails)

    @Query("DELETE FROM CDCardDetails")
    fun deleteAll()
}
