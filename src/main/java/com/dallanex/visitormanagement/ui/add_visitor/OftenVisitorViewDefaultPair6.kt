/*
 * A no-argument function object returning a new Pair of -1 and -1 on each call.
 */
package com.dallanex.visitormanagement.ui.add_visitor

class OftenVisitorViewDefaultPair6 : () -> Pair<Int, Int> {
    override fun invoke(): Pair<Int, Int> = Pair(-1, -1)

}
