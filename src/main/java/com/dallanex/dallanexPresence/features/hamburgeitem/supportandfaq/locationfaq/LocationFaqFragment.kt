/*
 * Shows the location FAQ as a Compose screen tied to the activity-scoped HomeActivityViewModel.
 * getScreen first turns on the app bar and back button, then gives LocationFaq the app bar color
 * state and a navigation callback. The callback resets the app bar color and stores the
 * destination. For "Back" it navigates to "Glimpse" if bottom tab index 2 is selected, and to home
 * otherwise.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.locationfaq

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import com.dallanex.dallanexPresence.common.AppDestinations
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.util.AppUtils

class LocationFaqFragment : Fragment() {

    /**
     * activityViewModels shares one instance with the host activity and its other fragments, so
     * values written here are visible to them.
     */
    private val activityViewModel: HomeActivityViewModel by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = getScreen()

    @OptIn(ExperimentalComposeUiApi::class)
    private fun getScreen(): ComposeView {
        return ComposeView(requireContext()).apply {
            // These flags are set each time the view is built, before any content is composed.
            activityViewModel.isAppBarVisible.value = true
            activityViewModel.showBackButton.value = true
            setContent {
                // Only "Back" triggers navigation here; any other value is just stored in
                // navigationMutableState.
                LocationFaq(
                   activityViewModel. changeAppBarColor,
                navigateTo = {
                    activityViewModel.changeAppBarColor.value=false
                    activityViewModel.navigationMutableState.value = it
                    if (it == "Back") {
                        // Return to the tab the user came from
                        AppUtils.navigateToDestination(
                            requireActivity(),
                            findNavController(),
                            if (activityViewModel.bottomNavSelectedState.value == 2) "Glimpse" else AppDestinations.HOME,
                            activityViewModel.navigationMutableState
                        )
                    }
                        }

                )
            }
        }
    }
}
