/*
 * Shows the Glimpse screen as Compose content and reacts to two signals from its own view model.
 * When the app review signal is true, it opens the review popup and saves today's date under
 * "appReviewRatingDate" once that popup reports back. When the authorization signal is true, it
 * clears local data and shows an alert. Confirming the alert sets the registered flag to false,
 * opens RegisterActivity and finishes the host activity. Screen state that is shared with the host
 * activity comes from an activity-scoped view model.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.compose.ui.platform.ComposeView
import com.dallanex.dallanexPresence.common.extensions.DateFormatterExtentions
import com.dallanex.dallanexPresence.common.ui.showAlertPopup
import com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterActivity
import com.dallanex.dallanexPresence.util.AppReviewHelper
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class GlimpseFragment : Hilt_GlimpseFragment() {
    private val TAG = "GlimpseFragment"

    /**
     * Scoped to this fragment, so it is recreated with the fragment. The view model below is
     * shared with the host activity and every fragment in it.
     */
    private val viewModel by viewModels<GlimpseViewModel>()
    private val homeActivityViewModel by activityViewModels<HomeActivityViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to the view lifecycle, so the view model's lifecycle callbacks follow view
        // creation and destruction, not the fragment's.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        viewModel._isShowAppReviewRating.observe(viewLifecycleOwner) {
            // A null emission throws. The review date is stored once the review flow has completed.
            if (it!!) AppReviewHelper.showAppReviewPopup(requireActivity()) {
                DallanexLogger.i(TAG, "App Review Completed in Glimpse")
                // Runs on the fragment's scope, not the view's. With context?., the write is
                // skipped if the fragment is no longer attached.
                lifecycleScope.launch {
                    context?.setValue(
                        stringPreferencesKey("appReviewRatingDate"), DateFormatterExtentions.getCurrentDate()
                    )
                }
            }
        }
        // User is no longer registered: clear local data and send them back to registration
        viewModel.checkAuthorizeUserLiveData().observe(viewLifecycleOwner) { isAuthorize ->
            if (isAuthorize) {
                // The clearing coroutine is cancelled if the view is destroyed. The popup below
                // opens without waiting for it.
                viewLifecycleOwner.lifecycleScope.launch {
                    DallanexLogger.i(TAG, "clearing data user no longer registered")
                    AppUtils.clearData(requireActivity())
                }
                requireActivity().showAlertPopup {
                    KSAppPreference.setRegisteredUser(false)
                    val activity = requireActivity()
                    activity.startActivity(
                        Intent(
                            activity,
                            RegisterActivity::class.java
                        ).putExtras(bundleOf())
                    )
                    // Finishing the host activity keeps Back from returning to this screen after
                    // RegisterActivity opens.
                    requireActivity().finish()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The UI is a ComposeView, so the inflater and container are unused.
        return getScreen()
    }

    private fun getScreen() = ComposeView(requireContext()).apply {
        setContent {
            // Logs each time this content lambda is composed, so a recomposition logs again.
            DallanexLogger.i(TAG, "User navigates to Glimpse")
            GlimpseComposeUi(
                viewModel,
                homeActivityViewModel,
                homeActivityViewModel.showBackButton,
                homeActivityViewModel.bottomSheetVisible,
                homeActivityViewModel.changeAppBarColor,
                homeActivityViewModel.changeBottomBarColor
            )
        }
    }
}
