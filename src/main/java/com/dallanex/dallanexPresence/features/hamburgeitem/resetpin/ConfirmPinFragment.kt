/*
 * Hosts the confirm-PIN Compose screen and decides where to go once setting the app PIN succeeds.
 * On success it combines the "fromRemoteUnlock" argument with a stored "isFromHomeForgotPinPopup"
 * preference to return to remote unlock, go home, or open the profile. On the way it writes a
 * snackbar flag and updates the shared activity view model. A second observer reacts to the
 * authorization check by clearing local data and, once the user confirms an alert, moving to
 * registration. The view model is attached to the view lifecycle before either observer is
 * registered.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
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
import androidx.navigation.fragment.findNavController

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.common.AppDestinations
import com.dallanex.dallanexPresence.common.extensions.showToast
import com.dallanex.dallanexPresence.common.ui.showAlertPopup
import com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel.ConfirmPinViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterActivity
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.storage.preference.KSAppPreference

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class ConfirmPinFragment : Hilt_ConfirmPinFragment() {

    private val confirmPinViewModel: ConfirmPinViewModel by viewModels()
    /**
     * Activity-scoped, so title, bottom-navigation and back-button changes made here reach the
     * host activity's UI.
     */
    private val homeActivityViewModel: HomeActivityViewModel by activityViewModels()
    private var fromRemoteUnlock = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read before onViewCreated registers the success observer that branches on it; missing
        // arguments or a missing key give false.
        fromRemoteUnlock = arguments?.getBoolean("fromRemoteUnlock") ?: false
        return getScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(confirmPinViewModel)
        initObserver()
        confirmPinViewModel.ksSetAppPinLiveData.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ResultWrapper.Success -> {
                    // The preference read runs inside a coroutine tied to the view lifecycle, so
                    // the whole branch is dropped if the view is destroyed first.
                    viewLifecycleOwner.lifecycleScope.launch {
                        val isFromHomeForgotPinPopup =
                            context?.getValue(booleanPreferencesKey("isFromHomeForgotPinPopup")) ?: false
                        // Remote unlock takes precedence even when the forgot-PIN flag is also
                        // set; the profile path runs only when neither applies.
                        if (fromRemoteUnlock) {
                            homeActivityViewModel.navigationMutableState.value = "Remote Unlock"
                            homeActivityViewModel.hideBottomNavigation.value = true

                            // The inclusive pop removes the remote unlock destination itself along
                            // with everything above it.
                            findNavController().popBackStack(
                                R.id.remoteUnlockFragment, true)
                            Handler(Looper.getMainLooper()).postDelayed({
                                homeActivityViewModel.showBackButton.value = true
                            }, 200)

                            // The snackbar flag is false on the remote unlock and home paths; only
                            // the profile path sets it true.
                            context?.setValue(booleanPreferencesKey("IsShowSnackBarProfile"), false)
                        } else if (isFromHomeForgotPinPopup) {
                            homeActivityViewModel.navigationMutableState.value = AppDestinations.HOME
                            context?.setValue(booleanPreferencesKey("IsShowSnackBarProfile"), false)
                        } else {
                            // Navigation waits 200 ms, but the flag write below runs at once, so
                            // it is stored before the profile screen opens.
                            Handler(Looper.getMainLooper()).postDelayed({
                                homeActivityViewModel.navigationMutableState.value = " Profile "
                                findNavController().navigate(R.id.action_confirmPinFragment_to_profileFragment)
                            }, 200)
                            context?.setValue(booleanPreferencesKey("IsShowSnackBarProfile"), true)
                        }
                    }
                }

                is ResultWrapper.GenericError -> {
                    // Uses the generic error string when the error or its description is null.
                    requireActivity().showToast(
                        result.error?.description ?: getString(R.string.error_occurred)
                    )
                }

                is ResultWrapper.NetworkError -> {
                }
            }
        }
    }

    fun initObserver() {
        // Runs on every emission, and only a true value triggers the sign-out flow.
        confirmPinViewModel.checkAuthorizeUserLiveData().observe(viewLifecycleOwner) {
            if (it) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Clearing runs in its own coroutine while the popup is shown immediately, so
                    // the two are not ordered against each other.
                    AppUtils.clearData(requireActivity())
                }
                showAlertPopup(requireActivity()) {
                    // On confirmation, marks the user unregistered and starts RegisterActivity. It
                    // then finishes the current activity so Back does not return to it.
                    KSAppPreference.setRegisteredUser(false)
                    val activity = requireActivity()
                    val intent = Intent(activity, RegisterActivity::class.java)
                    intent.putExtras(bundleOf())
                    activity.startActivity(intent)
                    requireActivity().finish()
                }
            }
        }
    }

    /*** Builds the Compose UI for this screen ***/
    @OptIn(ExperimentalComposeUiApi::class)
    private fun getScreen(): ComposeView = ComposeView(requireContext()).apply {
        setContent {
            // Passes the fragment's view model and the activity's app bar color state into the
            // composable.
            ConfirmPinComposeUi(confirmPinViewModel, homeActivityViewModel.changeAppBarColor)
        }
    }
}
