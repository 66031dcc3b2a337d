/*
 * Hosts the home screen as a Compose view and connects it to two view models, one scoped to this
 * fragment and one shared with the host activity. On resume it loads cached web view details from
 * preferences into the shared model and asks the fragment model to run its questionnaire call. On
 * pause it resets the widget flag. Observers set up once per view react to the fragment model's
 * flags: they restore the activity's chrome, show the review prompt, log out an unauthorized user,
 * or start biometric authentication that then picks a bottom tab.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.dallanex.dallanexPresence.common.extensions.DateFormatterExtentions
import com.dallanex.dallanexPresence.common.ui.showAlertPopup
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricInitTab
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterActivity
import com.dallanex.dallanexPresence.repository.network.api.response.model.getWebviewDetailsModel.WebData
import com.dallanex.dallanexPresence.util.AppReviewHelper
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.EnterpriseType
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    private val TAG = "HomeFragment"

    /**
     * Scoped to this fragment and also registered as an observer of the view lifecycle, so it
     * follows the view's lifecycle events.
     */
    internal val homeViewModel: HomeViewModel by viewModels()
    /**
     * Shared with the host activity, so values written here, such as the app bar flags and the
     * selected bottom tab, are visible to anything else holding that activity's model.
     */
    internal val homeActivityViewModel: HomeActivityViewModel by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewLifecycleOwner.lifecycle.addObserver(homeViewModel)
        return getScreen()
    }

    override fun onResume() {
        super.onResume()
        // Runs on the fragment's lifecycle scope, so the questionnaire call below starts without
        // waiting for this read. Nothing is posted when no details have been cached.
        lifecycleScope.launch {
            val webViewDataResponse = activity?.getValue(stringPreferencesKey("webViewDetails"))
            if(webViewDataResponse!= null) {
                val subscriptionList =
                    Gson().fromJson(webViewDataResponse,WebData::class.java)
                // Only the webviewDetails part of the parsed WebData reaches the shared model.
                homeActivityViewModel._webDetailsData.postValue(subscriptionList.webviewDetails)
                DallanexLogger.i(TAG, "Home Fragment webViewDataResponse :" + Gson().toJson(webViewDataResponse))
                DallanexLogger.i(TAG, "Home Fragment subscriptionList : $subscriptionList")
            }

        }
        DallanexLogger.i(TAG, "Home Fragment GetSecurity Token")
        homeViewModel.invokeApiForQuestionaire(false)
    }

    override fun onPause() {
        super.onPause()
        lifecycleScope.launch {
            // Cleared on every pause, so the flag stays true only until the home screen next
            // leaves the foreground. The read-back below only feeds the log.
            activity?.setValue(booleanPreferencesKey("isFromWidget"), false)
            val isFromWidget = activity?.getValue(booleanPreferencesKey("isFromWidget"))
            DallanexLogger.i(TAG, "onPause : IsFromWidget After Call connect : $isFromWidget")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(homeViewModel)
        initObserver()
    }

    private fun logoutApp() {
        // Clearing runs in a coroutine tied to the view, so the popup below appears without
        // waiting for it to finish.
        viewLifecycleOwner.lifecycleScope.launch {
            DallanexLogger.i(TAG, "Clearing User data user no longer registered")
            AppUtils.clearData(requireActivity())
        }
        // The user is marked unregistered and sent to registration only when the popup's action
        // runs. Finishing the activity keeps back navigation from returning to home.
        showAlertPopup(requireActivity()) {
            KSAppPreference.setRegisteredUser(false)
            val intent = Intent(requireActivity(), RegisterActivity::class.java).putExtras(bundleOf())
            requireActivity().startActivity(intent)
            requireActivity().finish()
        }
    }

    private fun initObserver() {
        // Like the observers below, these are registered once per view: registered on every
        // resume, each resume added another observer of the same value.
        // When the first-time-in-range flag is false, the activity's home chrome is restored: back
        // button hidden, app bar shown, and default app bar and bottom bar colors.
        homeViewModel._isFirstTimeInRange.observe(viewLifecycleOwner) {
            if (!it) {
                homeActivityViewModel.getInitialSubscriptionData()
                homeActivityViewModel.showBackButton.value = false
                homeActivityViewModel.isAppBarVisible.value = true
                homeActivityViewModel.changeAppBarColor.value = false
                homeActivityViewModel.changeBottomBarColor.value = false
            }
        }

        homeViewModel._isShowAppReviewRating.observe(viewLifecycleOwner) {
            if (it) {
                // The review date is stored once the review flow has completed.
                AppReviewHelper.showAppReviewPopup(requireActivity()) {
                    DallanexLogger.i(TAG, "App Review Completed in Home Fragment")
                    // context is null once the fragment is detached, and in that case the date is
                    // not saved.
                    lifecycleScope.launch {
                        context?.setValue(stringPreferencesKey("appReviewRatingDate"),
                            DateFormatterExtentions.getCurrentDate())
                    }
                }
            }
        }

        homeViewModel.checkAuthorizeUserLiveData().observe(viewLifecycleOwner) {
            // Comparing with true means both null and false are ignored.
            if (it == true) logoutApp()
        }

        homeViewModel.bioMetricAuth.observe(viewLifecycleOwner) { it ->
            var enterprise =  EnterpriseType.Dallanex.enterpriseValue
            lifecycleScope.launch {
                // Falls back to the Dallanex value when no enterprise is stored. This read happens
                // before the type check, so it runs on every emission, even when no authentication
                // follows.
                enterprise = requireActivity().getValue(intPreferencesKey("CurrentEnterprise")) ?: EnterpriseType.Dallanex.enterpriseValue
            if (it is BioMetricInitTab) {
                // The PIN option is true only when init equals "withPin". Any other value gives
                // false.
                AppUtils.initBioMetricAuth(requireActivity(), enterprise,true,
                    it.init == "withPin",
                    biometricStatusCallback = { status ->
                        homeViewModel.setBiometricStatus(status)
                    },
                    navigationCallback = {
                        if (homeActivityViewModel.navigationMutableState.value == "Glimpse") {
                            // After authentication, a navigation state of "Glimpse" selects bottom
                            // tab 2. Any other state selects tab 0.
                            homeActivityViewModel.bottomNavSelectedState.value = 2
                        } else {
                            homeActivityViewModel.bottomNavSelectedState.value = 0
                        }
                    })

            }
            }

        }

    }

    /**
     * A new ComposeView is built on each onCreateView, and the Compose UI receives both view
     * models directly.
     */
    private fun getScreen() = ComposeView(requireContext()).apply {
        setContent {
            HomeFragmentComposeUi(
                homeActivityViewModel,
                homeViewModel
            )
        }
    }

}
