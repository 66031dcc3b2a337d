/*
 * Shows the About screen as a Compose view and reacts when the account is no longer authorized.
 * Creating the view turns on the host's app bar and back button through the activity-scoped view
 * model and wires navigation callbacks from the screen. After the view exists, it observes the
 * authorization check. A true result clears local data and shows a popup whose action sends the
 * user back to registration.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.aboutkastlepresence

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
import com.dallanex.dallanexPresence.features.hamburgeitem.aboutkastlepresence.viewmodel.AboutViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterActivity
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AboutFragment : Hilt_AboutFragment() {

    private val aboutViewModel: AboutViewModel by viewModels()
    /**
     * Shared with the host activity, so the app bar flags and navigation state set here also apply
     * outside this fragment.
     */
    internal val activityViewModel: HomeActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops updates when the view is destroyed, while the
        // fragment may live on.
        aboutViewModel.checkAuthorizeUserLiveData().observe(viewLifecycleOwner) {
            if (it) {
                // launch returns at once, so the popup below appears without waiting for the data
                // clearing to finish.
                viewLifecycleOwner.lifecycleScope.launch {
                    AppUtils.clearData(requireActivity())
                }

                // Finishing the current activity after starting RegisterActivity keeps the user
                // from returning here with Back.
                requireActivity().showAlertPopup {
                    KSAppPreference.setRegisteredUser(false)
                    val context = requireActivity()
                    val intent = Intent(context, RegisterActivity::class.java)
                    intent.putExtras(bundleOf())
                    context.startActivity(intent)
                    requireActivity().finish()
                }
            }
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun getScreen() = ComposeView(requireContext()).also { composeView ->

        activityViewModel.isAppBarVisible.value = true
        activityViewModel.showBackButton.value = true
        composeView.setContent {
            AboutScreenUi(
                aboutViewModel,
                navController = composeView.findNavController(),
                activityViewModel.navigationMutableState,
                activityViewModel.changeAppBarColor
            ) {
                activityViewModel.changeAppBarColor.value = false
                // Every route string is recorded, but only "Back" navigates. With
                // bottomNavSelectedState at 2 it goes to "Glimpse", and otherwise to HOME.
                activityViewModel.navigationMutableState.value = it
                if (it == "Back") {
                    AppUtils.navigateToDestination(
                        requireActivity(),
                        composeView.findNavController(),
                        if (activityViewModel.bottomNavSelectedState.value == 2) "Glimpse"
                        else AppDestinations.HOME,
                        activityViewModel.navigationMutableState
                    )
                }
            }
        }
    }
}
