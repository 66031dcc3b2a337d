/*
 * Extension helpers that format a Date with a SimpleDateFormat pattern, defaulting to
 * year-month-day, and wrap epoch milliseconds in a Date.
 */
package com.dallanex.nfcsdk.logger

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

@SuppressLint("SimpleDateFormat")
fun Date.toDateString(toFormat: String? = "yyyy-MM-dd"): String {
    return SimpleDateFormat(toFormat).format(this)
}

/**
 * Converts long to date value
 *
 * @return Date
 */
fun Long.toDate(): Date {
    return Date(this)
}
