/*
 * Shows the tutorials as a Compose screen inside a fragment, sharing state with the host activity
 * through its view model. On creation it makes the activity's app bar and back button visible. It
 * then hands the navigation, app bar colour, bottom-tab and app bar visibility state holders to
 * the composable, which calls back with a destination name.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.tutorials.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.navigation.findNavController
import com.dallanex.dallanexPresence.common.AppDestinations
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class TutorialsFragment : Hilt_TutorialsFragment() {

    /**
     * Scoped to the activity, so every fragment of that activity sees these same state holders,
     * and the flags set here change the activity's own app bar.
     */
    private val activityViewModel: HomeActivityViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return getScreen()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun getScreen(): ComposeView {
        val composeView = ComposeView(requireContext())
        // Set before the content is composed, so the first frame already shows the app bar and
        // back button.
        activityViewModel.isAppBarVisible.value = true
        activityViewModel.showBackButton.value = true

        composeView.setContent {
            TutorialActivityComposeMain(
                activityViewModel.navigationMutableState,
                activityViewModel.changeAppBarColor,
                activityViewModel.bottomNavSelectedState,
                activityViewModel.isAppBarVisible
            ) { destination ->
                activityViewModel.changeAppBarColor.value = false
                // Every callback records its destination here, but only "Back" triggers navigation
                // from this fragment.
                activityViewModel.navigationMutableState.value = destination
                // Leaving the tutorials returns to Glimpse when that tab is selected, otherwise home
                if (destination == "Back") {
                    // findNavController searches the ComposeView's parent views, so it works only
                    // while the view is still attached, as it is when its own content raises the
                    // callback.
                    AppUtils.navigateToDestination(
                        requireActivity(),
                        composeView.findNavController(),
                        if (activityViewModel.bottomNavSelectedState.value == 2) "Glimpse" else AppDestinations.HOME,
                        activityViewModel.navigationMutableState
                    )
                }
            }
        }
        return composeView
    }

}
