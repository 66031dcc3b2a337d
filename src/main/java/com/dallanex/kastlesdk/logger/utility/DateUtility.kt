/*
 * Extensions turning epoch milliseconds into Date and formatting dates with SimpleDateFormat.
 */
package com.dallanex.kastlesdk.logger.utility

import java.text.SimpleDateFormat
import java.util.Date

fun Long.toDate() = Date(this)
fun Date.toDateString(toFormat: String? = "yyyy-MM-dd"): String = SimpleDateFormat(toFormat).format(this)
