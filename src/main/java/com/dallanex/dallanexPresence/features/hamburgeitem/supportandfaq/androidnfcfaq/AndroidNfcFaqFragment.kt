/*
 * Shows the Android NFC FAQ as a Compose screen inside a fragment and links it to the
 * activity-wide HomeActivityViewModel. Building the screen turns on the app bar and back button
 * and passes the shared app bar color state into the UI. The UI's navigation callback resets that
 * color and records the destination, and for "Back" it leaves the screen through AppUtils.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.androidnfcfaq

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

class AndroidNfcFaqFragment : Fragment() {
    /**
     * Scoped to the host activity, so the app bar flags and navigation state written here are the
     * same objects the activity and other fragments read.
     */
    private val homeActivityViewModel: HomeActivityViewModel by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Each read of screen builds a new ComposeView and sets the flags again, so this happens
        // once per view creation.
        return screen
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private val screen: ComposeView
        get() {
            val composeView = ComposeView(requireContext())
            homeActivityViewModel.isAppBarVisible.value = true
            homeActivityViewModel.showBackButton.value = true
            composeView.setContent {
                AndroidNfcFaqUI(
                    homeActivityViewModel.changeAppBarColor,
                ) { destination ->
                    homeActivityViewModel.changeAppBarColor.value = false
                    homeActivityViewModel.navigationMutableState.value = destination
                    // Only "Back" triggers navigation here; any other destination is only stored
                    // in navigationMutableState.
                    if (destination == "Back") {
                        val activity = requireActivity()
                        // Return to Glimpse when that bottom-nav tab (index 2) is selected, otherwise to Home
                        AppUtils.navigateToDestination(
                            activity,
                            composeView.findNavController(),
                            if (homeActivityViewModel.bottomNavSelectedState.value == 2) "Glimpse" else AppDestinations.HOME,
                            homeActivityViewModel.navigationMutableState,
                        )
                    }
                }
            }
            return composeView
        }
}
