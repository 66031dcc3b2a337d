/*
 * Shows PrivacyPolicyUi in a ComposeView and, through the activity-shared HomeActivityViewModel,
 * turns on the app bar and its back button when the view is created.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.aboutkastlepresence

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PrivacyPolicyFragment : Hilt_PrivacyPolicyFragment() {

    private val homeActivityViewModel: HomeActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        homeActivityViewModel.isAppBarVisible.value = true
        homeActivityViewModel.showBackButton.value = true
        // The URL comes from the privacy_policy_url argument; with no arguments or no such key it
        // is null, and PrivacyPolicyUi receives that null.
        setContent { PrivacyPolicyUi(arguments?.getString("privacy_policy_url")) }
    }
}
