/*
 * Room data access for the AppReviewSetting table: read every row, insert one, or clear the table.
 */
package com.dallanex.dallanexPresence.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dallanex.dallanexPresence.database.entity.AppReviewSetting

@Dao
interface AppReviewRatingDao {
    @Query("select * from AppReviewSetting")
    fun loadAll(): List<AppReviewSetting>

    /**
     * A row whose appReviewId already exists is skipped silently, not replaced.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertModel(appReviewSetting: AppReviewSetting?)

    @Query("DELETE FROM AppReviewSetting")
    fun deleteAll()
}
