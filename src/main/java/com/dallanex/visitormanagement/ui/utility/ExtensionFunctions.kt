/*
 * Converts strings between the encoded page-path form and real URLs, builds spoken accessibility
 * labels, finds the activity behind a context, formats prices, adds image scaling parameters and
 * parses JSON with Gson. The page-path helpers work in pairs: the String receiver htmlPageUrl
 * swaps "/" for "!" and ":" for "@", and the top-level htmlPageUrl undoes those two swaps, while
 * the suffix pair swaps "?" and "$". Both Gson parsers catch any exception and return null, so
 * callers must handle a null result.
 */
package com.dallanex.visitormanagement.ui.utility

import android.content.Context
import android.content.ContextWrapper

import androidx.appcompat.app.AppCompatActivity

import com.google.gson.Gson
import com.google.gson.JsonParseException

import java.lang.reflect.Type
import java.text.NumberFormat
import java.util.Locale

//For path = activityName!JSONFileName@JsonDataPageName
fun htmlPageUrl(convertedUrl: String?): String? =
    convertedUrl?.replace("!", "/")?.replace("@", ":")

/**
 * Replaces ":" across the whole result, so colons in the receiver change too;
 * "base".htmlPageUrl("a/b:c") gives "basea!b@c".
 */
fun String.htmlPageUrl(url: String) = (this + url.replace("/", "!")).replace(":", "@")

fun String.htmlPageUrlSuffix() = this.replace("?", "$")

fun String.htmlPageUrlSuffixReplace() = this.replace("$", "?")

fun String.convertSlashFromData(): String = this.replace("/", "!")

fun String.convertExclamationToSlash(): String = this.replace("!", "/")

fun String.replaceNewLineData(): String = this.replace("\n", " ")

/**
 * Returns the text before the first "?", the whole string when there is none, and an empty string
 * for null; "p/x?id=3" gives "p/x".
 */
fun String?.plpPathSplit(): String {
    var response = ""
    if (this != null) {
        var text = this.split("?")
        response = text.first()
        return response
    } else {
        return response
    }
}

/**
 * A totalNumber of -1 (the default) leaves out the "n out of m" position, and any value from 0 up
 * adds it. For BUTTON, "Save" with itemNumber 2 and totalNumber 5 gives " Save , Button 2 out of 5
 * ", keeping the spaces around the empty prefix and suffix.
 */
fun String.accessibilityText(
    screenView: ScreenView, isOn: Boolean = false, itemNumber: Int = -1,
    totalNumber: Int = -1, suffix: String = "", prefix: String = ""
): String {
    var toBeActioned = ""
    toBeActioned = this.toString()
    when (screenView) {
        ScreenView.CHECKBOX -> {
            toBeActioned += if (isOn) {
                ", checkbox checked"
            } else {
                ", checkbox unchecked"
            }
        }
        ScreenView.RADIOBUTTON -> {
            toBeActioned += if (isOn) {
                ", radiobutton selected, $itemNumber out of $totalNumber"
            } else {
                ", radiobutton not selected, $itemNumber out of $totalNumber"
            }
        }
        // The receiver text is dropped here, and isOn true yields "unchecked".
        ScreenView.CHECKBOX_STATE -> {
            toBeActioned = if (isOn) {
                "unchecked"
            } else {
                "checked"
            }
        }
        ScreenView.PASSWORD_VIEW -> {
            toBeActioned = if (isOn) {
                "hide password button"
            } else {
                "show password button"
            }
        }
        ScreenView.BUTTON -> {
            toBeActioned = if (totalNumber > -1) {
                "$prefix $toBeActioned $suffix, Button $itemNumber out of $totalNumber "
            } else {
                if (toBeActioned.contains("\n")) {
                    "$prefix ${toBeActioned.replaceNewLineData()}  $suffix, Button"
                } else {
                    "$prefix $toBeActioned $suffix, Button"
                }

            }
        }
        ScreenView.TEXTVIEW -> {
            toBeActioned = if (totalNumber > -1) {
                "$prefix $toBeActioned $suffix $itemNumber out of $totalNumber"
            } else {
                if (toBeActioned.contains("\n")) {
                    "$prefix ${toBeActioned.replaceNewLineData()}  $suffix"
                } else {
                    "$prefix $toBeActioned $suffix"
                }

            }
        }
        // The receiver text is returned unchanged.
        ScreenView.TEXT_FIELD -> {

        }
        ScreenView.DROP_DOWN -> {
            toBeActioned += ", Drop Down"
        }
        ScreenView.LINK -> {
            toBeActioned = if (totalNumber > -1) {
                "$prefix $toBeActioned $suffix, Link $itemNumber out of $totalNumber "
            } else {
                "$prefix $toBeActioned $suffix, Link"
            }
        }
        ScreenView.HEADING -> {
            toBeActioned += ", Heading"
        }
    }
    return toBeActioned
}

/**
 * Walks down the chain of ContextWrapper base contexts until one is an AppCompatActivity; a
 * context that is neither returns null.
 */
fun Context.getActivity(): AppCompatActivity? = when (this) {
    is AppCompatActivity -> this
    is ContextWrapper -> baseContext.getActivity()
    else -> null
}

fun String?.formattedPrice(): String = if (this != null && this != "null") {
    val d: Double = this.toDouble()
    val currency: NumberFormat = NumberFormat.getCurrencyInstance(Locale("en", "us"))
    currency.format(d)
} else {
    "0.00"
}

/**
 * Joins the parameters with "&" when the URL already has a query and with "?" otherwise.
 */
fun String.getScaledImageUrl(proposedImageWidth: Int): String {
    return when {
        this.contains("?") -> {
            "$this&wid=$proposedImageWidth&resMode=sharp2&qlt=85"
        }
        else -> {
            "$this?wid=$proposedImageWidth&resMode=sharp2&qlt=85"
        }
    }
}

fun <T> String.gsonParse(voClass: Class<T>): T? {
    var gsonObject: T? = null
    try {
        val gson = Gson()
        gsonObject = gson.fromJson(this, voClass)
    } catch (e: JsonParseException) {
        e.printStackTrace()
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return gsonObject
}

fun <T> String.gsonTypeParse(typeOff: Type): T? {
    var gsonObject: T? = null
    try {
        val gson = Gson()
        gsonObject = gson.fromJson(this, typeOff)
    } catch (e: JsonParseException) {
        e.printStackTrace()
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
    return gsonObject
}
