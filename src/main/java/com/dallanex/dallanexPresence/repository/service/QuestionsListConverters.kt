package com.dallanex.dallanexPresence.repository.service

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.dallanex.dallanexPresence.repository.network.api.response.model.covidQuestionairModel.Questions

class QuestionsListConverters {

    /**
     * Gson writes a null list as the JSON text null, not as SQL NULL; that text, like SQL NULL,
     * reads back as an empty list.
     */
    @TypeConverter
    fun questionsListToJson(value: List<Questions>?): String? = Gson().toJson(value)

    @TypeConverter
    fun questionsJsonToList(value: String?) = Gson().fromJson(value, Array<Questions>::class.java)?.toList().orEmpty()
}
