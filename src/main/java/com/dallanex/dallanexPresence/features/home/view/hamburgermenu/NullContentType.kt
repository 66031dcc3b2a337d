/*
 * Content-type function that returns null whatever item it receives.
 */
package com.dallanex.dallanexPresence.features.home.view.hamburgermenu

object NullContentType : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Nothing? = null
}
