/*
 * Draws the footer row of the add-visitor list with two equal-width buttons. Cancel pops the
 * navigation back stack. The second button is labelled update or submit according to
 * viewModel.isUpdate. Tapping it starts a coroutine in the supplied scope that builds an
 * AddVisitorSaveAction from every constructor value and calls save(). The MutableState and
 * SnapshotStateList holders are passed as objects, not copies of their current values, so the
 * action receives the same holders the screen edits.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dallanex.visitormanagement.R
import com.dallanex.visitormanagement.ui.common.commonview.CustomButtonBlackBackground
import com.dallanex.visitormanagement.ui.common.textfiledstate.TextFieldState
import com.dallanex.visitormanagement.ui.common.theam.DARK_GREY_COLOR
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.FloorPlans
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.Institutions
import com.dallanex.visitormanagement.ui.visitor_home.VisitorViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

import androidx.navigation.NavHostController

/**
 * Holds everything the save needs, captured when the footer is built. The plain strings and
 * numbers stay fixed for this instance, and only the contents of the state holders can change
 * afterwards.
 */
internal class AddVisitorFooterItem(
    private val viewModel: VisitorViewModel,
    private val navController: NavHostController,
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val standardTimeZone: String,
    private val standardOffSet: String,
    private val timeZone: String,
    private val defaultFloorId: String,
    private val visitGuid: String,
    private val selectedOptionTextState: MutableState<Institutions>,
    private val cardHolderGuids: SnapshotStateList<String>,
    private val role: String,
    private val countryIdRememberState: MutableState<String>,
    private val recurrenceDate: String,
    private val recurrenceMonth: String,
    private val startingDayOfTheWeek: String,
    private val selectedFloorTextState: MutableState<FloorPlans>,
    private val prodId: String,
    private val priorityLevel: Int,
    private val noOfTimeMeetingModified: Int,
    private val specialInstructionTextField: MutableState<TextFieldState>,
    private val suiteInfo: String,
    private val language: String,
    private val visitorId: Int?
) {
    /**
     * Declared as an operator extension on LazyItemScope, so it can only be called from inside a
     * lazy-list item. The body uses none of that scope's members.
     */
    @Composable
    operator fun LazyItemScope.invoke() {
        // The two 0.5 weights split the width left after 16dp padding on each side. For example, a
        // 360dp row leaves 328dp, or 164dp per button, so SpaceBetween has no free space to
        // distribute.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Cancel button; its trailing lambda is the click handler and performs no save.
            CustomButtonBlackBackground(
                modifier = Modifier.weight(0.5f),
                endPadding = 8.dp,
                value = stringResource(id = R.string.cancel),
                blackColor = DARK_GREY_COLOR
            ) {
                // Leaves the screen by popping the back stack; the returned flag, false when
                // nothing could be popped, is ignored.
                navController.popBackStack()
            }

            // The label is read from viewModel.isUpdate.value during composition, while the click
            // action is the same for both labels.
            CustomButtonBlackBackground(
                modifier = Modifier.weight(0.5f),
                startPadding = 8.dp,
                value = stringResource(
                    id = if (viewModel.isUpdate.value) R.string.updat else R.string.submt
                ),
                blackColor = MaterialTheme.colors.primary,
                onclick = {
                    coroutineScope.async {
                        // A fresh action is built on every tap and run in its own coroutine, so
                        // repeated taps start separate saves. The Deferred returned by async is
                        // not kept, so no result comes back here.
                        AddVisitorSaveAction(
                            context = context,
                            viewModel = viewModel,
                            standardTimeZone = standardTimeZone,
                            standardOffSet = standardOffSet,
                            timeZone = timeZone,
                            defaultFloorId = defaultFloorId,
                            visitGuid = visitGuid,
                            selectedOptionState = selectedOptionTextState,
                            cardHolderGuids = cardHolderGuids,
                            role = role,
                            countryIdState = countryIdRememberState,
                            recurrenceDate = recurrenceDate,
                            recurrenceMonth = recurrenceMonth,
                            startingDayOfTheWeek = startingDayOfTheWeek,
                            selectedFloorState = selectedFloorTextState,
                            prodId = prodId,
                            priorityLevel = priorityLevel,
                            noOfTimeMeetingModified = noOfTimeMeetingModified,
                            specialInstructionState = specialInstructionTextField,
                            suiteInfo = suiteInfo,
                            language = language,
                            visitorId = visitorId
                        ).save()
                    }
                }
            )
        }
    }
}
