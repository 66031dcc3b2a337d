/*
 * Holds the email, country code and phone number used to validate a user.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.validateuser.viewmodel

data class ValidateUser(
        val email: String, val countryCode: String, val phoneNumber: String
)
