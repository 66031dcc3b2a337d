/*
 * Holds an internal lambda that does nothing when it is invoked.
 */
package com.dallanex.dallanexPresence.features.home.view.activity

internal val homeActivityComposeUI11: () -> Unit = {}
