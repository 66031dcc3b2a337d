/*
 * Room data access for the CDCardHolderDetails table: list the stored holder rows, insert one, or
 * delete them all.
 */
package com.dallanex.dallanexPresence.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dallanex.dallanexPresence.database.entity.CDCardHolderDetails

@Dao
interface CDCardHolderDao {
    @Query("select * from CDCardHolderDetails")
    fun loadAll(): List<CDCardHolderDetails>

    /**
     * On a key clash the stored row stays and the new one is dropped.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertModel(cdCardHolderDetails: CDCardHolderDetails)

    @Query("DELETE FROM CDCardHolderDetails")
    fun deleteAll()
}
