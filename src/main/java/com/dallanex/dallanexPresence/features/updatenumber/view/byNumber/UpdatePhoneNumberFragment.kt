/*
 * Hosts the phone number update screen, a Compose UI inside a fragment, and hands it this
 * fragment's view model, the nav controller and three state holders from the activity-scoped
 * HomeActivityViewModel. Once the view exists, the fragment view model is attached to the view
 * lifecycle and its authorization LiveData is observed. A true value clears local data, shows a
 * popup, and then marks the user unregistered and restarts at RegisterActivity.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byNumber

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.RequiresApi
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.dallanex.dallanexPresence.common.ui.showAlertPopup
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterActivity
import com.dallanex.dallanexPresence.features.updatenumber.view.byNumber.viewModel.UpdatePhoneNumberViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.kastlesdk.storage.preference.KSAppPreference

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class UpdatePhoneNumberFragment : Hilt_UpdatePhoneNumberFragment() {
    /**
     * Scoped to the host activity, so this fragment gets the same instance as any other fragment
     * of that activity.
     */
    private val homeActivityViewModel: HomeActivityViewModel by activityViewModels()
    /**
     * Scoped to this fragment and registered as a lifecycle observer in onViewCreated.
     */
    private val updatePhoneNumberViewModel: UpdatePhoneNumberViewModel by viewModels()

    /**
     * Carries the API 26 requirement because getScreen is marked the same way.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tying it to the view lifecycle means the view model gets the events of each created
        // view, not those of the fragment itself.
        viewLifecycleOwner.lifecycle.addObserver(updatePhoneNumberViewModel)
        initObserver()
    }

    private fun initObserver() {
        // A false value does nothing, and only true starts the logout path.
        updatePhoneNumberViewModel.checkAuthorizeUserLiveData()
            .observe(viewLifecycleOwner) { isOK ->
                if (isOK){
                    // Clear local data, then send the user back to registration once the popup is confirmed
                    viewLifecycleOwner.lifecycleScope.launch {
                        // Runs in the view's scope, so it is cancelled if the view goes away
                        // first, and the popup below is shown without waiting for it.
                        AppUtils.clearData(requireActivity())
                    }
                    requireActivity().showAlertPopup {
                        KSAppPreference.setRegisteredUser(false)
                        requireActivity().startActivity(
                            Intent(requireActivity(), RegisterActivity::class.java)
                                .putExtras(bundleOf())
                        )
                        // Finishing after the start removes this activity, so Back from
                        // registration does not come back here.
                        requireActivity().finish()
                    }
                }
            }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun getScreen(): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                // Hands over the activity view model's navigation, app bar colour and permission
                // properties as they are.
                UpdatePhoneNumberScreenUi(
                    updatePhoneNumberViewModel,
                    findNavController(),
                    homeActivityViewModel.navigationMutableState,
                    homeActivityViewModel.changeAppBarColor,
                    homeActivityViewModel.allPermissionAccepted
                )
            }
        }
    }
}
