/*
 * Stores a questionnaire whose question and module lists arrive as JSON null, then reads it back
 * through the Room DAO, checking that the id survives and that both lists come back empty.
 */
package com.dallanex.dallanexPresence.database

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.dallanex.dallanexPresence.database.entity.QuestionnaireData
import com.dallanex.dallanexPresence.repository.service.DatabaseService
import com.google.gson.Gson
import com.google.gson.JsonNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Home's questionnaire as the server sent it, stored and read back through the checked-in Room code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuestionnaireStoreTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), DatabaseService::class.java)
        .allowMainThreadQueries().build()
    private val dao = db.questionnaireDatabaseDao()

    @After
    fun close() = db.close()

    @Test
    fun aQuestionnaireSentWithoutQuestionsOrModulesIsStoredAndReadBackEmpty() {
        // Turning the object into a JSON tree and back lets both list fields be set to JSON null,
        // as a server reply may send them; Gson fills the object through reflection without
        // Kotlin's null checks.
        val sent = Gson().toJsonTree(QuestionnaireData(questionnaireID = 7, questionnaireVersionChanged = false, questionnaireSubscribed = true, exempt = false)).asJsonObject
        sent.add("questions", JsonNull.INSTANCE)
        sent.add("questionnaireModuleList", JsonNull.INSTANCE)
        dao.insertModel(Gson().fromJson(sent, QuestionnaireData::class.java))

        val stored = dao.getQuestionnaireData()!!
        assertEquals(7, stored.questionnaireID)
        // Reading .size on a null list would throw here, so a sum of 0 shows both lists were read
        // back as empty lists.
        assertEquals(0, stored.questions.size + stored.questionnaireModuleList.size)
    }
}
