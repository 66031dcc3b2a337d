/*
 * Text field state that validates phone numbers with empty-or-invalid messages.
 */
package com.dallanex.visitormanagement.ui.common.textfiledstate

class PhoneNumberState : TextFieldState(::isPhoneNumberValid, ::phoneNumberValidationError)
