/*
 * Hosts the MyDallanex tab as a Compose screen: a fragment-scoped view model observes the view
 * lifecycle, while a view model shared with the activity shows the app bar and supplies its colour
 * callback to MyDallanexTabUI.
 */
package com.dallanex.dallanexPresence.features.mykastletab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.mykastletab.viewmodel.MyDallanexViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MykastleTabFragment : Hilt_MykastleTabFragment() {

    private val myDallanexViewModel: MyDallanexViewModel by viewModels()
    /**
     * Scoped to the host activity rather than this fragment, so the app-bar state set below
     * reaches the activity's instance.
     */
    private val homeActivityViewModel: HomeActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registered against the view lifecycle, so each recreated view attaches the view model to
        // that view's own lifecycle.
        viewLifecycleOwner.lifecycle.addObserver(myDallanexViewModel)
        return ComposeView(requireContext()).apply {
            homeActivityViewModel.isAppBarVisible.value = true
            setContent {
                // The token argument falls back to an empty string when the arguments bundle or
                // its key is absent.
                MyDallanexTabUI(myDallanexViewModel, arguments?.getString("token") ?: "", homeActivityViewModel.changeAppBarColor)
            }
        }
    }
}
