package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState

class ClearFocusOnFocusChange(private val isFocused: MutableState<Boolean>, private val keyboardAppearedSinceLastFocused: MutableState<Boolean>): (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Repeated events with the same focus value are ignored. Losing focus leaves
        // keyboardAppearedSinceLastFocused unchanged.
        if (isFocused.value != focusState.isFocused) {
            isFocused.value = focusState.isFocused
            if (isFocused.value) {
                // Focus was just gained, keyboard has not appeared yet since gaining focus
                keyboardAppearedSinceLastFocused.value = false
            }
        }
    }
}
