/*
 * Provides a function that does nothing and returns Unit.
 */
package com.dallanex.dallanexPresence.features.home.view.activity

internal fun noOp() = Unit
