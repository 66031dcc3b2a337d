/*
 * Shows the welcome screen as Compose content and, when the view model's authorization check emits
 * true, clears local data and sends the user back to registration. The fragment-scoped view model
 * is attached to the view lifecycle and observed with the view lifecycle owner, so updates stop
 * when the view is destroyed.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.welcome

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
import com.dallanex.dallanexPresence.common.ui.showAlertPopup
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterActivity
import com.dallanex.dallanexPresence.features.register.view.fragment.welcome.viewmodel.WelcomeViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class WelcomeFragment : Hilt_WelcomeFragment() {

    /**
     * The fragment-scoped view model is the same instance passed to the Compose UI in getScreen,
     * so the screen and the observer share its state.
     */
    private val welcomeViewModel by viewModels<WelcomeViewModel>()
    val TAG = "WelcomeFragment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Attaching to the view lifecycle rather than the fragment's ties the view model's
        // lifecycle callbacks to this view's creation and destruction.
        this.viewLifecycleOwner.lifecycle.addObserver(welcomeViewModel)

        return getScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(welcomeViewModel)

        /*
        * Registers observer for user registration check
        * */
        initObserver()
    }

    /*
    * Observer initializing function,initialize all the observer attach and get data
    * */
    private fun initObserver() {
        /*
        * Verify user in case of it is not active
        * performs data delete
        * */
        welcomeViewModel.checkAuthorizeUserLiveData()
            .observe(this.viewLifecycleOwner) { userExists ->
                if (userExists) {
                    // The clearing runs in the view lifecycle scope, so it is cancelled if the
                    // view is destroyed first. The popup below is shown without waiting for it to
                    // finish.
                    viewLifecycleOwner.lifecycleScope.launch {
                        AppUtils.clearData(requireActivity())
                        DallanexLogger.i(
                            TAG,
                            "Clearing data user no longer registered"
                        )

                    }
                    showAlertPopup(requireActivity()){
                        // This runs only when the popup's callback fires. Resetting the registered
                        // flag before leaving makes the user count as unregistered from then on.
                        KSAppPreference.setRegisteredUser(false)
                        requireActivity().startActivity(
                            Intent(requireActivity(), RegisterActivity::class.java).apply {
                                putExtras(bundleOf())
                            }
                        )
                        // Finishing the host activity removes it from the back stack, so pressing
                        // back does not return to the welcome screen.
                        requireActivity().finish()
                    }
                }
            }
    }
    @OptIn(ExperimentalComposeUiApi::class)
    private fun getScreen(): ComposeView {
        // Uses requireContext, so this must only be called while the fragment is attached, as it
        // is from onCreateView.
        return ComposeView(requireContext()).apply {
            DallanexLogger.i(TAG, "Navigates to Welcome Screen")
            setContent {
                WelcomeComposeUi(welcomeViewModel)
            }
        }
    }
}
