/*
 * Ignores its Int argument, launches a coroutine that hands setValue the isFirstTimeInRange
 * boolean preferences key with false, and then sets isFirstTimeInRangeNeed to true.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.datastore.preferences.core.*
import com.dallanex.dallanexPresence.util.setValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ElevatorViewFirstTimeRangeSetter(
    private val scope: CoroutineScope,
    private val isFirstTimeInRangeNeed: MutableState<Boolean>,
    private val context: Context
) : (Int) -> Unit {
    override fun invoke(it: Int) {
        scope.launch {
            setValue(
                context, booleanPreferencesKey("isFirstTimeInRange"), false
            )
        }
        // launch returns without waiting for the coroutine, so this state can change before
        // setValue has finished.
        isFirstTimeInRangeNeed.value = true
    }
}
