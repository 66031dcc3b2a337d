/*
 * Renders one door-group row of a lazy list: a header with a dropdown icon and the group title,
 * then, if the row is open, its nested doors from ShowDoorNestedItems, and finally a divider.
 * Which rows are open depends on a mode read from the view model. While _expandableStateBySearch
 * is false, only the row whose index matches expandedIndexDelegate is open, and only while
 * expandedState is true. Once it is true, background, icon and tint treat a row as open when
 * expandedState is true or its index is absent from collapsedItemList. Clicking the row or its
 * icon switches on that mode and toggles the row's index in the list.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSReader

// dirty: recomposition flags of the enclosing ShowDoor call
class DoorTabComposeUIKtShowDoorItemLambda(private val items: List<Any?>, private val viewModel: RemoteUnlockViewModel, private val expandedIndexDelegate: MutableState<Int>, private val readerListMain: ArrayList<KSReader>, private val readerListFav: List<KSReader>, private val currentPage: Int, private val dirty: Int) {

    @androidx.compose.runtime.Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Each entry of items at a rendered index must be a String, since it becomes the title and
        // is passed on to ShowDoorNestedItems; any other type makes this cast throw.
        val item = items[index] as String
        val modifier1 = Modifier
            .fillMaxHeight()
            .background(if (viewModel._expandableStateBySearch.value) {
                // List mode: the row is highlighted when expandedState is true or the row was not
                // collapsed; e.g. with expandedState false and collapsedItemList [1], row 0 is
                // light gray and row 1 is white.
                if (viewModel.expandedState.value || !viewModel.collapsedItemList.contains(index)) {
                    colorResource(R.color.lightgray)
                } else {
                    colorResource(R.color.white)
                }
            } else {
                // Single-row mode: only the row recorded in expandedIndexDelegate is highlighted,
                // and only while expandedState is true.
                if (viewModel.expandedState.value && expandedIndexDelegate.value == index) {
                    colorResource(R.color.lightgray)
                } else {
                    colorResource(R.color.white)
                }
            })
            .clickable {
                viewModel.expandedState.value =
                    viewModel.expandedState.value ?: false.not()
                // Any click turns on list mode, so afterwards membership in collapsedItemList
                // decides how rows look, not expandedIndexDelegate alone.
                viewModel._expandableStateBySearch.value = true
                val indexList = viewModel.collapsedItemList
                // Toggles membership: a present index is removed, so the row reopens in list mode,
                // and an absent index is added, so the row collapses.
                if (indexList.contains(index)) {
                    indexList.remove(index)
                } else {
                    indexList.add(index)
                }
                viewModel.collapsedItemList = indexList
                // Records the clicked row, which is what single-row mode and the first
                // nested-content check compare against.
                expandedIndexDelegate.value = index
            }

        androidx.compose.foundation.layout.Column(
            modifier = modifier1,
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            horizontalAlignment = androidx.compose.ui.Alignment.Start,
        ) {
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(19.dp),
            )
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
            ) {
                // The icon shows ic_open_dropdown for an open row and ic_arrow otherwise, using
                // the same two-mode test as the background; its own click handler repeats the
                // row's steps, so tapping the icon acts like tapping the row.
                Image(
                    painter = if (viewModel._expandableStateBySearch.value) {
                        if (viewModel.expandedState.value || !viewModel.collapsedItemList.contains(
                                index))
                            painterResource(R.drawable.ic_open_dropdown)
                        else painterResource(R.drawable.ic_arrow)
                    } else {
                        if (viewModel.expandedState.value && expandedIndexDelegate.value == index
                        )
                            painterResource(R.drawable.ic_open_dropdown)
                        else painterResource(R.drawable.ic_arrow)
                    },
                    contentDescription = "null",
                    modifier = Modifier.clickable(enabled = true,
                        onClickLabel = "Clickable image",
                        onClick = {
                            viewModel.expandedState.value =
                                viewModel.expandedState.value ?: false.not()
                            viewModel._expandableStateBySearch.value = true
                            val indexList = viewModel.collapsedItemList
                            if (indexList.contains(index)) {
                                indexList.remove(index)
                            } else {
                                indexList.add(index)
                            }
                            viewModel.collapsedItemList = indexList
                            expandedIndexDelegate.value = index
                        }
                    ),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit,
                    alpha = DefaultAlpha,
                    colorFilter = if (viewModel._expandableStateBySearch.value) {
                        // The tint follows the same test: black1 when the row is open, darkgrey
                        // when it is not.
                        if (viewModel.expandedState.value || !viewModel.collapsedItemList.contains(
                                index))
                            ColorFilter.tint(colorResource(R.color.black1))
                        else ColorFilter.tint(colorResource(R.color.darkgrey))
                    } else {
                        if (viewModel.expandedState.value && expandedIndexDelegate.value == index
                        )
                            ColorFilter.tint(colorResource(R.color.black1))
                        else ColorFilter.tint(colorResource(R.color.darkgrey))
                    }
                )
                Spacer(modifier = Modifier
                    .width(8.dp)
                    .height(0.dp))
                // The title uses the size from getScaledSp(16) and the avenir_heavy font, with end
                // padding so long titles stay off the row edge.
                Text(
                    text = item,
                    color = highEmphasis,
                    fontSize = getScaledSp(16),
                    modifier = Modifier.padding(start = 0.dp, end = 8.dp),
                    fontFamily = FontFamily(
                        Font(
                            R.font.avenir_heavy
                        ),
                    ),
                    textAlign = TextAlign.Left)
            }
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp),
            )
            // Nested doors appear when this row is the recorded one and expandedState is true, or,
            // in list mode, when the row is not collapsed; with list mode on, expandedState false
            // and collapsedItemList [1], row 0 gets nested items and row 1 does not.
            if (viewModel.expandedState.value && expandedIndexDelegate.value == index)
                ShowDoorNestedItems(viewModel,
                    readerListMain,
                    readerListFav,
                    item,
                    currentPage)
            else if (viewModel._expandableStateBySearch.value &&
                viewModel.collapsedItemList.contains(index).not()
            ) {
                ShowDoorNestedItems(viewModel,
                    readerListMain,
                    readerListFav,
                    item,
                    currentPage)
            }
            // Every row, open or not, ends with this divider below any nested content.
            Divider(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(colorResource(R.color.lightgray))
            )
        }
    }

}
