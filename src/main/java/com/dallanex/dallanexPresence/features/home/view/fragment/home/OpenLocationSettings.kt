/*
 * Callback that opens the system location source settings screen from the given context when
 * invoked.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import android.content.Context
import android.content.Intent
import android.provider.Settings

internal class OpenLocationSettings(private val context: Context) : Function0<Unit> {
    override fun invoke() {
        context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
