/*
 * Shows a parking page in a Compose screen, using a URL taken from the fragment arguments, and
 * sends the user back to registration when they are found to be no longer authorized. onCreateView
 * reads the URL, attaches the parking view model to the view lifecycle, wires the authorization
 * observer and then returns the ComposeView. App bar state is shared with the host activity
 * through HomeActivityViewModel: the screen turns the bar and back button on, and the back handler
 * resets the bar colour.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.parking

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.dallanex.dallanexPresence.common.AppDestinations
import com.dallanex.dallanexPresence.common.ui.showAlertPopup
import com.dallanex.dallanexPresence.features.hamburgeitem.parking.viewModel.ParkingViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterActivity
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ParkingFragment : Hilt_ParkingFragment() {

    /**
     * Scoped to this fragment, so each fragment instance gets its own parking view model.
     */
    private val parkingViewModel: ParkingViewModel by viewModels()

    /**
     * Shared with the host activity, so writes to its state change the activity's app bar and
     * navigation.
     */
    private val homeActivityViewModel: HomeActivityViewModel by activityViewModels()

    val TAG = "ParkingFragment"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This is null when there are no arguments or the key is absent, and it is passed on to
        // the UI unchanged.
        val parkingUrl: String? = arguments?.getString("webViewUrl")
        DallanexLogger.i(TAG, " We got parking url from bundle$parkingUrl")
        viewLifecycleOwner.lifecycle.addObserver(parkingViewModel)
        initObserver()
        return getScreen(parkingUrl)
    }

    private fun getScreen(parkUrl: String?): ComposeView {
        val myComposeView = ComposeView(requireContext()).apply {
            // These flags are set once, when the view is built, before any content is composed.
            homeActivityViewModel.isAppBarVisible.value = true
            homeActivityViewModel.showBackButton.value = true
            DallanexLogger.i(TAG, "User navigates to parking")
            setContent {
                ParkingComposeUI(
                    parkUrl,
                    parkingViewModel,
                    findNavController(),
                    homeActivityViewModel.changeAppBarColor,
                    navigateTo = { navigationClick ->
                        homeActivityViewModel.changeAppBarColor.value = false
                        homeActivityViewModel.navigationMutableState.value = navigationClick
                        if (navigationClick == "Back") {
                            // Glimpse is a bottom bar tab (index 2); otherwise return to home
                            val navigationWhereToStart = if (homeActivityViewModel.bottomNavSelectedState.value == 2) {
                                "Glimpse"
                            } else {
                                // Any bottom bar selection other than index 2 returns to HOME; for
                                // example, index 0 gives HOME and index 2 gives "Glimpse".
                                AppDestinations.HOME
                            }
                            AppUtils.navigateToDestination(requireActivity(), findNavController(), navigationWhereToStart, homeActivityViewModel.navigationMutableState)
                        }
                    },
                )
            }
        }
        return myComposeView
    }

    /*init Observer*/
    fun initObserver() {
        // The guard stops a second observer from being added while one is already attached.
        if (!parkingViewModel.checkAuthorizeUserLiveData().hasObservers()) {
            parkingViewModel.checkAuthorizeUserLiveData().observe(viewLifecycleOwner) {
                // Only a true value acts; false leaves the screen as it is.
                if (it) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        DallanexLogger.i(TAG, "clearing data user no longer registered")
                        // Clearing runs in a coroutine tied to the view lifecycle, and the popup
                        // below is shown without waiting for it to finish.
                        AppUtils.clearData(requireActivity())
                    }
                    // Confirming the popup marks the user as unregistered, opens RegisterActivity
                    // and finishes the current activity.
                    showAlertPopup(requireActivity = requireActivity(), positiveButtonClick = {
                        KSAppPreference.setRegisteredUser(false)
                        val intent = Intent(
                            requireActivity(), RegisterActivity::class.java
                        )
                        intent.putExtras(bundleOf())
                        requireActivity().startActivity(intent)
                        requireActivity().finish()
                    })
                }
            }
        }
    }
}
