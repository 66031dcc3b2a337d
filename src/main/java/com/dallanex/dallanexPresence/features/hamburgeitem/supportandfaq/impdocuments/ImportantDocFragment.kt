/*
 * Shows the important-documents screen as Compose content inside a fragment and reacts when the
 * user is no longer authorized. Building the view switches on the activity-shared app bar and back
 * button, then hands the ImportantDocuments composable the screen's own view model, the shared
 * app-bar colour state and a navigation callback. After the view exists, the view model is tied to
 * the view lifecycle and its authorization LiveData is observed. A true value clears stored data
 * and shows a popup whose action sends the user back to registration.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.impdocuments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.dallanex.dallanexPresence.common.AppDestinations
import com.dallanex.dallanexPresence.common.ui.showAlertPopup
import com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.impdocuments.viewModel.ImportantDocViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterActivity
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ImportantDocFragment : Hilt_ImportantDocFragment() {
    private val importantDocViewModel: ImportantDocViewModel by viewModels()
    /**
     * Scoped to the host activity, so the app-bar and navigation state written here is the same
     * state the activity and other fragments use.
     */
    private val homeActivityViewModel: HomeActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getScreen()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun getScreen(): ComposeView = ComposeView(requireContext()).apply {
        // Runs on every onCreateView call, so these flags are applied again whenever the view is
        // rebuilt.
        homeActivityViewModel.isAppBarVisible.value = true
        homeActivityViewModel.showBackButton.value = true
        setContent {
            // The callback resets the app-bar colour and records every requested destination, but
            // only "Back" navigates from here; other values are just stored in the shared state.
            ImportantDocuments(
                importantDocViewModel,
                homeActivityViewModel.changeAppBarColor,
                navigateTo = {
                    homeActivityViewModel.changeAppBarColor.value = false
                    homeActivityViewModel.navigationMutableState.value = it
                    if (it == "Back") {
                        // The target is "Glimpse" when bottomNavSelectedState is 2 and HOME
                        // otherwise, so a value of 0 goes to HOME.
                        AppUtils.navigateToDestination(
                            requireActivity(),
                            this.findNavController(),
                            if (homeActivityViewModel.bottomNavSelectedState.value == 2) {
                                "Glimpse"
                            } else {
                                AppDestinations.HOME
                            },
                            homeActivityViewModel.navigationMutableState
                        )
                    }

                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model follows the view lifecycle, not the fragment's, so it stops getting
        // events once the view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(importantDocViewModel)
        initObserver()
    }

    private fun initObserver() {
        importantDocViewModel.checkAuthorizeUserLiveData().observe(viewLifecycleOwner) {
            if (it) {
                // The data clear runs in the view's coroutine scope without being awaited, so the
                // popup appears while clearing may still be running.
                viewLifecycleOwner.lifecycleScope.launch {
                    AppUtils.clearData(requireActivity())
                }
                requireActivity().showAlertPopup {
                    // The popup action marks the user as unregistered, opens RegisterActivity with
                    // an empty extras bundle and then finishes this activity.
                    KSAppPreference.setRegisteredUser(false)
                    val intent = Intent(requireActivity(), RegisterActivity::class.java)
                    intent.putExtras(bundleOf())
                    requireActivity().startActivity(intent)
                    requireActivity().finish()
                }
            }
        }
    }
}
