/*
 * Shows the digital-keys screen as a Compose view and turns results from DigitalClassViewModel
 * into shared app state. onCreateView builds the ComposeView and marks the app bar and back button
 * visible. onViewCreated then registers the view model as a lifecycle observer and attaches
 * LiveData observers tied to the view's lifetime. When a key is added or deleted, the observers
 * update the "NfcKeyAdded" preference flag and flags in the activity-scoped HomeActivityViewModel.
 * Navigation from the Compose UI goes through a callback that writes navigationMutableState.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.common.AppDestinations
import com.dallanex.dallanexPresence.common.extensions.showToast
import com.dallanex.dallanexPresence.common.ui.showAlertPopup
import com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.viewmodel.DigitalClassViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterActivity
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DigitalKeysFragment : Hilt_DigitalKeysFragment() {
    private val viewModel: DigitalClassViewModel by viewModels()
    /**
     * Scoped to this fragment, unlike homeActivityViewModel, which is shared with the host
     * activity and its other fragments.
     */
    internal val HomeViewModel:HomeViewModel by viewModels()
    internal val TAG = "DigitalKeysFragment"
    internal val homeActivityViewModel: HomeActivityViewModel by activityViewModels()

    @ExperimentalComposeUiApi
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return getScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initObserver so the view model follows this view's lifecycle while its
        // LiveData is being observed.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        initObserver()
    }

    fun initObserver() {
        viewModel.ksDigitalKeysLiveData.observe(viewLifecycleOwner) {
            // Success, GenericError and NetworkError are handled silently; only any other
            // ResultWrapper shows the toast.
            when (it) {
                is ResultWrapper.Success -> {
                }

                is ResultWrapper.GenericError -> {
                }

                is ResultWrapper.NetworkError -> {
                }

                else -> {
                    requireActivity().showToast("We got some error.")
                }
            }
        }

        viewModel.isNFcKeyAddedLiveData.observe(viewLifecycleOwner) { isKeyAdded ->
            if (isKeyAdded) {
                // The coroutine is tied to the view lifecycle, so it is cancelled if the view is
                // destroyed before it runs.
                viewLifecycleOwner.lifecycleScope.launch {
                   // context?.let skips the preference write when the fragment is no longer
                   // attached, while the state updates below still run.
                   context?.let { setValue(it, booleanPreferencesKey("NfcKeyAdded"), true) }
                   homeActivityViewModel.snackBarForNFC.value = true
                   homeActivityViewModel.isDigitalKeyDeleted.value = false
                   HomeViewModel.addLaterDigitalKey.value = false
                   // Navigation back to home is written last, after the snackbar and deletion
                   // flags are set.
                   homeActivityViewModel.navigationMutableState.value = AppDestinations.HOME
                }
            }
        }
        viewModel.isNFcKeyDeleteLiveData.observe(viewLifecycleOwner) { isKeyDeleted ->
            if (isKeyDeleted) {
                viewLifecycleOwner.lifecycleScope.launch {
                    homeActivityViewModel.isDigitalKeyDeleted.value = true
                    // Clears the same "NfcKeyAdded" key that the add observer sets to true, so the
                    // stored flag follows the latest key event.
                    context?.let { setValue(it, booleanPreferencesKey("NfcKeyAdded"), false) }
                }
            }
        }
        // A true value here clears app data and sends the user to registration, as the logged
        // message says.
        viewModel.checkAuthorizeUserLiveData().observe(viewLifecycleOwner) { isUserAuthorize ->
            if (isUserAuthorize) {
                viewLifecycleOwner.lifecycleScope.launch {
                    DallanexLogger.i(TAG, "clear data user no longer registered")
                    AppUtils.clearData(requireActivity())
                }
              // Shown outside the coroutine, so the popup can appear before clearData has
              // finished. Its callback unregisters the user, starts RegisterActivity and finishes
              // the host activity.
              showAlertPopup(requireActivity()){
                  KSAppPreference.setRegisteredUser(false)
                  requireActivity().startActivity(Intent(requireActivity(), RegisterActivity::class.java).apply {
                      putExtras(bundleOf())
                  })
                  requireActivity().finish()
              }
            }
        }
    }
    @ExperimentalComposeUiApi
    private fun getScreen(): ComposeView {
        return ComposeView(requireContext()).apply {
            // These run each time the view is created, so returning to this screen turns the app
            // bar and back button on again.
            homeActivityViewModel.isAppBarVisible.value = true
            homeActivityViewModel.showBackButton.value = true

            DallanexLogger.i(TAG, "User navigates to DigitalKeys Screen")
            // The callback resets the app bar colour flag and records the chosen destination
            // before acting on it.
            setContent {
                DigitalKeysComposeUi(viewModel = viewModel, changeAppBarColor =homeActivityViewModel.changeAppBarColor, navigationMutableState = homeActivityViewModel.navigationMutableState){ destination ->
                    homeActivityViewModel.changeAppBarColor.value = false
                    homeActivityViewModel.navigationMutableState.value = destination

                    // Only "Back" triggers a navigation call here. Any other destination just
                    // updates navigationMutableState on the line above.
                    when(destination){
                        "Back" ->{
                            // Return to Glimpse when its bottom tab is selected, otherwise to Home
                            AppUtils.navigateToDestination(requireActivity(), findNavController(),
                                if(homeActivityViewModel.bottomNavSelectedState.value == 2) "Glimpse" else AppDestinations.HOME,
                                homeActivityViewModel.navigationMutableState)
                        }
                    }
                }
            }
        }
    }
}
