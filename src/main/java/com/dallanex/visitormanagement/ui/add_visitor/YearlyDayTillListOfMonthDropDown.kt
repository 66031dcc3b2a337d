/*
 * Returns the result of getTillListOfMonth from the common base package on every call, without
 * caching it.
 */
package com.dallanex.visitormanagement.ui.add_visitor

import com.dallanex.visitormanagement.ui.common.base.getTillListOfMonth

class YearlyDayTillListOfMonthDropDown : () -> List<String> {
    override fun invoke(): List<String> {
        return getTillListOfMonth()
    }

}
