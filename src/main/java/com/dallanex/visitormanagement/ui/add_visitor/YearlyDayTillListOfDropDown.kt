/*
 * Returns the result of getTillListOf from the common base package on every call, without caching
 * it.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import com.dallanex.visitormanagement.ui.common.base.getTillListOf

class YearlyDayTillListOfDropDown : () -> List<String> {
    override fun invoke(): List<String> {
        return getTillListOf()
    }

}
