/*
 * Cleans up a field label for error messages. A null label gives an empty string, and "Enter Phone
 * Number" becomes "Phone Number" after the split, rejoin and trim.
 */
@file:JvmName("TextFieldStateKt")

package com.dallanex.visitormanagement.ui.common.textfiledstate

fun String?.convertedLabel(): String {
    return (if (this != null && startsWith("Enter ")) replace(
        "Enter ",
        ""
    ) else this)?.split(" ").let {
        StringBuilder().apply {
            it?.forEach {
                append("$it ")
            }
        }.toString().trim()
    }
}
