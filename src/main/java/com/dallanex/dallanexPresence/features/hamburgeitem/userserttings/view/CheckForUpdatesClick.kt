/*
 * Click handler that shows the view model's loading indicator and then requests application data
 * with the checkForUpdates key, using the given context.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import android.content.Context
import com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel.UserSettingsViewModel

internal class CheckForUpdatesClick(private val viewModel: UserSettingsViewModel, private val context: Context) : () -> Unit{
    override fun invoke() {
        // The flag is raised before the request, so it is already true when getApplicationData
        // starts.
        viewModel.refreshLoading.value = true
        viewModel.getApplicationData(context, "checkForUpdates")
    }
}
