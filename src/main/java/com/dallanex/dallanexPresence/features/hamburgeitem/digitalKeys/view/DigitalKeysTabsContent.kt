/*
 * Draws the body of the digital keys screen: a full-width divider one dp tall, then TabLayout. Its
 * inputs are a view model and three state holders captured at construction. On each composition it
 * reads the view model's availableKeyList value and the flag state's current value. Compose tracks
 * the flag read, so a change to that flag recomposes this content. The list and navigation holders
 * go to TabLayout unread.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.DigitalKeyModel
import com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.viewmodel.DigitalClassViewModel
import java.util.ArrayList

private class DigitalKeysTabsContent(
    digitalClassViewModel: DigitalClassViewModel,
    digitalListState: State<ArrayList<DigitalKeyModel>>,
    scrollToState: MutableState<String>,
    activeUser: State<Boolean>
) {

    private var viewModel: DigitalClassViewModel? = null
    private var digitalListData: State<ArrayList<DigitalKeyModel>>? = null
    private var navigationMutableState: MutableState<String>? = null
    private var networkUnavailableFlag: State<Boolean>? = null

    init {
        viewModel = digitalClassViewModel
        digitalListData = digitalListState
        navigationMutableState = scrollToState
        this.networkUnavailableFlag = activeUser
    }

    @Composable
    operator fun invoke(it: PaddingValues) {
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
        )
        // All four fields must be non-null here, or the !! throws. TabLayout gets the list and
        // navigation holders themselves, but only current values for the available keys and the
        // flag.
        TabLayout(
            viewModel!!,
            digitalListData!!,
            viewModel!!.availableKeyList.value,
            navigationMutableState!!,
            this@DigitalKeysTabsContent.networkUnavailableFlag!!.value
        )
    }
}
