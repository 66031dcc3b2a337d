/*
 * A no-argument function object that returns the Float constant 0.3 on every call.
 */
package com.dallanex.visitormanagement.ui.add_visitor

class YearlyDayDropDownWidthSmall : () -> Float {
    override fun invoke(): Float = 0.3F

}
