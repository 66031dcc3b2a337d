/*
 * Extension helpers that turn epoch milliseconds into a Date and format a Date with a pattern,
 * defaulting to yyyy-MM-dd.
 */
package com.dallanex.visitormanagement.ui.vmlogger.utility

import java.text.SimpleDateFormat
import java.util.Date

fun Date.toDateString(toFormat: String? = "yyyy-MM-dd"): String {
    val dateFormat = SimpleDateFormat(toFormat)
    return dateFormat.format(this)
}

fun Long.toDate(): Date {
    return Date(this)
}
