/*
 * A key function that returns null for every item.
 */
package com.dallanex.dallanexPresence.features.home.view.hamburgermenu

object ParkingSubItemDefaultKey : (Any) -> Nothing? {
    override fun invoke(item: Any): Nothing? = null
}
