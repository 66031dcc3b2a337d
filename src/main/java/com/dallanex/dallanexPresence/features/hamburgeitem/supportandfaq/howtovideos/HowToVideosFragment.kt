/*
 * Shows the how-to video list as a Compose screen and sends a tap on a list entry to the video
 * player fragment. Creating the screen turns on the app bar and back button in the activity-scoped
 * HomeActivityViewModel. The tap handler maps the tapped index to a title, which it stores in
 * navigationMutableState, and to an optional argument bundle. It then navigates with the action
 * id.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.howtovideos

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class HowToVideosFragment : Hilt_HowToVideosFragment() {
    val homeActivityViewModel: HomeActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return screen
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private val screen: ComposeView
        get() {
            val composeView = ComposeView(requireContext())
            homeActivityViewModel.isAppBarVisible.value = true
            homeActivityViewModel.showBackButton.value = true
            composeView.setContent {
                HowToVideos { index ->
                    val bundle: Bundle? = when (index) {
                        0 -> {
                            homeActivityViewModel.navigationMutableState.value = "Hands-Free Access"
                            bundleOf("uri_value" to "Hands-Free Access")
                        }

                        else -> {
                            homeActivityViewModel.navigationMutableState.value = "Mobile Intent Doors"
                            null
                        }
                    }
                    // Uses the action id with an explicit bundle. HowToVideosFragmentDirections
                    // builds the same action without arguments, so it could not carry uri_value.
                    this@HowToVideosFragment.findNavController().navigate(
                        R.id.action_howToVideosFragment_to_videoPlayerFragment,
                        bundle,
                    )
                }
            }
            return composeView
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
