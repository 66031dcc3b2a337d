/*
 * Shows the reminder screen as a Compose view inside a Hilt fragment, sharing the hosting
 * activity's HomeActivityViewModel. While building the view, it turns on the app bar and back
 * button flags, then passes the view model's shared state objects to SetReminderScreenUi.
 */
package com.dallanex.dallanexPresence.features.reminder

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReminderFragment : Hilt_ReminderFragment() {
    /**
     * Scoped to the activity, so this is the same HomeActivityViewModel instance the activity and
     * other fragments using activityViewModels see.
     */
    private val homeActivityViewModel : HomeActivityViewModel by activityViewModels()

    // region override methods
    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
    // endregion

    // region private methods
    @RequiresApi(Build.VERSION_CODES.O)
    private fun getScreen(): ComposeView {
        return ComposeView(requireContext()).apply {
            // Both flags are set while the view is being built, before any content is composed, so
            // the app bar and back button are turned on whenever this screen is created.
            homeActivityViewModel.isAppBarVisible.value = true
            homeActivityViewModel.showBackButton.value = true
            setContent {
                // The view model's state objects are passed as they are, not read first, so the
                // composable works on the same objects the activity shares.
                SetReminderScreenUi(homeActivityViewModel.hideBottomNavigation,homeActivityViewModel.showBackButton,homeActivityViewModel.pressBackButton,homeActivityViewModel.allPermissionAccepted,homeActivityViewModel.navigationMutableState,homeActivityViewModel.isAppBarVisible)
            }
        }
    }
    // endregion
}
