/*
 * A do-nothing callback used where a () -> Unit is required.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

object EmptyAction29: () -> Unit{
    override fun invoke() {
        //empty
    }
}
