/*
 * Submit callback that reads five MutableState holders when invoked, not when built, and passes
 * their values to onDone.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal class ValidateUserSubmitAction(
    private val onDone: (String, String, String, Int, Boolean) -> Unit,
    private val emailIdState: MutableState<String>,
    private val phNumberState: MutableState<String>,
    private val checkedState: MutableState<Boolean>,
    private val countryCodeState: MutableState<String>,
    private val countryIdState: MutableState<Int>
) : () -> Unit {
    override fun invoke() {
        // Only the email text is trimmed (" x " becomes "x"); the argument order is email, code,
        // number, country id, then the checkbox.
        onDone(
            emailIdState.value.trim(),
            countryCodeState.value,
            phNumberState.value,
            countryIdState.value,
            checkedState.value
        )
    }
}
