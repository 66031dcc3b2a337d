/*
 * Builds, shifts, compares and reformats dates with SimpleDateFormat and Calendar, creating a new
 * formatter on every call so that none is shared across threads. Zone handling differs:
 * getDateDiff and the notification parser read input as UTC, while the other functions use the
 * device default zone.
 */
package com.dallanex.dallanexPresence.common.extensions

import com.dallanex.logger.utility.DallanexLogger
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit

object DateFormatterExtentions {
    const val DATE_FORMAT = "yyyy-MM-dd"
    const val SIMPLE_DATE_FORMAT = "EEE MMM dd HH:mm:ss zzz yyyy"
    const val SIMPLE_DATE_FORMAT_IST = "EE MMM dd HH:mm:ss z yyyy"
    const val NOTIFICATION_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
    const val NOTIFICATION_TIME_FORMAT = "MMM dd, yyyy hh:mm a"
    const val SIMPLE_YEAR_FORMAT = "yyyy "
    const val UTC = "UTC"
    const val IST = "IST"
    const val DF_FOR_NON_BLE = "MMMM dd, yyyy"
    const val DF_FOR_HOME_AGREE_DISAGREE_BLOCK = "MMM dd"

    fun getCurrentDate(): String {
        val df: DateFormat = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
        return df.format(Date())
    }

    /**
     * Both dates parse to midnight UTC, so daylight saving cannot alter the gap: strings nine days
     * apart give 9 * 86,400,000 ms, which converts to 9. Parse failures return 0.
     */
    fun getDateDiff(oldDate: String, newDate: String): Long {
        val sdf = SimpleDateFormat(DATE_FORMAT)
        sdf.timeZone = TimeZone.getTimeZone(UTC)
        return try {
            val oldDateFormated: Date = sdf.parse(oldDate)
            val newDateFormated: Date = sdf.parse(newDate)
            val diff: Long = newDateFormated.time - oldDateFormated.time
            TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            DallanexLogger.e("getDateDiff", "Exception is$e")
            e.printStackTrace()
            0L
        }
    }

    /**
     * Parses in the default zone and adds calendar days, rolling over months and years; a bad
     * string throws instead of returning.
     */
    fun addDaysDate(date: String, days: Int): Date {
        val dateFormat = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
        val c: Calendar = Calendar.getInstance()
        val sendDate: Date = dateFormat.parse(date)
        c.setTime(sendDate)
        c.add(Calendar.DATE, days)
        val currentDate = c.timeInMillis
        return Date(currentDate)
    }

    fun getCurrentDte(): Date {
        val dateFormat = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
        val date: Date = Calendar.getInstance().time
        // Formatting and then parsing drops the time of day, leaving midnight today in the default
        // zone.
        return dateFormat.parse(dateFormat.format(date))
    }

    fun getPreviousDate(): Date {
        val dt: Date = Date()
        val c: Calendar = Calendar.getInstance()
        c.time = dt
        // Keeps the current time of day; only the day moves back by one.
        c.add(Calendar.DATE, -1)
        return c.time
    }

    fun getCurrentDateForNonBle(): String {
        val date: Date = Date()
        val df = SimpleDateFormat(DF_FOR_NON_BLE)
        return df.format(date)
    }

    fun getCurrentYear(): String {
        val date: Date = Date()
        // The pattern ends with a space, so the result carries a trailing space after the year.
        val df = SimpleDateFormat(SIMPLE_YEAR_FORMAT)
        return df.format(date)
    }

    /**
     * month is zero-based, so 0 is January; milliseconds stay from the current instant.
     */
    fun getDateWithTime(year: Int, month: Int, day: Int, hour: Int, minute: Int, second: Int): Date? {
        val calendar: Calendar = Calendar.getInstance()

        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, second)

        // Get the Date from the Calendar
        return calendar.time
    }


    fun getNotificationDateFormat(notificationData: String): String {
        val inputFormat = SimpleDateFormat(NOTIFICATION_FORMAT, Locale.getDefault())
        inputFormat.timeZone = TimeZone.getTimeZone(UTC)
        // The input is read as UTC and the output uses the default zone, so the text shows
        // device-local time; a malformed string throws ParseException.
        val date = inputFormat.parse(notificationData)
        val outputFormat = SimpleDateFormat(NOTIFICATION_TIME_FORMAT, Locale.getDefault())
        val formattedTime = outputFormat.format(date)
        return formattedTime.replace("am", "AM").replace("pm", "PM")
    }
    fun getNotificationDateFormatFirebase(time: Long): String {
        val outputFormat = SimpleDateFormat(NOTIFICATION_TIME_FORMAT, Locale.getDefault())
        // Unlike the parser above, this formats in UTC with no conversion to local time.
        outputFormat.timeZone = TimeZone.getTimeZone(UTC)
        val formattedTime = outputFormat.format(Date(time))
        return formattedTime.replace("am", "AM").replace("pm", "PM")
    }

    fun isDateChanged(
        currentHour: Int,
        currentMinute: Int,
        isCurrentAM: Boolean,
        targetHour: Int,
        targetMinute: Int,
        isTargetAM: Boolean
    ): Boolean {
        // Both calendars start from now, so only hour (0 to 11), minute and AM/PM are set. Current
        // 9:15 AM against target 2:00 PM gives true, while 11:30 PM against 6:00 AM gives false
        // because both fall on today.
        val calendarCurrent = Calendar.getInstance().apply {
            set(Calendar.HOUR, currentHour)
            set(Calendar.MINUTE, currentMinute)
            set(Calendar.AM_PM, if (isCurrentAM) Calendar.AM else Calendar.PM)
        }

        val calendarTarget = Calendar.getInstance().apply {
            set(Calendar.HOUR, targetHour)
            set(Calendar.MINUTE, targetMinute)
            set(Calendar.AM_PM, if (isTargetAM) Calendar.AM else Calendar.PM)
        }

        return calendarCurrent.before(calendarTarget)
    }
}
