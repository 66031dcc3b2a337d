/*
 * Validates email strings and strings of digits only (at least one digit), and strips control,
 * format, private-use, unassigned and replacement characters.
 */
package com.dallanex.dallanexPresence.common.extensions

import android.util.Patterns

fun String.isValidEmail(): Boolean = Patterns.EMAIL_ADDRESS.matcher(this).matches()

fun String.isValidPhoneRegx(): Boolean = matches(Regex("^[0-9]+$"))

fun String.replaceUnusedUnicode(): String = replace(Regex("[\\p{Cc}\\p{Cf}\\p{Co}\\p{Cn}\\uFFFD]"), "")
