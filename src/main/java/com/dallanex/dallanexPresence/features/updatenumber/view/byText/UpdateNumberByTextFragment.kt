/*
 * Hosts a Compose screen for updating a number by text inside a fragment and reacts to an
 * authorization check from its view model. The fragment builds the screen in onCreateView and
 * wires it to two view models: one scoped to this fragment and one shared with the host activity.
 * When the view model's LiveData emits true, app data is cleared in the background and a popup is
 * shown. Its callback marks the user as not registered, opens RegisterActivity and finishes the
 * current activity.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view.byText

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
import com.dallanex.dallanexPresence.features.updatenumber.view.byText.viewModel.UpdateNumberuByTextViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class UpdateNumberByTextFragment : Hilt_UpdateNumberByTextFragment() {

    /**
     * Scoped to this fragment, so the screen's state lives only as long as the fragment does.
     */
    private val updateNumberByTextViewModel: UpdateNumberuByTextViewModel by viewModels()
    /**
     * Shared with the host activity, so navigation state, app bar color and the permission flag
     * are the same ones other screens see.
     */
    private val homeActivityViewModel: HomeActivityViewModel by activityViewModels()

    @RequiresApi(Build.VERSION_CODES.O)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is attached to the view's lifecycle rather than the fragment's, so its
        // lifecycle callbacks follow the view's creation and destruction.
        viewLifecycleOwner.lifecycle.addObserver(updateNumberByTextViewModel)
        return getScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycle.addObserver(updateNumberByTextViewModel)
        initObserver()
    }

    private fun initObserver(){
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, and a false
        // value does nothing.
        updateNumberByTextViewModel.checkAuthorizeUserLiveData().observe(viewLifecycleOwner){ isUserAuthorize ->
            if (isUserAuthorize){
                // clearData is launched rather than awaited, so the popup appears without waiting
                // for it, and it is cancelled if the view goes away first.
                viewLifecycleOwner.lifecycleScope.launch {
                    AppUtils.clearData(requireActivity())
                }
                requireActivity().showAlertPopup {
                    // The registered flag is cleared before RegisterActivity starts, and finish
                    // removes this activity from the back stack.
                    KSAppPreference.setRegisteredUser(false)
                    val context = requireActivity()
                    val intent = Intent(context, RegisterActivity::class.java)
                    intent.putExtras(bundleOf())
                    context.startActivity(intent)
                    requireActivity().finish()
                }
            }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun getScreen() = ComposeView(requireContext()).apply {
        setContent {
            UpdateNumberByTextScreenUi(
                viewModel = updateNumberByTextViewModel,
                navController = findNavController(),
                navigationMutableState = homeActivityViewModel.navigationMutableState,
                changeAppBarColor = homeActivityViewModel.changeAppBarColor,
                allPermissionAccepted = homeActivityViewModel.allPermissionAccepted
            )
        }
    }

}
