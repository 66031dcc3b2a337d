package com.dallanex.dallanexPresence.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dallanex.dallanexPresence.database.entity.QuestionnaireData

@Dao
interface CDQuestionnaireDao {
    @Query("select * from CDQuestionnaire")
    fun loadAll(): List<QuestionnaireData>

    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertModel(covidQuestionnaireResponseData: QuestionnaireData)

    /**
     * Returns how many rows were removed, which is 0 when the table was already empty.
     */
    @Query("DELETE from CDQuestionnaire ")
    fun deleteQuestionnaireData(): Int

    /**
     * Room maps only the first row if several are stored, and returns null when none is.
     */
    @Query("select *  from CDQuestionnaire ")
    fun getQuestionnaireData(): QuestionnaireData?
}
