/*
 * Shows one notification in a Compose screen, built from a NotificationData read from the fragment
 * arguments under "selected_notification". onCreateView hands that data to getScreen, which sets
 * the shared activity view model's app bar and back button flags and sets the Compose content.
 * onViewCreated then attaches the fragment's own view model to the view lifecycle.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.notifications.view

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.RequiresApi
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.dallanex.dallanexPresence.features.hamburgeitem.notifications.view.viewModel.NotificationViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.services.NotificationData

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class NotificationDetailFragment : Hilt_NotificationDetailFragment() {


    private val viewModel: NotificationViewModel by viewModels()

    /**
     * Scoped to the host activity, so the flag changes in getScreen reach the activity's UI.
     */
    private val homeActivityViewModel: HomeActivityViewModel by activityViewModels()


    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    @OptIn(ExperimentalComposeUiApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val notificationData = arguments?.getParcelable<NotificationData>("selected_notification")
        // When the argument is absent, let yields null and the !! throws NullPointerException.
        return notificationData?.let {
            getScreen(it)
        }!!
    }


    @OptIn(ExperimentalComposeUiApi::class)
    private fun getScreen(notificationData: NotificationData) = ComposeView(requireContext()).apply {
        homeActivityViewModel.isAppBarVisible.value = true
        homeActivityViewModel.showBackButton.value = true
        setContent { NotificationDetailComposeUI(notificationData) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, not the fragment's, so the observer follows each view
        // creation and destruction.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
    }


}
