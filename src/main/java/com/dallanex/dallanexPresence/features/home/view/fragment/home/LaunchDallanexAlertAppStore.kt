/*
 * Binds a Context to AppUtils.LaunchDallanexAlertAppStore so the launch can be passed around as a
 * no-argument callback.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import android.content.Context

import com.dallanex.dallanexPresence.util.AppUtils

class LaunchDallanexAlertAppStore(private val context: Context): () -> Unit {
    override fun invoke() {
        AppUtils.LaunchDallanexAlertAppStore(context)
    }
}
