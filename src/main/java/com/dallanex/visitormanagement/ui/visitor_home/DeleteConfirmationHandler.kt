/*
 * Builds the callback for a card's options menu, taking the chosen option number. When there is no
 * network, every option only shows a toast. When there is a network, option 0 navigates to the
 * card and option 1 opens the delete prompt.
 */
package com.dallanex.visitormanagement.ui.visitor_home

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.dallanex.visitormanagement.ui.common.di.NetworkHelper
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.DallanexIdentity
import com.dallanex.visitormanagement.ui.utility.showToast

@Composable
internal fun DeleteConfirmationHandler(
    networkHelper: NetworkHelper,
    context: Context,
    navigate: (Int, String) -> Unit,
    card: DallanexIdentity,
    index: Int,
    showDeleteConfirmation: MutableState<Boolean>,
    indexToDelete: MutableState<Int>
): (Int) -> Unit =
    {
        if (!networkHelper.isNetworkConnected()) {
            showToast(context, "Please check your internet connection.")
        } else {
            // Option numbers other than 0 and 1 do nothing.
            when (it) {
                0 -> {
                    showDeleteConfirmation.value = false
                    // The prompt is hidden first. A missing id becomes -1 and a missing visit guid
                    // becomes "-1".
                    navigate(card.entityId?.id ?: -1, card.entityId?.visitGuid ?: "-1")
                }

                1 -> {
                    showDeleteConfirmation.value = true
                    // The shared index records which list position the open prompt refers to.
                    indexToDelete.value = index
                }
            }
        }
    }
