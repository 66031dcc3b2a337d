/*
 * Binds the first-name validator and error builder to the shared text field behaviour.
 */
package com.dallanex.visitormanagement.ui.common.textfiledstate

class FirstNameValidState : TextFieldState(
    ::isFirstNameValid,
    ::firstNameValidationError
)
