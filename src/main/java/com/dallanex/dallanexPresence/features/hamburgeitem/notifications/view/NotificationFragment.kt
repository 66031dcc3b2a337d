/*
 * Hosts the notification screen as Compose content inside a fragment, wiring a fragment-scoped
 * NotificationViewModel and an activity-shared HomeActivityViewModel into NotificationComposeUI.
 * On view creation it registers the view model as a lifecycle observer, hides the shared bottom
 * navigation, shows the back button and watches an authorization flag. When that flag turns true,
 * stored data is cleared and a popup leads back to RegisterActivity.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.notifications.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.dallanex.dallanexPresence.common.AppDestinations
import com.dallanex.dallanexPresence.common.ui.showAlertPopup
import com.dallanex.dallanexPresence.features.hamburgeitem.notifications.view.viewModel.NotificationViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterActivity
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class NotificationFragment : Hilt_NotificationFragment() {
    /**
     * Scoped to this fragment, so it is recreated with each new fragment instance.
     */
    private val viewModel: NotificationViewModel by viewModels()
    /**
     * Shared with the host activity, so changes to its flags and navigation state reach the
     * activity's app bar and bottom navigation.
     */
    private val homeActivityViewModel: HomeActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle rather than the fragment, so the view model only gets
        // lifecycle events while this screen's view exists.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        initobserver()
    }

    private fun initobserver() {
        homeActivityViewModel.let {
            it.hideBottomNavigation.value = true
            it.showBackButton.value = true
        }
        // Only a true value acts; false emissions are ignored.
        viewModel.checkAuthorizeUserLiveData().observe(viewLifecycleOwner) {
            if (it) {
                // Clear stored data and send the user back to registration
                viewLifecycleOwner.lifecycleScope.launch {
                    // Runs in a coroutine and is not awaited, so clearing may still be in progress
                    // while the popup is shown.
                    AppUtils.clearData(requireActivity())
                }
                // The callback marks the user as unregistered, opens RegisterActivity and finishes
                // the current activity, so back navigation cannot return here.
                showAlertPopup(requireActivity()) {
                    KSAppPreference.setRegisteredUser(false)
                    val intent = Intent(requireActivity(), RegisterActivity::class.java)
                    intent.putExtras(bundleOf())
                    requireActivity().startActivity(intent)
                    requireActivity().finish()
                }
            }
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun getScreen() = run {
        ComposeView(requireContext()).apply {
            setContent {
                // Every navigateTo call resets the app bar color flag to false and records the
                // destination before any navigation happens.
                NotificationComposeUI(
                    viewModel,
                    homeActivityViewModel.changeAppBarColor,
                    this.findNavController(),
                    homeActivityViewModel.navigationMutableState,
                    navigateTo = { destination ->
                        homeActivityViewModel.changeAppBarColor.value = false
                        homeActivityViewModel.navigationMutableState.value = destination
                        if (destination == "Back") {
                            // The back target depends on the selected bottom tab: a value of 2
                            // goes to "Glimpse", and any other value, such as 0, goes to
                            // AppDestinations.HOME.
                            AppUtils.navigateToDestination(
                                requireActivity(),
                                navController = this@apply.findNavController(),
                                destination =
                                if (homeActivityViewModel.bottomNavSelectedState.value == 2) "Glimpse"
                                else AppDestinations.HOME,
                                homeActivityViewModel.navigationMutableState
                            )
                        }
                    })
            }
        }
    }
}
