/*
 * Hosts the current-PIN screen as a Compose view inside a fragment and reacts to results its view
 * model publishes. The fragment-scoped CurrentPinViewModel drives the Compose UI, while the
 * activity-scoped HomeActivityViewModel supplies navigation and app bar state shared with the host
 * activity. Once the view exists, the view model is attached to the view lifecycle and two
 * LiveData streams are observed. A successful temporary PIN result leads to the temporary PIN
 * screen, and a true value from checkAuthorizeUserLiveData clears local data and sends the user
 * back to registration.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.resetpin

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
import androidx.navigation.fragment.findNavController
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.common.extensions.showToast
import com.dallanex.dallanexPresence.common.ui.showAlertPopup
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterActivity
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel.CurrentPinViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class CurrentPinFragment : Hilt_CurrentPinFragment() {

    private val currentPinViewModel: CurrentPinViewModel by viewModels()
    /**
     * Shared with the host activity, so values written here, such as the navigation state, are
     * seen by the activity and its other fragments.
     */
    private val homeActivityViewModel: HomeActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return getScreen()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun getScreen(): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                CurrentPinComposeUi(
                    viewModel = currentPinViewModel,
                    navigationMutableState = homeActivityViewModel.navigationMutableState,
                    changeAppBarColor = homeActivityViewModel.changeAppBarColor
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model receives lifecycle events of the view, not of the fragment, so it stops
        // getting them when the view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(currentPinViewModel)

        // bind observers
        initObserver()
        // Observed with viewLifecycleOwner so the callback only runs while the view is alive and
        // findNavController and requireActivity can resolve.
        currentPinViewModel.forgotTempPinLiveData2.observe(viewLifecycleOwner) {
            when (it) {
                is ResultWrapper.GenericError -> {
                    // Falls back to the generic error string when the error or its description is
                    // null.
                    requireActivity().showToast(
                        if (it.error?.description != null) it.error?.description!! else getString(R.string.error_occurred)
                    )
                }

                is ResultWrapper.NetworkError -> {

                }

                is ResultWrapper.Success -> {
                    // The shared navigation state is set before navigating, so the activity
                    // already holds the new value when the temporary PIN screen is shown.
                    homeActivityViewModel.navigationMutableState.value = " Reset PIN "
                    findNavController().navigate(R.id.action_currentPinFragment2_to_temporaryPinFragment)
                }
            }
        }
    }

    private fun initObserver() {
        currentPinViewModel.checkAuthorizeUserLiveData().observe(viewLifecycleOwner) {
            if (it) {
                // Clearing runs in a coroutine tied to the view lifecycle, so it is cancelled if
                // the view is destroyed and does not block showing the popup.
                viewLifecycleOwner.lifecycleScope.launch { AppUtils.clearData(requireActivity()) }
                // The positive button marks the user as unregistered, opens RegisterActivity and
                // finishes the current activity.
                requireActivity().showAlertPopup(
                    positiveButtonClick = {
                        KSAppPreference.setRegisteredUser(false)
                        val context = requireActivity()
                        val intent = Intent(context, RegisterActivity::class.java)
                        intent.putExtras(bundleOf())
                        context.startActivity(intent)
                        requireActivity().finish()
                    }
                )
            }
        }
    }
}
