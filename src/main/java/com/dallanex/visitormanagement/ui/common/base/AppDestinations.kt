/*
 * Holds the navigation route strings, where ADD_VISITOR carries visitorId and visitGuid as path
 * segments.
 */
package com.dallanex.visitormanagement.ui.common.base

object AppDestinations {
    const val ADD_VISITOR = "add_visitor/{visitorId}/{visitGuid}"
    const val VISITOR_LIST = "visitor_list"
}
