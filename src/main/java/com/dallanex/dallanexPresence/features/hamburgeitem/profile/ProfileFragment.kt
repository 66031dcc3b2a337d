/*
 * Builds the profile screen as a Compose view and links it to two view models: one scoped to this
 * fragment and one shared with the host activity. Before the content is set, the shared model's
 * app-bar and back-button flags are switched on. The screen's callback then writes a navigation
 * string back into that shared state. Only the value "Back" makes the fragment navigate away.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.dallanex.dallanexPresence.common.AppDestinations
import com.dallanex.dallanexPresence.features.hamburgeitem.profile.viewModel.ProfileViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.logger.utility.DallanexLogger
import dagger.hilt.android.AndroidEntryPoint

/**
 * Fragment that provides profile screen in the application.
 * the UI part is driven by jetpack compose
 */
@AndroidEntryPoint
class ProfileFragment : Hilt_ProfileFragment() {

    /**
     * Scoped to this fragment, so a new instance comes with each fresh fragment, while the shared
     * model below lives on with the activity.
     */
    private val profileViewModel: ProfileViewModel by viewModels()

    //HomeActivityViewModel is a shared viewmodel, shared across fragments
    private val homeActivityViewModel: HomeActivityViewModel by activityViewModels()
    private val tag = "ProfileFragment"
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered on the view lifecycle rather than the fragment lifecycle, so the view model's
        // lifecycle callbacks follow each creation and teardown of this view.
        viewLifecycleOwner.lifecycle.addObserver(profileViewModel)
        return getScreen()
    }

    private fun getScreen(): ComposeView {
        return ComposeView(requireContext()).apply {
            // These flags are written while the view is built, before setContent, so the shared
            // app bar shows a back button when this screen opens.
            homeActivityViewModel.isAppBarVisible.value = true
            homeActivityViewModel.showBackButton.value = true
            DallanexLogger.i(this@ProfileFragment.tag, "User navigates to Profile")
            setContent {
                SetProfileScreenUi(
                    profileViewModel,
                    homeActivityViewModel.navigationMutableState,
                    findNavController(),
                    homeActivityViewModel.changeAppBarColor
                ) {
                    // Every callback value updates the shared state first: it resets the app-bar
                    // colour flag, stores the value as the navigation state, and hides the bottom
                    // navigation.
                    homeActivityViewModel.changeAppBarColor.value = false
                    homeActivityViewModel.navigationMutableState.value = it
                    homeActivityViewModel.showBackButton.value = true
                    homeActivityViewModel.hideBottomNavigation.value = true

                    // Values other than "Back" only update state here and start no navigation.
                    when (it) {
                        "Back" -> {
                            // The target depends on the shared bottom-nav selection; for example,
                            // a selection of 2 returns to "Glimpse", and 0 or any other value
                            // returns to AppDestinations.HOME.
                            AppUtils.navigateToDestination(
                                requireActivity(),
                                findNavController(),
                                if (homeActivityViewModel.bottomNavSelectedState.value == 2) "Glimpse" else AppDestinations.HOME,
                                homeActivityViewModel.navigationMutableState
                            )
                        }
                    }
                }
            }
        }
    }
}
