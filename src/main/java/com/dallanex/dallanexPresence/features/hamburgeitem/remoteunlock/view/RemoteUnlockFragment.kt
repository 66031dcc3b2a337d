/*
 * Hosts the Remote Unlock screen as a Compose view and runs the biometric check that comes before
 * a remote unlock. onCreateView builds the ComposeView, and onViewCreated wires up the LiveData
 * observers on the fragment's RemoteUnlockViewModel. A bioMetricAuth event leads either to
 * initBioMetricAuth or to AppUtils.initBioMetricAuth. A successful prompt calls
 * viewModel.doRemoteUnlock, a failed one reports back through setBiometricStatus, and the unlock
 * result comes back on ksRemoteUnlockLiveData as toasts. The activity-scoped HomeActivityViewModel
 * is shared with the host activity and carries app bar, bottom navigation and destination state.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.biometric.BiometricPrompt
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.common.AppDestinations
import com.dallanex.dallanexPresence.common.biometriccrypto.CryptographyManager
import com.dallanex.dallanexPresence.common.extensions.DateFormatterExtentions
import com.dallanex.dallanexPresence.common.extensions.showToast
import com.dallanex.dallanexPresence.common.ui.showAlertPopup
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMerticUserCancelled
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricFailed
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricInit
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricInitTab
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricNoHardWare
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterActivity
import com.dallanex.dallanexPresence.util.AppReviewHelper
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.EnterpriseType
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.services.api.model.response.KSReader
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger

import dagger.hilt.android.AndroidEntryPoint

import java.util.concurrent.Executor

import kotlinx.coroutines.launch

@AndroidEntryPoint
class RemoteUnlockFragment : Hilt_RemoteUnlockFragment() {
    /**
     * Log tag for every DallanexLogger call in this fragment, including the ones made through
     * printLog.
     */
    val TAG = "RemoteUnlockFragment"
    /**
     * The first view model is scoped to this fragment; the second is shared with the hosting
     * activity, so changes to the app bar and navigation made here reach the activity's UI.
     */
    private val viewModel: RemoteUnlockViewModel by viewModels()
    private val homeActivityViewModel: HomeActivityViewModel by activityViewModels()
    /**
     * These three are assigned inside the coroutine in initBioMetricAuth, and reading one before
     * that coroutine has run throws UninitializedPropertyAccessException.
     */
    private lateinit var executor: Executor
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    /**
     * The annotation is needed because getScreen is itself marked as requiring API level N.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return getScreen()
    }


    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment reaches STARTED. The callback is empty, so the result of the enrollment
     * settings screen is not read.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()){

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adding the view model as an observer of the view lifecycle ties its lifecycle callbacks
        // to this fragment's view rather than to the fragment instance.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        // A true value means the user is no longer authorized. App data is cleared in a separate
        // coroutine, so the clearing is not awaited before the popup appears.
        viewModel.checkAuthorizeUserLiveData().observe(viewLifecycleOwner) {
            if (it) {
                viewLifecycleOwner.lifecycleScope.launch {
                    DallanexLogger.i(TAG, "Clear data user no longer registered")
                    AppUtils.clearData(requireActivity())
                }
                requireActivity().apply {
                    showAlertPopup(this) {
                        // After the user confirms the popup, the user is marked as unregistered,
                        // RegisterActivity is started, and the current activity is finished so the
                        // user cannot come back to the home screens.
                        KSAppPreference.setRegisteredUser(false)
                        startActivity(Intent(requireActivity(), RegisterActivity::class.java).apply {
                            putExtras(bundleOf())
                        })
                        requireActivity().finish()
                    }
                }

            }
        }
        initObserver()
    }

    fun initObserver() {
        viewModel.apply {
            // LiveData hands its last value to a new observer when the view is recreated. For that
            // reason the flag is reset to false after navigating, which stops a second navigation
            // to the temporary PIN screen.
            forgotPinSuccessResponse.observe(viewLifecycleOwner) {
                if (it) {
                    val bundle = Bundle()
                    // The fromRemoteUnlock flag travels with the navigation action, so the
                    // temporary PIN screen can tell where it was opened from.
                    bundle.putBoolean("fromRemoteUnlock", true)
                    homeActivityViewModel.navigationMutableState.value = "  Reset PIN  "
                    findNavController().navigate(
                        R.id.action_remoteUnlockFragment_to_temporaryPinFragment,
                        bundle
                    )
                    _forgotPinSuccessResponse.postValue(false)
                }
            }

            // This observer reads the mutable backing field directly, not a public read-only view
            // of it.
            _isShowAppReviewRating.observe(viewLifecycleOwner) {
                if (it) {
                    // The date is saved once the review flow has completed.
                    AppReviewHelper.showAppReviewPopup(requireActivity()) {
                        // The current date is written to DataStore under appReviewRatingDate. If
                        // the fragment is no longer attached when the callback runs, context is
                        // null and nothing is stored.
                        lifecycleScope.launch {
                            DallanexLogger.i(TAG, "App Review Completed in Remote Unlock")
                            context?.apply {
                                setValue(
                                    this,
                                    stringPreferencesKey("appReviewRatingDate"),
                                    DateFormatterExtentions.getCurrentDate()
                                )
                            }
                        }
                    }
                }
            }

            bioMetricAuth.observe(viewLifecycleOwner) {
                var currentEnterprise = EnterpriseType.Dallanex.enterpriseValue
                // The branch below runs inside the coroutine, after getValue has returned, so the
                // value it passes on is the stored enterprise and not the initial default.
                lifecycleScope.launch {
                    activity?.apply {
                        // Falls back to Dallanex when no enterprise has been stored.
                        currentEnterprise = getValue(
                            this,
                            intPreferencesKey("CurrentEnterprise")
                        ) ?: EnterpriseType.Dallanex.enterpriseValue
                    }
                when (it) {
                    is BioMetricInit -> {
                        // The KSReader carried by the event is captured by the prompt callback and
                        // later passed to doRemoteUnlock.
                        initBioMetricAuth(it.init)
                    }

                    is BioMetricInitTab -> {
                        // Here the work is handed to AppUtils. Its fourth argument is true only
                        // when init is exactly "withPin", and every status it reports goes to the
                        // view model's setBiometricStatus.
                        AppUtils.initBioMetricAuth(
                            requireActivity(),
                            currentEnterprise,
                            true,
                            (it.init == "withPin"),
                            { bioMetricStatus ->
                                setBiometricStatus(bioMetricStatus)
                            },
                            {

                            }
                        )
                    }

                    else -> {}
                }
                }
            }

            ksRemoteUnlockLiveData.observe(viewLifecycleOwner) {
                // Success and NetworkError do nothing here. GenericError shows the server
                // description, or the generic string if there is none, and any other variant shows
                // a fixed toast.
                when (it) {
                    is ResultWrapper.Success -> {

                    }
                    is ResultWrapper.GenericError -> {
                        requireActivity().showToast(it.error?.description ?: getString(R.string.error_occurred))
                        // Setting value directly is allowed because LiveData observers run on the
                        // main thread. This clears the in-progress unlock flag so the screen can
                        // try again.
                        _doRemoteUnlock.value = false
                    }

                    is ResultWrapper.NetworkError -> {
                    }

                    else -> {
                        requireActivity().showToast("We got some error.")
                    }
                }
            }
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @RequiresApi(Build.VERSION_CODES.N)
    private fun getScreen(): ComposeView {
        return ComposeView(requireContext()).apply {
            // App bar visibility and the back button are set before the content is composed, so
            // the toolbar already matches this screen when it first appears.
            homeActivityViewModel.isAppBarVisible.value = true
            homeActivityViewModel.showBackButton.value = true
            DallanexLogger.i(TAG, "User navigates to Remote Unlock")
            setContent {
                RemoteUnlockComposeUi(
                    viewModel,
                    homeActivityViewModel.changeAppBarColor,
                    { destination ->
                        homeActivityViewModel.changeAppBarColor.value = false
                        homeActivityViewModel.navigationMutableState.value = destination
                        homeActivityViewModel.hideBottomNavigation.value = true
                        if (destination == "Back") {
                            AppUtils.navigateToDestination(
                                requireActivity(),
                                findNavController(),
                                if (homeActivityViewModel.bottomNavSelectedState.value == 2) "Glimpse" else AppDestinations.HOME,
                                homeActivityViewModel.navigationMutableState
                            )
                        }
                    }
                )
            }
        }
    }

    fun initBioMetricAuth(init: KSReader) {
        // This is the default prompt title; it is reworded below only when the stored enterprise
        // is IrvineCompany.
        var authenticationText = "Authenticate with Dallanex Presence"

        lifecycleScope.launch {
            var currentEnterprise = EnterpriseType.Dallanex.enterpriseValue
            activity?.apply {

                currentEnterprise = getValue(
                    this,
                    intPreferencesKey("CurrentEnterprise")
                ) ?: EnterpriseType.Dallanex.enterpriseValue

            }
            // The prompt title wording is rewritten only for the Irvine enterprise; every other
            // value keeps the Dallanex text.
            if (currentEnterprise == EnterpriseType.IrvineCompany.enterpriseValue){
                authenticationText = AppUtils.changeDallanexToIrvine(authenticationText)
            }

            // The main executor makes the prompt callbacks run on the main thread, where the view
            // model status setters are called.
            executor = ContextCompat.getMainExecutor(requireContext())
            // A new prompt and callback are built on every call, so each one holds the KSReader
            // from its own event.
            biometricPrompt = BiometricPrompt(this@RemoteUnlockFragment,
                executor, object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(errorCode: Int,
                                                       errString: CharSequence) {
                        super.onAuthenticationError(errorCode, errString)
                        // Both the system cancel and the "Use Pin" negative button count as a user
                        // cancel. Any other error code becomes BioMetricFailed, with the error
                        // text attached.
                        when (errorCode) {

                            BiometricPrompt.ERROR_USER_CANCELED -> {
                                printLog("Auth Fail - User pressed enter pin")
                                viewModel.setBiometricStatus(BioMerticUserCancelled(errString.toString()))
                            }
                            BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                                printLog("Auth Fail - User pressed enter pin")
                                viewModel.setBiometricStatus(BioMerticUserCancelled(errString.toString()))
                            }

                            else -> {
                                printLog("Auth Fail $errString")
                                viewModel.setBiometricStatus(BioMetricFailed("Auth Fail $errString"))
                            }

                        }
                    }

                    // A successful authentication goes straight to the unlock request, using the
                    // reader captured from this call's argument.
                    override fun onAuthenticationSucceeded(
                        result: BiometricPrompt.AuthenticationResult) {
                        super.onAuthenticationSucceeded(result)
                        printLog("Auth Successful")
                        viewModel.doRemoteUnlock(init)
                    }

                    // The system reports a rejected attempt here while the prompt stays open, so
                    // several failures in a row can each send their own BioMetricFailed.
                    override fun onAuthenticationFailed() {
                        super.onAuthenticationFailed()
                        printLog("Auth Failed")
                        viewModel.setBiometricStatus(BioMetricFailed("Auth Failed"))
                    }
                })

            // No allowed authenticators are set on the builder, so it falls back to biometric-only
            // authentication, and that mode requires the negative button text.
            promptInfo = BiometricPrompt.PromptInfo.Builder()
                .setTitle(authenticationText)
                .setNegativeButtonText("Use Pin")
                .build()

            val biometricManager = BiometricManager.from(requireContext())
            // The device check accepts either weak biometrics or the device credential, which is
            // looser than the biometric-only prompt built above.
            when (biometricManager.canAuthenticate(BIOMETRIC_WEAK or DEVICE_CREDENTIAL)) {

                BiometricManager.BIOMETRIC_SUCCESS -> {
                    printLog("App can auth with biometric")

                    // The cipher comes from a key whose name is stored in the app resources. When
                    // the cipher is null, the prompt is shown without a CryptoObject.
                    val cryptographyManager = CryptographyManager()
                    val secretKeyName = requireContext().getString(R.string.secret_key_name)
                    val cipher = cryptographyManager.getInitializedCipherForEncryption(secretKeyName)
                    if (cipher != null) {
                        biometricPrompt.authenticate(promptInfo, BiometricPrompt.CryptoObject(cipher))

                    } else {
                        biometricPrompt.authenticate(promptInfo)
                    }

                }

                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                    // When the device has no biometric hardware, the view model is told and no
                    // prompt is shown.
                    viewModel.setBiometricStatus(BioMetricNoHardWare("No Hard Ware Detected"))

                    printLog("No Hardware Detected")
                }

                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    // Prompts the user to create credentials that your app accepts.
                    Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {

                        // Enrollment is offered only when some activity can handle the settings
                        // intent, and the launcher's empty callback means nothing happens after
                        // the user returns.
                        putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                            BIOMETRIC_WEAK or DEVICE_CREDENTIAL)

                        context?.let {
                            if (this.resolveActivity(it.packageManager) != null) {
                                resultLauncher.launch(this)
                            }
                        }
                    }
                }

                BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        biometricManager.canAuthenticate(BIOMETRIC_WEAK or DEVICE_CREDENTIAL)
                    } else {
                        // On versions below R, the unsupported case ends with this short toast and
                        // no status is sent to the view model.
                        Toast.makeText(
                            requireContext(),
                            "A given authenticator combination is not supported by the device.",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    /**
     * Adds the "biometric" prefix so these prompt events are grouped together under this
     * fragment's tag.
     */
    fun printLog(msg: String){
        DallanexLogger.i(TAG, "biometric $msg")
    }
}
