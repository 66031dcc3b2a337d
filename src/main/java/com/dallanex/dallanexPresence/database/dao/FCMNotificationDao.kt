/*
 * Room data access for stored NotificationData rows: list them, add one, delete one by id, or
 * delete all.
 */
package com.dallanex.dallanexPresence.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dallanex.dallanexPresence.services.NotificationData

@Dao
interface FCMNotificationDao {
    /**
     * Rows come back with the largest id first.
     */
    @Query("select * from NotificationData order by id DESC")
    fun loadAll(): List<NotificationData>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertNotifications(fcmData: NotificationData)

    /**
     * An id that matches no row deletes nothing.
     */
    @Query("DELETE FROM NotificationData WHERE id = :id ")
    fun deleteNotification(id: Int)

    @Query("DELETE FROM NotificationData")
    fun deleteAll()
}
