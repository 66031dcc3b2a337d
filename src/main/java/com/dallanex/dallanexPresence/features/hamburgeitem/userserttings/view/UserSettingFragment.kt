/*
 * Shows the user settings screen as Compose content inside a fragment. It uses a settings view
 * model scoped to this fragment and a home view model shared with the hosting activity.
 * onCreateView builds the Compose view, which also sets the activity's app bar flags.
 * onViewCreated then attaches the settings view model to the view lifecycle and subscribes to its
 * authorization result. Each action from the UI is recorded in shared navigation state and mapped
 * to a navigation destination.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.AppDestinations
import com.dallanex.dallanexPresence.common.ui.showAlertPopup
import com.dallanex.dallanexPresence.features.hamburgeitem.userserttings.viewmodel.UserSettingsViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterActivity
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class UserSettingFragment : Hilt_UserSettingFragment() {
    private val settingsViewModel: UserSettingsViewModel by viewModels()
    /**
     * Scoped to the activity, so the app bar and navigation state set here are the same instances
     * other fragments of that activity read.
     */
    internal val activityVM: HomeActivityViewModel by activityViewModels()
    private val TAG = "UserSettingFragment"
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view's lifecycle rather than the fragment's, so the view model gets
        // lifecycle callbacks only while this view exists.
        viewLifecycleOwner.lifecycle.addObserver(settingsViewModel)
        initObserver()
    }

    private fun initObserver() {
        settingsViewModel.checkAuthorizeUserLiveData()
            .observe(viewLifecycleOwner) { isAuthorizeUserCalled ->
                if (isAuthorizeUserCalled) {
                    // User is no longer registered: wipe local data and send them back to registration
                    viewLifecycleOwner.lifecycleScope.launch { AppUtils.clearData(requireActivity()) }
                    // clearData runs in a launched coroutine, so this log and the popup go ahead
                    // without waiting for it to finish.
                    DallanexLogger.i(TAG, "Clear data user no longer registered")

                    requireActivity().showAlertPopup {
                        // The registered flag is reset, and RegisterActivity is started, only when
                        // showAlertPopup invokes this block, not right away.
                        KSAppPreference.setRegisteredUser(false)
                        val context = requireActivity()
                        val intent =
                            Intent(context, RegisterActivity::class.java).putExtras(
                                bundleOf()
                            )
                        context.startActivity(intent)
                        // Finishing the current activity keeps Back from returning to it after the
                        // switch to registration.
                        requireActivity().finish()
                    }
                }
            }
    }

    private fun getScreen(): ComposeView {
        return ComposeView(requireContext()).apply {
            // Set each time the view is built, so returning to this screen shows the app bar with
            // a back button again.
            activityVM.isAppBarVisible.value =
                true
            activityVM.showBackButton.value =
                true
            DallanexLogger.i(TAG, "User navigates to " + "Setting")
            setContent {
                UserSettingsUi(
                    settingsViewModel,
                    activityVM.changeAppBarColor
                ) { action ->
                    activityVM.changeAppBarColor.value = false
                    // The action string is stored in shared state before the when below navigates
                    // on it.
                    activityVM.navigationMutableState.value = action
                    // Matches only these exact strings from UserSettingsUi; any other action only
                    // updates the app bar colour and navigation state.
                    when (action) {
                        "Advanced Settings" -> {
                            this.findNavController()
                                .navigate(R.id.action_userSettingFragment_to_advanceUserSettingFragment)
                        }

                        "Elevator Floor Preferences" -> {
                            this.findNavController()
                                .navigate(R.id.action_userSettingFragment_to_elevatorFragment)
                        }

                        "Back" -> {
                            // A bottom navigation selection of 2 sends Back to "Glimpse"; any
                            // other value, such as 0, goes to HOME.
                            AppUtils.navigateToDestination(
                                requireActivity(),
                                findNavController(),
                                if (activityVM.bottomNavSelectedState.value == 2) "Glimpse" else AppDestinations.HOME,
                                activityVM.navigationMutableState,
                            )
                        }
                    }
                }
            }
        }
    }
}
