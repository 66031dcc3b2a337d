/*
 * Creates a new string state for the default language, set to "us" on each call.
 */
package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object ValidateUserDefaultLangState : () -> MutableState<String> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("us")
    }
}
