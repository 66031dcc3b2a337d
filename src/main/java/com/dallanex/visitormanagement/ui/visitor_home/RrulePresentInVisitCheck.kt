/*
 * Reads the card's isRrulePresentInVisit flag when invoked and treats a missing value as false.
 */
package com.dallanex.visitormanagement.ui.visitor_home

import androidx.compose.runtime.Composable
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.DallanexIdentity

@Composable
internal fun RrulePresentInVisitCheck(card: DallanexIdentity): () -> Boolean = {
    card.isRrulePresentInVisit ?: false
}
