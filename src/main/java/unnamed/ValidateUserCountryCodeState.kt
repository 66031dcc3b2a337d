/*
 * Creates a new string state for the dial code, starting at "+1" on each call.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ValidateUserCountryCodeState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("+1")
    }
}
