/*
 * An empty () -> Unit action for slots that need a callback.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

object EmptyAction32: () -> Unit {

    override fun invoke() {

    }

}
