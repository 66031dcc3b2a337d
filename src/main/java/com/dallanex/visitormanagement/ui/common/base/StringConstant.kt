/*
 * Fixed strings for visitor types, date patterns, recurrence labels and weekday names. The date
 * patterns follow the letter codes that SimpleDateFormat and DateTimeFormatter share.
 */
package com.dallanex.visitormanagement.ui.common.base

object StringConstant {
    const val GUEST = "GUEST"
    const val VISITOR = "VISITOR"

    /**
     * EMPTY_DATE ends with a space, so prefixing it to a time such as "10:30 AM" gives text in the
     * DATE_FORMATTER_WITH_AMPM shape.
     */
    const val EMPTY_DATE = "2000-05-20 "
    const val EMPTY_HOURS = " 00:00 AM"
    const val DATE_FORMATTER_WITH_AMPM = "yyyy-MM-dd hh:mm a"
    /**
     * Despite the name, hh with a is a 12-hour clock, so 14:05 is written as "02:05 PM". HH on the
     * next line gives "14:05".
     */
    const val DATE_FORMATTER_WITH_24_AMPM = "hh:mm a"
    const val DATE_FORMATTER_HOURLY = "HH:mm"
    const val DATE_FORMATTER_YEARLY = "yyyy-MM-dd"
    const val DATE_FORMATTER_WITH_WEEKDAY_YEAR = "EEE, MMM dd, yyyy"
    const val DATE_FORMATTER_WITH_WEEKDAY = "EEE, MMM dd"
    /**
     * Both server patterns quote T as a literal character. The first expects three-digit
     * milliseconds, and the second stops at seconds.
     */
    const val DATE_FORMATTER_WITH_SERVER_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS"
    const val DATE_FORMATTER_WITH_SERVER_PATTERN_Z = "yyyy-MM-dd'T'HH:mm:ss"

    const val ADD_MORE_VISITOR = " + ADD MORE VISITORS"

    const val VISIT = "Visit"
    const val AFTER = "After"
    const val ON = "On"
    const val ONE = "1"
    const val TWO = "2"
    const val THREE = "3"
    const val FOUR = "4"
    const val FIRST = "First"
    const val SECOND = "Second"
    const val THIRD = "Third"
    const val FOURTH = "Fourth"
    const val SUNDAY = "Sunday"
    const val MONDAY = "Monday"
    const val TUESDAY = "Tuesday"
    const val WEDNESDAY = "Wednesday"
    const val THURSDAY = "Thursday"
    const val FRIDAY = "Friday"
    const val SATURDAY = "Saturday"
    /**
     * Each SERVER_ constant is the two-letter code for the weekday it is named after, matching the
     * full names above.
     */
    const val SERVER_SUNDAY = "SU"
    const val SERVER_MONDAY = "MO"
    const val SERVER_TUESDAY = "TU"
    const val SERVER_WEDNESDAY = "WE"
    const val SERVER_THURSDAY = "TH"
    const val SERVER_FRIDAY = "FR"
    const val SERVER_SATURDAY = "SA"
    const val ONLY_ONCE = "Only once"
    const val DAILY = "Daily"
    const val WEEKLY = "Weekly"
    const val MONTHLY = "Monthly"
}
