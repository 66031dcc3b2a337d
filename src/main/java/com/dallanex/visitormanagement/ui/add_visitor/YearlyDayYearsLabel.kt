/*
 * A no-argument function object that returns the fixed label "year(s)" on each call.
 */
package com.dallanex.visitormanagement.ui.add_visitor

class YearlyDayYearsLabel : () -> String {
    override fun invoke(): String {
        return "year(s)"
    }

}
