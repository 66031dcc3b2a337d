package com.dallanex.visitormanagement.ui.common.textfiledstate

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.dallanex.visitormanagement.ui.utility.capitalizeWord

/**
 * A state object for validating a text field.
 *
 * @param validator Called with the text to check validity.
 * @param errorFor Called with the label and the text to get the corresponding error message.
 *
 */
open class TextFieldState(
    private val validator: (String) -> Boolean = { true },
    private val errorFor: (String?, String) -> String = { _: String?, _: String -> "" }
) {
    /**
     * The current text being edited.
     */

    var text: String by mutableStateOf("")

    // State-backed, so assigning it recomposes readers. This class never writes it.
    var scrollToPosition by mutableStateOf(0f)

    /**
     * The label for the text field.
     */
    var label:String? = ""
    // Recomputed from the current text on every call, and nothing is cached.
    open fun isValid() = validator(text)
    /**
     * True if this field has gained focus at least once.
     */
    var isFocusedDirty: Boolean by mutableStateOf(false)

    /**
     * True if this field is currently focused by the user.
     */
    var isFocused: Boolean by mutableStateOf(false)

    /**
     * This should be called in response to focus changes on the text field.
     */
    fun onFocusChange(focused: Boolean) {
        isFocused = focused
        // isFocusedDirty is only ever set here and never cleared, so it stays true after focus
        // leaves.
        if (focused) {
            isFocusedDirty = true
        }
    }

    /**
     * The error message to display when there is an error.
     * This is open, so it can be overridden as needed.
     */
    open val error: String?
        get() = if (showErrors()) errorFor(label, text) else null

    // Compose state, so toggling it recomposes readers of error. It starts false, so errors stay
    // hidden until enableShowErrors.
    private var displayErrors: Boolean by mutableStateOf(false)

    /**
     * Enable showing errors in the UI.
     */
    fun enableShowErrors() {
        displayErrors = true
    }

    // While disabled, error is null even for invalid text.
    fun disableShowErrors() {
        displayErrors = false
    }

    /**
     * Returns whether or not to show error messages, based on validity and whether errors are enabled.
     */
    fun showErrors(): Boolean =  (!isValid() && displayErrors)


    companion object
    {
        fun emptyFieldErrorMessage(fieldName:String) ="Please enter ${fieldName.capitalizeWord()}"

        fun invalidFieldErrorMessage(fieldName: String):String = "Please enter a valid ${fieldName.capitalizeWord()}"
        fun invalidFieldErrorMessageForSpecialCharAndEmoji(fieldName: String):String = "Special characters and Emoji's are not allowed for ${fieldName.capitalizeWord()}"
    }
}
