/*
 * Creates a new integer state for the country id, initialised to 2 on each call.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ValidateUserCountryIdState : () -> MutableState<Int> {
    override fun invoke(): MutableState<Int> {
        return mutableStateOf(2)
    }
}
