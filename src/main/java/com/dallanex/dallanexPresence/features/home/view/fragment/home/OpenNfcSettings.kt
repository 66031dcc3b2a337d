/*
 * Opens the device's NFC settings screen and then clears the NFC-disabled flag in the activity
 * view model.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings

import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel

class OpenNfcSettings(private val context: Context, private val homeActivityViewModel: HomeActivityViewModel):() -> Unit {
    override fun invoke() {
        // Below Jelly Bean the dedicated NFC settings action is not available, so the general
        // wireless settings screen is opened instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
        } else {
            context.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
        }
        // The flag is cleared as soon as the settings activity starts.
        homeActivityViewModel.isNfcDisable.value = false
    }
}
