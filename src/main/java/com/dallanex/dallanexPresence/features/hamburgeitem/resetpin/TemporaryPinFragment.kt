/*
 * Shows a Compose screen for entering a temporary PIN and reacts to the results its view model
 * publishes. The fragment reads a "fromRemoteUnlock" argument when its view is created, hosts
 * TemporaryPinComposeUI in a ComposeView, and observes three LiveData sources tied to the view
 * lifecycle. A successful validation sets the shared navigation title and moves to the confirm-PIN
 * destination, while generic errors show a toast. An unauthorized-user signal clears local data
 * and, once the alert popup's action runs, restarts registration.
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
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.common.extensions.showToast
import com.dallanex.dallanexPresence.common.ui.showAlertPopup
import com.dallanex.dallanexPresence.features.hamburgeitem.resetpin.viewModel.TemporaryPinViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterActivity
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.kastlesdk.storage.preference.KSAppPreference

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class TemporaryPinFragment : Hilt_TemporaryPinFragment() {
    private val temporaryPinViewModel: TemporaryPinViewModel by viewModels()
    /**
     * Obtained through activityViewModels, so the title written to it here is visible to the
     * hosting activity.
     */
    private val activityViewModel: HomeActivityViewModel by activityViewModels()
    private var fromRemoteUnlock: Boolean =false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The elvis fallback covers a null arguments bundle, so opening the screen without
        // arguments behaves like a normal reset.
        fromRemoteUnlock = arguments?.getBoolean("fromRemoteUnlock")?:false
        return getScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        temporaryPinViewModel.ksValidateTempPinLiveData.observe(viewLifecycleOwner){
            when(it){
                is ResultWrapper.Success ->{
                  viewLifecycleOwner.lifecycleScope.launch {
                      // Falls back to false when the context is null (fragment detached) or no
                      // value is stored.
                      val isFromHomeForgotPinPopup = context?.getValue(booleanPreferencesKey("isFromHomeForgotPinPopup"))?:false
                      // Remote unlock wins over the stored popup flag, and only this branch
                      // forwards the flag to the confirm-PIN screen.
                      if(fromRemoteUnlock){
                          activityViewModel.navigationMutableState.value = "Forgot PIN"
                          val bundle = bundleOf("fromRemoteUnlock" to fromRemoteUnlock)
                          findNavController().navigate(R.id.action_temporaryPinFragment_to_confirmPinFragment,bundle)
                      }
                      else if(isFromHomeForgotPinPopup){
                          activityViewModel.navigationMutableState.value = "Forgot PIN"
                          findNavController().navigate(R.id.action_temporaryPinFragment_to_confirmPinFragment)
                      }
                      else{
                          activityViewModel.navigationMutableState.value = "   Reset PIN   "
                          findNavController().navigate(R.id.action_temporaryPinFragment_to_confirmPinFragment)
                      }
                  }
                }
                is ResultWrapper.GenericError -> requireActivity().showToast(it.error?.description ?: getString(R.string.error_occurred))
                is ResultWrapper.NetworkError -> {}
                else -> {}
            }
        }

        // Success is deliberately a no-op here, so only generic errors from this source reach the
        // user.
        temporaryPinViewModel.forgotTempPinLiveData2.observe(viewLifecycleOwner) {
            when (it) {
                is ResultWrapper.Success -> {}

                is ResultWrapper.GenericError -> requireActivity().showToast(it.error?.description ?: getString(R.string.error_occurred))
                is ResultWrapper.NetworkError -> {}
                else -> {}
            }
        }
        // Registered after the result observers, and all three use viewLifecycleOwner, so they are
        // dropped when the view is destroyed and re-added on recreation.
        initObserver()
    }

    fun initObserver() {
        temporaryPinViewModel.checkAuthorizeUserLiveData().observe(viewLifecycleOwner) {
            if (it) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // Clearing runs in its own coroutine, so the popup below is shown without
                    // waiting for it to complete.
                    AppUtils.clearData(requireActivity())
                }
                requireActivity().showAlertPopup {
                    // Only after the user acknowledges the popup is the user marked unregistered,
                    // registration started with empty extras, and the current activity finished so
                    // back does not return here.
                    KSAppPreference.setRegisteredUser(false)
                    requireActivity().startActivity(Intent(requireActivity(), RegisterActivity::class.java).apply { putExtras(bundleOf()) })
                    requireActivity().finish()
                }
            }
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun getScreen(): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                // The activity view model's changeAppBarColor is passed through to the Compose UI.
                TemporaryPinComposeUI(temporaryPinViewModel,activityViewModel.changeAppBarColor)
            }
        }
    }

}
