/*
 * Shows the PIN verification screen as a Compose view and turns the view model's LiveData signals
 * into navigation. A start-over signal clears the stored "IsValidateUser" preference and then
 * returns to user validation. A wrong-PIN signal returns there directly. A successful
 * register-with-PIN result moves on to setting a PIN. Each boolean signal is set back to false
 * before navigating, so a value delivered again to a later view does not navigate a second time.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.pinverification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.datastore.preferences.core.*
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.features.register.view.fragment.pinverification.viewmodel.PinVerificationViewModel
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.logger.utility.DallanexLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PinVerificationFragment : Hilt_PinVerificationFragment() {

    private val TAG = this::class.java.simpleName
    /**
     * Scoped to this fragment and passed into the Compose UI, so the screen and these observers
     * share the same LiveData.
     */
    private val pinVerificationViewModel: PinVerificationViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built in code, so no layout resource is inflated.
        return getScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment lives on.
        pinVerificationViewModel.isStartOver.observe(viewLifecycleOwner) {
            if (it) {
                (pinVerificationViewModel.isStartOver as? MutableLiveData<Boolean>)?.value = false
                // Clear the stored validation flag before returning to user validation
                lifecycleScope.launch {
                    // Runs in the same coroutine before navigating, so navigation starts only once
                    // the preference write call returns.
                    setValue(
                        requireContext(),
                        booleanPreferencesKey("IsValidateUser"),
                        false
                    )
                    findNavController().navigate(R.id.action_pinVerificationFragment_to_validateUserFragment)
                }
            }
        }
        pinVerificationViewModel.wrongPinEnter.observe(viewLifecycleOwner) {
            if (it) {
                pinVerificationViewModel.wrongPinEnter.value = false
                findNavController().navigate(R.id.action_pinVerificationFragment_to_validateUserFragment)
            }
        }
        // Only a Success result navigates, and both error results leave the user on this screen.
        pinVerificationViewModel.ksRegisterWithPinLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ResultWrapper.Success -> {
                    findNavController().navigate(R.id.action_pinVerificationFragment_to_setPinFragment)
                }
                is ResultWrapper.GenericError -> {

                }
                is ResultWrapper.NetworkError -> {

                }
            }
        }
        pinVerificationViewModel.regenerateTempPinLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ResultWrapper.Success -> {

                }
                is ResultWrapper.GenericError -> {

                }
                is ResultWrapper.NetworkError -> {

                }
            }
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun getScreen(): ComposeView {
        // The log entry is written each time a new view is built, for example after returning to
        // this fragment.
        return ComposeView(requireContext()).apply {
            DallanexLogger.i(TAG,"Navigates to PinVerificationComposeUI")
            setContent {
                PinVerificationComposeUI(pinVerificationViewModel)
            }
        }
    }
}
