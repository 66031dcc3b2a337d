/*
 * Shows the licence-agreement step of registration as a Compose screen hosted in a fragment.
 * onCreateView reads the contact and country arguments, attaches the fragment-scoped
 * ValidateUserViewModel to the view lifecycle and builds the ComposeView. onViewCreated then
 * watches that view model's result: success moves on to PIN verification, and anything else
 * returns to the user-validation screen. HomeActivityViewModel and RegisterViewModel are
 * activity-scoped, so the app bar colour and navigation state set here are shared with other
 * screens.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.eula

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.common.AppDestinations
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterViewModel
import com.dallanex.dallanexPresence.features.register.view.fragment.validateuser.viewmodel.ValidateUserViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.logger.utility.DallanexLogger

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EndUserLicenseFragment : Hilt_EndUserLicenseFragment() {

    val validateUserViewModel: ValidateUserViewModel by viewModels()
    val homeActivityViewModel: HomeActivityViewModel by activityViewModels()
    val registerViewModel: RegisterViewModel by activityViewModels()

    private val TAG = "EndUserLicenseFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // A missing arguments bundle or key gives null here.
        val email: String? = arguments?.getString("Email")
        val phoneNumber: String? = arguments?.getString("PhoneNumber")
        val countryCode = arguments?.getString("CountryCode")
        // If arguments exist but lack "CountryId", getInt returns 0, not null; null comes only
        // when there is no bundle at all.
        val countryId = arguments?.getInt("CountryId")

        // Registering the view model on the view lifecycle lets it receive lifecycle events only
        // while this fragment's view exists.
        viewLifecycleOwner.lifecycle.addObserver(validateUserViewModel)
        return getScreen(email, phoneNumber, countryCode, countryId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
        // navigation is never attempted from a dead view.
        validateUserViewModel.ksValidateUserLiveData.observe(viewLifecycleOwner) {
            when (it) {
                is ResultWrapper.Success -> {
                    findNavController().navigate(R.id.action_endUserLicenseFragment_to_pinVerificationFragment)
                }

                is ResultWrapper.GenericError -> {
                    // Passing false keeps validateUserFragment itself on the stack, so the user
                    // lands back on that screen.
                    findNavController().popBackStack(R.id.validateUserFragment, false)

                }

                is ResultWrapper.NetworkError -> {
                    findNavController().popBackStack(R.id.validateUserFragment, false)
                }

                else -> {
                    findNavController().popBackStack(R.id.validateUserFragment, false)
                }
            }
        }

    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun getScreen(
        email: String?,
        phoneNumber: String?,
        countryCode: String?,
        countryId: Int?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                // This runs inside the composable content, so it can log again on each
                // recomposition, not once per fragment.
                DallanexLogger.i(TAG, "Navigates to EULA Screen")
                EndUserLicenseUi(
                    navController = findNavController(),
                    validateUserViewModel,
                    homeActivityViewModel.changeAppBarColor,
                    registerViewModel,
                    email,
                    phoneNumber,
                    countryCode,
                    countryId
                ) {
                    // The callback receives a destination string, clears the app bar colour flag
                    // and stores the destination in shared state. For "Back", bottom nav index 2
                    // routes to "Glimpse" and any other index routes to HOME.
                    homeActivityViewModel.changeAppBarColor.value = false
                    homeActivityViewModel.navigationMutableState.value = it
                    if (it == "Back"){
                        AppUtils.navigateToDestination(
                            requireActivity(), findNavController(),
                            if (homeActivityViewModel.bottomNavSelectedState.value == 2) "Glimpse" else AppDestinations.HOME,
                            homeActivityViewModel.navigationMutableState
                        )
                    }
                }
            }
        }
    }
}
