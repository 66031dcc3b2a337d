/*
 * Shows the advanced user settings screen as a Compose UI hosted in a fragment and reacts to two
 * LiveData streams from its view model. When the authorization stream emits true, app data is
 * cleared and a popup's callback sends the user to registration and finishes the host activity.
 * The navigation stream either records "Settings" in the shared activity view model and pops back,
 * or shows its message as a toast.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dallanex.dallanexPresence.common.ui.showAlertPopup
import com.dallanex.dallanexPresence.features.hamburgeitem.useradvancesetting.viewmodel.AdvanceUserSettingsViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterActivity
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AdvanceUserSettingFragment : Hilt_AdvanceUserSettingFragment() {
    private val advSettingViewModel: AdvanceUserSettingsViewModel by viewModels()
    private val activityViewModel: HomeActivityViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return getScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view lifecycle is new for each created view, so the view model is registered with
        // the current view's lifecycle every time.
        viewLifecycleOwner.lifecycle.addObserver(advSettingViewModel)
        initObserver()
    }

    fun initObserver() {
        advSettingViewModel.checkAuthorizeUserLiveData().observe(viewLifecycleOwner) {
            if (it) {
                // The clear runs in the view's coroutine scope, so it is cancelled if the view is
                // destroyed, and the popup is shown without waiting for it.
                viewLifecycleOwner.lifecycleScope.launch {
                    AppUtils.clearData(requireActivity())
                }
                requireActivity().showAlertPopup {
                    KSAppPreference.setRegisteredUser(false)
                    val context = requireActivity()
                    context.startActivity(Intent(context, RegisterActivity::class.java).apply {
                        putExtras(bundleOf())
                    })
                    // Finishing the current activity keeps back navigation from returning to the
                    // now unregistered session.
                    requireActivity().finish()
                }

            }
        }
        // The pair's first value chooses navigation; the second holds the text for the toast.
        advSettingViewModel.settingNavigate.observe(viewLifecycleOwner) {
            if (it.first) {
                activityViewModel.navigationMutableState.value = "Settings"
                findNavController().navigateUp()
            } else{
                // An empty message shows nothing, so Pair(false, "") leaves the screen unchanged.
                if(it.second!=""){
                    Toast.makeText(context,it.second,Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    private fun getScreen() = ComposeView(requireContext()).apply {
        this.setContent {
            AdvanceUserSettingUi(advSettingViewModel, activityViewModel.changeAppBarColor)
        }
    }

}
