/*
 * Last name field state that also reads the first name's state, so its validity and errors cover
 * both names together.
 */
package com.dallanex.visitormanagement.ui.common.textfiledstate

class LastNameValidState(
    private val firstNameState : FirstNameValidState
) : TextFieldState(
    ::isLastNameValid,
    ::lastNameValidationError
) {
    override fun isValid(): Boolean =
        (firstAndLastNameValid(firstNameState.text, text) && isLastNameValid(text))

    override val error: String?
        get() = if(!showErrors()) null else {
            // A first name over 30 characters skips the combined check here, so only the last-name
            // error shows, although isValid still applies that check.
            if(firstNameState.text.length >30)  lastNameValidationError(label,text) else {
                if(firstAndLastNameValid(firstNameState.text, text).not()){
                    firstAndLastNameInvalidError()
                } else{
                    lastNameValidationError(label, text)
                }

            }
        }
}
