/*
 * Gives a modifier that clears focus when the soft keyboard is hidden after it appeared during the
 * current focus. Two remembered flags link the two parts. The focus callback records focus and
 * resets the keyboard flag whenever focus is gained. The effect, composed only while focused, sets
 * that flag when the keyboard shows and clears focus when it hides afterwards.
 */
package unnamed

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalFocusManager

object ClearFocusOnKeyboardDismiss {
     @OptIn(ExperimentalLayoutApi::class)
     fun Modifier.invoke(): Modifier = composed {
        val isFocused = remember { mutableStateOf(false) }
        val keyboardAppearedSinceLastFocused = remember { mutableStateOf(false) }

        // While focused, focus is cleared once the keyboard that appeared is dismissed.
        if (isFocused.value) {
            val imeIsVisible = WindowInsets.isImeVisible
            val focusManager = LocalFocusManager.current
            // Restarts on each visibility change; the flag check stops focus clearing when focus
            // is gained while the keyboard is already hidden.
            LaunchedEffect(imeIsVisible) {
                if (imeIsVisible) {
                    keyboardAppearedSinceLastFocused.value = true
                } else if (keyboardAppearedSinceLastFocused.value) {
                    focusManager.clearFocus()
                }
            }
        }

        onFocusEvent {
            if (isFocused.value != it.isFocused) {
                isFocused.value = it.isFocused

                if (isFocused.value) {
                    // Focus was just gained, keyboard has not appeared yet since gaining focus
                    keyboardAppearedSinceLastFocused.value = false
                }
            }
        }
    }
}
