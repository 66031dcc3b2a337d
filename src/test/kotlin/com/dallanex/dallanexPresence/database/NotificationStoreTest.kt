/*
 * Checks the notification DAO against an in-memory Room database: two rows are inserted, read back
 * with the higher id first, then removed by id and finally all at once.
 */
package com.dallanex.dallanexPresence.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dallanex.dallanexPresence.repository.service.DatabaseService
import com.dallanex.dallanexPresence.services.NotificationData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The notifications list reads what the push service stored, through the checked-in Room code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationStoreTest {
    /**
     * A new in-memory database for each test instance, closed in close(); main-thread queries are
     * allowed so the DAO can be called straight from the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), DatabaseService::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.notificationDao()

    @After
    fun close() = db.close()

    /**
     * Only id "2" gets isIncidentNotification true, so the row read first can be told apart;
     * isRead stays null to check that a null flag survives storage.
     */
    private fun notification(id: String, title: String) =
        NotificationData(title = title, description = "d$id", id = id, time = "t$id", isIncidentNotification = id == "2", isRead = null)

    @Test
    fun storedNotificationsComeBackNewestIdFirstAndDeleteById() {
        dao.insertNotifications(notification("1", "first"))
        dao.insertNotifications(notification("2", "second"))

        val all = dao.loadAll()
        assertEquals(listOf("second", "first"), all.map { it.title })
        assertEquals(true, all[0].isIncidentNotification)
        assertEquals(null, all[0].isRead)

        // deleteNotification takes an Int while ids are stored as String, and 2 must remove the
        // row with id "2", leaving only "1".
        dao.deleteNotification(2)
        assertEquals(listOf("1"), dao.loadAll().map { it.id })
        dao.deleteAll()
        assertEquals(0, dao.loadAll().size)
    }
}
