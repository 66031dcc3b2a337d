/*
 * A no-argument function object that returns the Float constant 0.6 on every call.
 */
package com.dallanex.visitormanagement.ui.add_visitor

class YearlyDayDropDownWidthLarge : () -> Float {
    override fun invoke(): Float = .6F

}
