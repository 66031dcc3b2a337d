/*
 * Callback that writes each Boolean it receives into the automatic date-time MutableState, so
 * composables reading it recompose.
 */
package unnamed

import androidx.compose.runtime.MutableState

internal class ValidateUserAutomaticDateTimeLambda(
    private val automaticDateTimeEnableInPhone: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        automaticDateTimeEnableInPhone.value = value
    }
}
