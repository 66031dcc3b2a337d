/*
 * A no-op callback for places that require a () -> Unit action.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

object EmptyAction26: () -> Unit{
    override fun invoke() {
        //empty
    }
}
