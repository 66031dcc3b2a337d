package com.dallanex.dallanexPresence.repository.service

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.dallanex.dallanexPresence.repository.network.api.response.model.covidQuestionairModel.QuestionnaireModuleList

class QuestionnaireModuleListConverters {

    @TypeConverter
    fun questionnaireModuleListToJson(value: List<QuestionnaireModuleList>?): String =
        Gson().toJson(value)

    /**
     * Parses into an array first because a List class literal loses its element type, then copies
     * it to a List. A stored null list reads back as an empty list.
     */
    @TypeConverter
    fun questionnaireModuleJsonToList(value: String?) =
        Gson().fromJson(
            value,
            Array<QuestionnaireModuleList>::class.java
        )?.toList().orEmpty()
}
