/*
 * Builds the click callback that reports a card's arrow tap to the view model by entity id.
 */
package com.dallanex.visitormanagement.ui.visitor_home

import androidx.compose.runtime.Composable
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.DallanexIdentity

/**
 * A card with no entity id reports 0, so all such cards send the same id.
 */
@Composable
internal fun CardArrowClickAction(
    viewModel: VisitorViewModel,
    card: DallanexIdentity
): () -> Unit =
    {
        viewModel.onCardArrowClicked(card.entityId?.id ?: 0)
    }
