/*
 * A no-argument function object that always returns "week(s) " with a trailing space.
 */
package com.dallanex.visitormanagement.ui.add_visitor

class OftenVisitorOptionScreen4WeekLabel : () -> String {
    override fun invoke(): String = "week(s) "

}
