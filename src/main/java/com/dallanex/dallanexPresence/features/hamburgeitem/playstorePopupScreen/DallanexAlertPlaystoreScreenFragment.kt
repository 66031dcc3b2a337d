/*
 * Hosts DallanexAlertPlaystoreScreen in a fragment: onCreateView builds a ComposeView, marks the
 * activity-scoped app bar as visible, and hands the screen two string resources plus the shared
 * HomeActivityViewModel.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.playstorePopupScreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class DallanexAlertPlaystoreScreenFragment : Hilt_DallanexAlertPlaystoreScreenFragment() {

    /**
     * Activity-scoped, so the value set below is seen by the activity and its other fragments.
     */
    private val homeActivityViewModel: HomeActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // Runs on each view creation, before setContent.
        homeActivityViewModel.isAppBarVisible.value = true
        setContent {
            DallanexAlertPlaystoreScreen(
                getString(R.string.download_the_nnew_version_of_dallanexAlert),
                getString(R.string.dallanex_alert_has_been),
                homeActivityViewModel
            )
        }
    }
}
