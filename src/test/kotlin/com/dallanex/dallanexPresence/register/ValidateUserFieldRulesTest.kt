/*
 * Checks the e-mail and phone-number rules of the validate-user screen on a few sample strings.
 * Each list pairs inputs with the expected true or false result.
 */
package com.dallanex.dallanexPresence.register

import android.app.Application
import com.dallanex.dallanexPresence.common.extensions.isValidEmail
import com.dallanex.dallanexPresence.common.extensions.isValidPhoneRegx
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The validate-user screen's field rules: an e-mail address, and a phone number of digits only. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ValidateUserFieldRulesTest {
    @Test
    fun emailAndPhoneRules() {
        // An address with nothing after the @ and one containing a space are both rejected.
        assertEquals(listOf(true, false, false), listOf("alex.morgan@dallanex.example", "alex.morgan@", "alex morgan").map { it.isValidEmail() })
        // Only the all-digits number passes; dashes and the empty string fail.
        assertEquals(listOf(true, false, false), listOf("2025550143", "202-555-0143", "").map { it.isValidPhoneRegx() })
    }
}
