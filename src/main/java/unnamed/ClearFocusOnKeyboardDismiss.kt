package unnamed

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.focus.onFocusEvent
import androidx.compose.ui.platform.LocalFocusManager

object ClearFocusOnKeyboardDismiss {
     /**
      * composed gives each modified element its own remembered state.
      */
     fun Modifier.invoke(): Modifier = composed {
        val isFocused = remember { mutableStateOf(false) }
        val keyboardAppearedSinceLastFocused = remember { mutableStateOf(false) }

        // Any composition that runs while the stored flag is true clears focus.
        if (isFocused.value) {
            LocalFocusManager.current.clearFocus()
        }

        onFocusEvent {
            // Only a real change in focus updates the stored flag.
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
