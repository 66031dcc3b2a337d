/*
 * A no-argument function object that returns an empty string each time it is invoked.
 */
package com.dallanex.visitormanagement.ui.add_visitor

class OftenVisitorViewEmptyString6 : () -> String {
    override fun invoke(): String {
        return ""
    }

}
