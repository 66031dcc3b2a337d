/*
 * Shows the elevator preferences screen as a Compose view inside a Hilt fragment. Building the
 * view turns on the shared app bar and back button through the activity-scoped view model, then
 * passes the fragment-scoped preferences view model to SetElevatorPrefrencesUI. Once the view
 * exists, the preferences view model follows the view lifecycle. Its authorization LiveData is
 * watched, and a true value clears local data and sends the user to RegisterActivity.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.dallanex.dallanexPresence.common.ui.showAlertPopup
import com.dallanex.dallanexPresence.features.hamburgeitem.elevatorprefrences.viewmodel.ElevatorPrefrencesViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterActivity
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import android.content.Intent
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ElevatorFragment : Hilt_ElevatorFragment() {

    /**
     * Scoped to this fragment, so each fragment instance gets its own preferences state.
     */
    private val elevatorPreferencesModel :ElevatorPrefrencesViewModel by viewModels()
    /**
     * Shared with the host activity, so changes to app bar flags here reach the activity's own UI.
     */
    private val activityViewModel :HomeActivityViewModel by activityViewModels()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Log.v("Elevator fragment","Testing")
        return getScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle rather than the fragment, so the observer is removed when the
        // view is destroyed.
        viewLifecycleOwner.lifecycle.addObserver(elevatorPreferencesModel)
        initObserver()
    }

    fun initObserver(){

        // On an authorization failure, clear local data and send the user back to registration
        elevatorPreferencesModel.checkAuthorizeUserLiveData().observe(viewLifecycleOwner,{ it->
            if(it)
            {
                // Runs in the view's scope, so clearing is cancelled if the view is destroyed
                // first, and it is not awaited before the popup shows.
                viewLifecycleOwner.lifecycleScope.launch {
                    AppUtils.clearData(requireActivity())

                }
                showAlertPopup(requireActivity()){
                    KSAppPreference.setRegisteredUser(false)
                    val context = requireActivity()
                    val intent = Intent(context, RegisterActivity::class.java)
                    intent.putExtras(bundleOf())
                    context.startActivity(intent)
                    // Finishing the activity keeps the back button from returning to this screen
                    // after registration is reset.
                    requireActivity().finish()
                }
            }

        })
    }
    private fun getScreen():ComposeView{
        val view =ComposeView(requireContext())
        activityViewModel.isAppBarVisible.value = true
        activityViewModel.showBackButton.value = true
        view.setContent {
            SetElevatorPrefrencesUI(elevatorPreferencesModel,activityViewModel.changeAppBarColor)
        }
        return view
    }
}
