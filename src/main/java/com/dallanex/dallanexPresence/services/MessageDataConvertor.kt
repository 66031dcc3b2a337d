/*
 * Room type converters that store a MessageData value as Gson JSON text and parse it back.
 */
package com.dallanex.dallanexPresence.services

import androidx.room.TypeConverter
import com.google.gson.Gson

class MessageDataConvertor {

    @TypeConverter
    fun messageDataToString(value: MessageData): String = Gson().toJson(value)

    @TypeConverter
    fun stringToMessageData(value: String) = Gson().fromJson(value, MessageData::class.java)
}
