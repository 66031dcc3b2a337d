package com.dallanex.visitormanagement.ui.utility

import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.dallanex.visitormanagement.R
import com.dallanex.visitormanagement.ui.common.base.SharedPrefsConstant
import com.dallanex.visitormanagement.ui.common.base.StringConstant
import com.dallanex.visitormanagement.ui.common.commonview.getCountryData
import com.dallanex.visitormanagement.ui.repository.network.api.response.countryCodePicker.CountriesList
import com.dallanex.visitormanagement.ui.repository.network.api.response.countryCodePicker.CountryResponse
import com.dallanex.visitormanagement.ui.vmlogger.fileutility.FileUtility
import com.google.gson.Gson
import java.io.File
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

private fun pattern(p: String) = DateTimeFormatter.ofPattern(p, Locale.US)
private val formDateTime = pattern(StringConstant.DATE_FORMATTER_WITH_AMPM)
private val serverDateTime = pattern(StringConstant.DATE_FORMATTER_WITH_SERVER_PATTERN_Z)

/** Whether the visits go to the identity (IMS) API; the host app stores the flag. */
fun imsEnable(): Boolean = Utils.getSharedPreferencesBooleanValue(SharedPrefsConstant.IS_IMS_ENABLE_KEY)

fun showToast(context: Context, message: String?) {
    if (!message.isNullOrBlank()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}

fun getStringFromId(id: Int, context: Context): String = context.getString(id)

/** "First name" gives "Please enter first name"; "Enter day" gives "Please enter day". */
fun getEmptyVisitorFieldText(id: Int, context: Context): String =
    context.getString(R.string.please_enter) + " " +
            context.getString(id).lowercase(Locale.ROOT).removePrefix("enter ")

fun getWrongVisitorFieldText(id: Int, context: Context): String =
    context.getString(R.string.please_enter) + " a valid " + context.getString(id).lowercase(Locale.ROOT)

/** True (and the message shown) when the text is blank. */
fun validations(text: String?, message: String, context: Context): Boolean {
    if (!text.isNullOrBlank()) return false
    showToast(context, message)
    return true
}

fun validations(text: String?, id: Int, context: Context): Boolean =
    validations(text, getEmptyVisitorFieldText(id, context), context)

/** True (and the message shown) when "yyyy-MM-dd hh:mm a" is unreadable or before [least]. */
fun validationsWithDate(
    dateTime: String, message: String, context: Context, least: LocalDateTime = todayLeastTime()
): Boolean {
    val value = runCatching { LocalDateTime.parse(dateTime, formDateTime) }.getOrNull()
    if (value != null && !value.isBefore(least)) return false
    showToast(context, message)
    return true
}

fun todayLeastTime(): LocalDateTime = LocalDate.now().atStartOfDay()

/** True when the text holds something besides blanks. */
fun emptyCheck(text: String?): Boolean = !text.isNullOrBlank()

/** Any condition result but an explicit false picks the first value. */
fun <T> ternaryNormal(condition: () -> Any?, trueValue: () -> T, falseValue: () -> T): T =
    if (condition() != false) trueValue() else falseValue()

fun <T> ternary(condition: () -> Any?, trueValue: () -> T, falseValue: () -> T): T =
    ternaryNormal(condition, trueValue, falseValue)

fun String.firstCap(): String = replaceFirstChar { it.titlecase(Locale.ROOT) }

fun String.capitalizeWord(): String = split(" ").joinToString(" ") { it.firstCap() }

/** Now, as the server writes it ("yyyy-MM-dd'T'HH:mm:ss"), local or in UTC. */
fun getCurrentDateAndTime(utc: Boolean = false): String =
    (if (utc) LocalDateTime.now(ZoneOffset.UTC) else LocalDateTime.now()).format(serverDateTime)

/** The far end of the visit list: one year from now, in UTC. */
fun getCurrentMaxDateAndTimeinUTC(): String = LocalDateTime.now(ZoneOffset.UTC).plusYears(1).format(serverDateTime)

/** Form "yyyy-MM-dd hh:mm a" to the server's "yyyy-MM-dd'T'HH:mm:ss"; "" when unreadable. */
fun getStringToTimeFormat(dateTime: String): String =
    runCatching { LocalDateTime.parse(dateTime, formDateTime).format(serverDateTime) }.getOrDefault("")

/** Form "yyyy-MM-dd hh:mm a" to the server's 24-hour "HH:mm"; null when unreadable. */
fun fromOneTimeToAnother(dateTime: String): String? =
    runCatching { LocalDateTime.parse(dateTime, formDateTime).format(pattern(StringConstant.DATE_FORMATTER_HOURLY)) }.getOrNull()

/** Server date ("yyyy-MM-dd'T'HH:mm:ss", optional fraction or zone) to the form's "yyyy-MM-dd". */
fun fromAnotherDateAndTimeToAnother(dateTime: String): String? =
    runCatching { LocalDate.parse(dateTime.take(10), pattern(StringConstant.DATE_FORMATTER_YEARLY)).toString() }.getOrNull()

/** Server time "HH:mm" (or "HH:mm:ss") to the form's "hh:mm a". */
fun fromAnotherTimeToAnother(time: String): String? =
    runCatching { LocalTime.parse(time.take(5), pattern(StringConstant.DATE_FORMATTER_HOURLY)).format(pattern(StringConstant.DATE_FORMATTER_WITH_24_AMPM)) }.getOrNull()

/** Form date ("yyyy-MM-dd", with " hh:mm a" when [withTime]) to "EEE, MMM dd, yyyy" (and " at hh:mm a"). */
fun fromOneDateAndTimeToAnother(text: String, withTime: Boolean = true): String? = runCatching {
    if (withTime) LocalDateTime.parse(text, formDateTime).let {
        it.format(pattern(StringConstant.DATE_FORMATTER_WITH_WEEKDAY_YEAR)) + " at " + it.format(pattern(StringConstant.DATE_FORMATTER_WITH_24_AMPM))
    } else LocalDate.parse(text, pattern(StringConstant.DATE_FORMATTER_YEARLY)).format(pattern(StringConstant.DATE_FORMATTER_WITH_WEEKDAY_YEAR))
}.getOrNull()

/** The bundled country list; empty when the app ships none. */
fun Context.getCountryList(): List<CountriesList> =
    runCatching { Gson().fromJson(getCountryData(this), CountryResponse::class.java).CountriesList.toList() }.getOrDefault(listOf())

fun getShareIntent(body: String, subject: String): Intent = Intent(Intent.ACTION_SEND).apply {
    type = "text/plain"
    putExtra(Intent.EXTRA_SUBJECT, subject)
    putExtra(Intent.EXTRA_TEXT, body)
}

/** The visitor part's log file (files/Logs/vmlog.txt). */
fun getVMLogFileInstance(context: Context): File =
    FileUtility(context.applicationContext as? android.app.Application).createFile(VMLoggingConstants.FILE_NAME)
