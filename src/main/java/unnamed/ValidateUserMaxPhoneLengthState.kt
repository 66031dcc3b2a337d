/*
 * Creates a new string state for the maximum phone length, starting at "10".
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ValidateUserMaxPhoneLengthState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("10")
    }
}
