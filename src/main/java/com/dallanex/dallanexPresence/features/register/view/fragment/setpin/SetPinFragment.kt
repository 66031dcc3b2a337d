/*
 * Hosts the PIN-setting screen as a Compose UI tied to one SetPinViewModel and reacts to two of
 * its streams. A set-PIN result navigates to the welcome screen on success or shows a toast on a
 * generic or network error. A second stream, when it emits true, clears app data and shows an
 * alert whose action marks the user unregistered and restarts RegisterActivity.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.setpin

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.common.extensions.showToast
import com.dallanex.dallanexPresence.common.ui.showAlertPopup
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterActivity
import com.dallanex.dallanexPresence.features.register.view.fragment.setpin.viewmodel.SetPinViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class SetPinFragment : Hilt_SetPinFragment() {

    /**
     * viewModels scopes the view model to this fragment, so the Compose UI and both observers
     * share one instance.
     */
    private val setPinViewModel by viewModels<SetPinViewModel>()
    private val TAG: String = "SetPinFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The screen is a ComposeView built in code rather than inflated from a layout.
        return getScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed and
        // registers again when it is recreated; ResultWrapper cases other than these three are
        // ignored.
        setPinViewModel.ksSetAppPinLiveData.observe(viewLifecycleOwner) {
            if (it is ResultWrapper.Success) {
                findNavController().navigate(R.id.action_setPinFragment_to_WelcomeFragment)
            } else if (it is ResultWrapper.GenericError) {
                // Falls back to a fixed message when the error or its description is null.
                requireActivity().showToast(it.error?.description ?: "Some Error Occured")
            } else if (it is ResultWrapper.NetworkError) {
                requireActivity().showToast("NetworkError Occurred")
            }
        }
        initObserver()
    }

    fun initObserver() {
        // Only a true value acts; false is ignored.
        setPinViewModel.checkAuthorizeUserLiveData().observe(viewLifecycleOwner) {
            if (it) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // launch returns at once, so the popup is shown without waiting for the clear,
                    // and the job is cancelled if the view is destroyed first.
                    AppUtils.clearData(requireActivity())
                }
                requireActivity().showAlertPopup {
                    // Resetting the registered flag before starting RegisterActivity and finishing
                    // this activity sends the app back through registration.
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
    private fun getScreen(): ComposeView {
        // requireContext is valid here because this runs from onCreateView, while the fragment is
        // attached.
        return ComposeView(requireContext()).apply {
            DallanexLogger.i(TAG, "Navigates to SetPin UI")
            setContent {
                SetPinComposeUi(setPinViewModel)
            }
        }
    }


}
