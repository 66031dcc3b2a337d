/*
 * Converts between objects and JSON text with Gson and reads JSON files from the app's assets. The
 * two string converters log any exception and return null, while readJsonAsset lets IOException
 * reach the caller.
 */
package com.dallanex.visitormanagement.ui.utility

import android.content.Context

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import java.io.IOException

object JsonUtils {

    fun convertToJsonString(data: Any?): String? {
        try {
            return if (data != null) {
                val gson = Gson()
                gson.toJson(data)
            } else {
                null
            }
        } catch (e: Exception) {
            VisitorManagementLogs.e("", "Exception occurred while converting data to json string")
        }
        return null
    }

    /**
     * Sizes the buffer from available(), fills it with a single read, then decodes it with the
     * platform default charset.
     */
    @Throws(IOException::class)
    fun Context.readJsonAsset(fileName: String): String {
        val inputStream = assets.open(fileName)
        val size: Int = inputStream.available()
        val buffer = ByteArray(size)
        inputStream.read(buffer)
        inputStream.close()
        return String(buffer)
    }

    /**
     * The anonymous TypeToken subclass keeps the reified type's generic arguments, so a List of a
     * model type parses into that type rather than into raw maps; null or empty input returns null
     * without calling Gson.
     */
    inline fun <reified T> convertJsonStringToObject(jsonString: String?): T? {
        try {
            return if (!jsonString.isNullOrEmpty()) {
                val gson = Gson()
                gson.fromJson(jsonString, object : TypeToken<T>() {}.type)
            } else {
                null
            }
        } catch (e: Exception) {
            VisitorManagementLogs.e("", "Exception occurred while converting parsing json string to Class")
        }
        return null
    }

    /**
     * Copies a response of one model set into the other. Each key is also offered with its first
     * letter in lower case, so "VisitGuid" fills visitGuid as well as VisitGuid.
     */
    fun <T> convertAcrossModels(data: Any?, type: Class<T>): T {
        // Copies objects key by key, recursing into values and array elements, while other
        // elements pass through as they are. When both forms of a key are present, the one written
        // last wins.
        fun widen(e: JsonElement): JsonElement = when {
            e.isJsonObject -> JsonObject().also { o ->
                e.asJsonObject.entrySet().forEach { (k, v) ->
                    val w = widen(v)
                    o.add(k, w)
                    o.add(k.replaceFirstChar { it.lowercase() }, w)
                }
            }
            e.isJsonArray -> JsonArray().also { a -> e.asJsonArray.forEach { a.add(widen(it)) } }
            else -> e
        }
        return Gson().fromJson(widen(Gson().toJsonTree(data)), type)
    }
}
