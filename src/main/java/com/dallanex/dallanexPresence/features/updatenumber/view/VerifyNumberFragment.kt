/*
 * Shows the verify-number screen as a Compose view, and on each resume rechecks with the SDK
 * whether a locally registered user is still authorized. The view passes the nav controller and
 * the shared HomeActivityViewModel state to verifyNumberScreen. The authorization check runs only
 * when KSAppPreference marks the user as registered. On error code 9009, it starts clearing app
 * data and shows an alert whose action resets the registered flag and replaces the activity with
 * RegisterActivity.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view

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
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dallanex.dallanexPresence.common.ui.showAlertPopup
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterActivity
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.kastlesdk.DallanexManager
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class VerifyNumberFragment : Hilt_VerifyNumberFragment() {

    // region variables
    private val TAG: String = "VerifyNumberFragment"
    private val homeActivityViewModel : HomeActivityViewModel by activityViewModels()
    // endregion

    // region override methods
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getScreen()
    }
    override fun onResume() {
        super.onResume()

        // Users not marked as registered skip the authorization check entirely, so they never
        // reach the logout path below.
        if (KSAppPreference.isRegisterUser()) {
            DallanexManager.getInstance()
                .fetchServiceManagerInteractor()
                .validateAuthorizedUser {
                    // A non-null result with no error means the user is still authorized, and only
                    // a log line is written.
                    if (it != null && it.error == null) {
                        DallanexLogger.e(TAG, "user is registered")

                    } else if (it?.error?.code == 9009 && isAdded && view != null){
                        DallanexLogger.e(TAG, "user is unregistered and error is : "+it.error)

                        // Runs in the view lifecycle scope, so the clearing is cancelled if the
                        // view is destroyed. The alert below is shown without waiting for the
                        // clearing to finish.
                        viewLifecycleOwner.lifecycleScope.launch {
                            AppUtils.clearData(requireActivity())
                        }
                        requireActivity().showAlertPopup {
                            // The flag is reset inside the alert's callback, so later resumes skip
                            // the authorization check.
                            KSAppPreference.setRegisteredUser(false)
                            requireActivity().startActivity(
                                Intent(requireActivity(), RegisterActivity::class.java).apply {
                                    putExtras(bundleOf())
                                })
                            // Finishing the current activity means back navigation does not return
                            // to this screen after registration starts.
                            requireActivity().finish()
                        }
                    }
                }
        }
    }
    // endregion

    // region private methods
    @RequiresApi(Build.VERSION_CODES.O)
    private fun getScreen(): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                // Unlike the reminder screen, this view sets no app bar or back button flags
                // itself and hands the state objects to verifyNumberScreen instead.
                verifyNumberScreen(findNavController(),homeActivityViewModel.navigationMutableState,homeActivityViewModel.hideBottomNavigation,homeActivityViewModel.showBackButton,homeActivityViewModel.isAppBarVisible)
            }
        }
    }
    // endregion
}
