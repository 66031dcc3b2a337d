/*
 * Lays out the Glimpse screen's upper area as a constraint layout. The search content sits in a
 * nested layout pinned to the top, and a zone list is placed below it only when the view model
 * holds zones. Most of the state objects passed in go unchanged to GlimpseSearchLayoutContent, so
 * the search content and the caller share the same instances. The zone list uses the view model's
 * zones and the current selected index, and gets a favourite action built from the view model,
 * search text and building item.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout

import com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSZoneBuildingInfo
import com.dallanex.kastlesdk.services.api.model.response.KSZoneFloorInfo
import com.dallanex.kastlesdk.services.api.model.response.KSZoneInfo

/**
 * The caller owns every state object. This class keeps no state of its own: it forwards most of
 * them and reads only selectedIndex directly.
 */
internal class GlimpseConstraintLayoutContent(
    private val viewModel: GlimpseViewModel,
    private val scrollState: ScrollState,
    private val searchText: MutableState<String>,
    private val searchFocusRequester: FocusRequester,
    private val bottomSheetVisible: MutableState<Boolean>,
    private val focusManager: FocusManager,
    private val hideBottomBar: MutableState<Boolean>,
    private val showFloorPickerBtn: MutableState<Boolean>,
    private val actionSearchState: State<Boolean>,
    private val buildingListItem: MutableState<KSZoneBuildingInfo>,
    private val showBuildingPickerBtn: MutableState<Boolean>,
    private val showFloor: MutableState<Boolean>,
    private val spanStyle: SpanStyle,
    private val floorListItem: MutableState<KSZoneFloorInfo>,
    private val selectedIndex: MutableState<Int>
) {
    /**
     * The composable invoke lets a constructed instance be called like a composable function from
     * inside another composable.
     */
    @Composable
    operator fun invoke() {
        ConstraintLayout {
            // One reference anchors the search area and the other the zone list. The second stays
            // unused when no zones exist.
            val (zoneBuildingLayout, zoneList) = createRefs()
            ConstraintLayout(
                modifier = Modifier
                    .padding(0.dp, 0.dp, 0.dp, 10.dp)
                    .constrainAs(zoneBuildingLayout) {
                        // Only the top edge is linked, so the search area starts at the parent's
                        // top. Its 10 dp bottom padding keeps it apart from the list.
                        top.linkTo(parent.top)
                    }
            ) {
                // The nested layout's scope is passed as this, so the search content is built
                // inside it. The trailing () invokes the built object.
                GlimpseSearchLayoutContent(
                    this,
                    searchText,
                    viewModel,
                    searchFocusRequester,
                    bottomSheetVisible,
                    focusManager,
                    scrollState,
                    hideBottomBar,
                    showFloorPickerBtn,
                    actionSearchState,
                    buildingListItem,
                    showBuildingPickerBtn,
                    showFloor,
                    spanStyle,
                    floorListItem
                )()
            }
            // A null or empty zone list skips the list completely, so only the search area
            // renders.
            if (!viewModel._zoneList.value.isNullOrEmpty())
                // The zones are cast to ArrayList, so they must be held in one. The remember keyed
                // on zoneBuildingLayout reuses the same constraint lambda across recompositions.
                ZoneLists(
                    Modifier.constrainAs(
                        zoneList,
                        // The zone list sits below the building layout
                        remember<ConstrainScope.() -> Unit>(zoneBuildingLayout) {
                            { top.linkTo(zoneBuildingLayout.bottom) }
                        }
                    ),
                    viewModel._zoneList.value as ArrayList<KSZoneInfo>,
                    selectedIndex.value,
                    scrollState,
                    viewModel,
                    MarkZoneFavoriteAction(
                        viewModel, searchText, buildingListItem
                    )
                )
        }
    }

}
