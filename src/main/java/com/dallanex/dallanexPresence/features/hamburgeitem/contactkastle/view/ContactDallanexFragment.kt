/*
 * Shows the contact screen as a Compose UI inside a fragment and turns the view model's LiveData
 * events into platform actions: mailing log files, opening the dialer, and signing the user out.
 * The fragment gets its own ContactkastleViewModel, and it shares HomeActivityViewModel with the
 * host activity, which controls the app bar and navigation state. onCreateView builds the Compose
 * content first. onViewCreated then attaches the view model to the view lifecycle and registers
 * the observers, so each event is handled through the current view's lifecycle owner.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.contactkastle.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.showAlertPopup
import com.dallanex.dallanexPresence.features.hamburgeitem.contactkastle.viewmodel.ContactkastleViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.common.AppDestinations
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterActivity
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ContactDallanexFragment : Hilt_ContactDallanexFragment() {

    /**
     * Scoped to this fragment, so a new fragment instance gets its own view model, while
     * homeActivityViewModel below is the same instance the activity and its other screens see.
     */
    private val contactViewModel: ContactkastleViewModel by viewModels()
    internal val homeActivityViewModel: HomeActivityViewModel by activityViewModels()
    private val TAG = "ContactDallanexFragment"
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return getScreen()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Ties the view model to the view lifecycle rather than the fragment lifecycle, so it gets
        // lifecycle events again each time the view is recreated.
        viewLifecycleOwner.lifecycle.addObserver(contactViewModel)
        initObserver()
    }

    fun initObserver() {
        // Each hasObservers check stops a second observer being added while one is still attached,
        // which would otherwise mail or dial twice for one event.
        if (!contactViewModel.pdfLogs.hasObservers()) {
            contactViewModel.pdfLogs.observe(viewLifecycleOwner)
            {
                val pdfLogPath = DallanexLogger.generatePdfFile()
                // The email carries two attachments: the URI from the emitted value and the
                // freshly generated PDF log.
                shareLogsFileByMail(requireActivity(), it!!.fileUri!!, pdfLogPath)
            }
        }
        if (!contactViewModel.checkAuthorizeUserLiveData.hasObservers()) {
            contactViewModel.checkAuthorizeUserLiveData().observe(viewLifecycleOwner)
            {
                if (it) {
                    unRegisterUser(requireActivity())
                }
            }
        }
        if (!contactViewModel.callDallanexMutableLiveData.hasObservers()) {
            // A number already held when observing belongs to an earlier view and is skipped.
            var skipCallReplay = contactViewModel.callDallanexMutableLiveData.value != null
            // For example, if the held number is "123" when observe is called, that first delivery
            // is dropped, and only numbers posted afterwards open the dialer.
            contactViewModel.callDallanexMutableLiveData.observe(viewLifecycleOwner)
            {
                if (skipCallReplay) {
                    skipCallReplay = false
                    return@observe
                }
                DallanexLogger.i(TAG, "Mobile number $it")
                // An empty number falls back to a fixed number. ACTION_DIAL only fills in the
                // dialer and does not place the call.
                requireActivity().startActivity(Intent(Intent.ACTION_DIAL,  Uri.parse(if(it.isNotEmpty()) "tel:$it" else "tel:5550100")))
            }
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun getScreen(): ComposeView {
        return ComposeView(requireContext()).apply {
            // Set before the content is composed, so the host shows the app bar with a back button
            // while this screen is up.
            homeActivityViewModel.isAppBarVisible.value = true
            homeActivityViewModel.showBackButton.value = true
            setContent {
               // Every label from the UI resets the app bar colour and is stored in
               // navigationMutableState. Only "Back" navigates: to "Glimpse" when the bottom
               // navigation selection is 2, and otherwise to HOME.
               ContactDallanexComposeUi(contactViewModel,homeActivityViewModel.changeAppBarColor,homeActivityViewModel){
                    homeActivityViewModel.changeAppBarColor.value = false
                    homeActivityViewModel.navigationMutableState.value = it
                    if(it == "Back")
                       AppUtils.navigateToDestination(
                           requireActivity(),
                           this.findNavController(),
                           if (homeActivityViewModel.bottomNavSelectedState.value  == 2) "Glimpse"
                           else AppDestinations.HOME,
                           homeActivityViewModel.navigationMutableState
                       )
                }
            }
        }
    }

    private fun shareLogsFileByMail(context: Context, fileUri: Uri, appLogPath: Uri?) {
        DallanexLogger.i("TAG", "We are sending email in shareLogsFileByMail === ${contactViewModel.contactDetailsResponse.value?.data?.emailId}")
        val emailIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        emailIntent.type = getString(R.string.type_email)
        // set the recipient email address
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(contactViewModel.contactDetailsResponse.value?.data?.emailId ?: getString(R.string.contact_email)))
        // set the subject line of the email
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.subject))
        // set the body of the email
        emailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.description_email))
        // add attachment file to the intent
        emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        val imageUris = ArrayList<Uri>()
        imageUris.add(fileUri)
        imageUris.add(appLogPath!!)
        emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris)
        val chooser = Intent.createChooser(emailIntent, getString(R.string.email_type))
        chooser.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // If no activity can handle the chooser, the exception is only printed and the user sees
        // nothing.
        try {
            context.startActivity(chooser)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun unRegisterUser(activity: FragmentActivity) {
        // Clearing the data runs in the background without being awaited, so the popup appears at
        // once and may be confirmed before clearing ends.
        CoroutineScope(Dispatchers.IO).launch {
            AppUtils.clearData(requireActivity())
        }
        activity.showAlertPopup {
            // On confirmation the user is marked unregistered, registration starts, and this
            // activity finishes so Back does not return here.
            KSAppPreference.setRegisteredUser(false)
            activity.startActivity(Intent(activity, RegisterActivity::class.java).apply {
                this.putExtras(bundleOf())
            })
            activity.finish()
        }
    }
}
