package com.dallanex.visitormanagement.ui.visitor_home

import androidx.compose.runtime.Composable
import com.dallanex.visitormanagement.ui.repository.network.api.networkresponse.vm.DallanexIdentity

// Every item shares the default (null) content type.
@Composable
private fun UpcomingVisitorContentType(items: List<DallanexIdentity>): (Int) -> Any? = { index: Int ->
    items[index]
    null
}
