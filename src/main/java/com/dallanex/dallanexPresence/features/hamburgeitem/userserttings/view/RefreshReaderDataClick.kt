/*
 * Click handler that delegates directly to the view model's refreshReaderData and sets no loading
 * flag itself.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel.UserSettingsViewModel

internal class RefreshReaderDataClick(private val viewModel: UserSettingsViewModel) : () -> Unit{
    override fun invoke() {
        viewModel.refreshReaderData()
    }
}
