/*
 * Accepts a phone number only when it is exactly ten digits; null or blank fails.
 */
package com.dallanex.visitormanagement.ui.utility

import android.text.TextUtils

fun isValidPhoneNumber(phoneNumber: String?): Boolean {
    if (phoneNumber.isNullOrBlank()) {
        return false
    }
    return phoneNumber.length == 10 && TextUtils.isDigitsOnly(phoneNumber)
}
