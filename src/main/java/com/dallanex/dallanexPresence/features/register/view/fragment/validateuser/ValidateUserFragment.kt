/*
 * Hosts a Compose-built user-validation screen in a Fragment and turns the screen's view-model
 * events into navigation. Its view is a ComposeView that renders ValidateUserComposeUI with a view
 * model owned by this fragment and one shared across the activity. Once the view exists, the
 * fragment registers its view model as a lifecycle observer, then subscribes to two LiveData
 * streams. The EULA stream forwards the entered contact fields to the license screen. The
 * validation-result stream either opens PIN verification or shows a toast.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.validateuser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.common.extensions.showToast
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterViewModel
import com.dallanex.dallanexPresence.features.register.view.fragment.validateuser.viewmodel.ValidateUserViewModel
import dagger.hilt.android.AndroidEntryPoint
import unnamed.ValidateUserComposeUI

@AndroidEntryPoint
class ValidateUserFragment : Hilt_ValidateUserFragment() {


    /**
     * Scoped to this fragment, so its state goes away with it, while registerViewModel is shared
     * by every fragment of the hosting activity.
     */
    private val validateUserViewModel: ValidateUserViewModel by viewModels()
    val registerViewModel: RegisterViewModel by activityViewModels()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Each read of screen builds a new ComposeView, so every view creation starts a fresh
        // composition.
        return screen
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Done before observing, so the view model receives this fragment's lifecycle events
        // alongside the observers below.
        lifecycle.addObserver(validateUserViewModel)

        initObservers()
    }

    private fun initObservers() {

        // Any emission navigates, whatever its value; viewLifecycleOwner detaches both observers
        // when the view is destroyed.
        validateUserViewModel._eulaAcceptedValue.observe(viewLifecycleOwner) {

            val bundle = Bundle().apply {

                putString("Email", validateUserViewModel._email.value)
                putString("CountryCode", validateUserViewModel._countryCode.value)
                putString("PhoneNumber", validateUserViewModel._phonenumber.value)
                // A missing country id is sent as 0, while the string entries may be null.
                putInt("CountryId", validateUserViewModel._countryId.value ?: 0)

            }
            findNavController().navigate(
                R.id.action_validateUserFragment_to_endUserLicenseFragment3,
                bundle
            )
        }

        validateUserViewModel.ksValidateUserLiveData.observe(viewLifecycleOwner) {

            // Only Success reaches PIN verification; NetworkError and every other result stay on
            // this screen with a toast.
            when(it){
                is ResultWrapper.Success ->{
                    findNavController().navigate(R.id.action_validateUserFragment_to_pinVerificationFragment)
                }
                is ResultWrapper.NetworkError ->{
                    requireActivity().showToast(getString(R.string.network_error))
                }
                else ->{
                    requireActivity().showToast(getString(R.string.api_error))
                }
            }
        }

    }

    @get:OptIn(ExperimentalComposeUiApi::class)
    private val screen
        get() = ComposeView(requireContext()).apply {
            setContent {
                ValidateUserComposeUI(validateUserViewModel, registerViewModel)
            }
        }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
