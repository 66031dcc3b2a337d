/*
 * Decides at startup which registration screen to show. It reads Base64-encoded flags from a
 * custom SharedPreferences store and checks a stored upgrade flag. When a token is present and
 * that flag is false, it copies the flags into boolean preference keys and calls
 * SplashViewModel.validateUpgrade instead of navigating directly; the isFromScreen LiveData then
 * drives navigation. Otherwise it routes from the boolean keys alone. onViewCreated registers the
 * view model as a lifecycle observer before starting this flow, and the decoded token state is
 * shared with the Compose UI.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.splash

import android.annotation.SuppressLint
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.extensions.replaceUnusedUnicode
import com.dallanex.dallanexPresence.common.pkoc.KSPKOCCredentialsManager
import com.dallanex.dallanexPresence.features.register.view.fragment.splash.viewmodel.SplashViewModel
import com.dallanex.dallanexPresence.util.PreferenceHelper
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.services.api.model.KSDigitalSignatureDetails
import com.dallanex.kastlesdk.services.api.model.networkrequest.KSEncryptedKeyValuesItem
import com.dallanex.logger.utility.DallanexLogger
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Hilt injects this fragment; the viewModels delegate gives a SplashViewModel scoped to this
 * fragment, shared by the UI, the observers and the upgrade call.
 */
@AndroidEntryPoint
class SplashFragment : Hilt_SplashFragment() {
    val TAG: String = "SplashFragment"
    private val splashViewModel: SplashViewModel by viewModels()

    /**
     * Compose state starts empty and is filled by initObservers. getScreen passes this same
     * instance to SetSplashScreenUi, so the UI recomposes when the token changes.
     */
    private val securityTokenDecodedValue: MutableState<String> = mutableStateOf("")

    /**
     * Picks either the migration path or the first-run path, then subscribes to isFromScreen. It
     * must run after the view exists because it uses viewLifecycleOwner.
     */
    private fun initObservers() {

        //SharedPreference
        var isXamarinUpgrade = false
        val kpXamrinPreference = PreferenceHelper.customPrefs(requireActivity(), "LorneMexStorage")
        val securityTokenEncoded = kpXamrinPreference.getString("SecurityToken", "")
        securityTokenDecodedValue.value = String(Base64.decode(securityTokenEncoded, Base64.DEFAULT), charset("UTF-7")).replaceUnusedUnicode()
        // drop(1) removes the first character of the decoded text, for example "Xabc" becomes
        // "abc". On an empty string it returns an empty string instead of throwing.
        securityTokenDecodedValue.value = securityTokenDecodedValue.value.drop(1)
        // Only whether the token is non-empty is logged, not the token itself.
        DallanexLogger.i(TAG, "securityTokenDecodedValue present = " + securityTokenDecodedValue.value.isNotEmpty())

        // The stored upgrade flag is read before the check below, which it decides.
        runBlocking {
            // runBlocking holds this thread until both stored values are read, so isXamarinUpgrade
            // is set before the check below. The version is only logged, and it falls back to 0
            // when the activity is null or the key is absent.
            val currentVersion = activity?.let { getValue(it, intPreferencesKey("AppCurrentVersion")) } ?: 0
            DallanexLogger.i(
                TAG, " Current Version === " + currentVersion + " Latest version 7106"
            )

            // A missing key or a detached activity yields false, which leaves the migration path
            // open.
            isXamarinUpgrade = activity?.let { getValue(it, booleanPreferencesKey("xamarinUpgradeSuccessfully")) } ?: false
        }
        lifecycleScope.launch {
            delay(2000L)
        }
        DallanexLogger.i(TAG, "isXamarinUpgrade =" + isXamarinUpgrade)

        // Migration runs only with a non-empty decoded token and an unset upgrade flag. Everything
        // else, including a second launch after a successful upgrade, takes the first-run branch
        // with all decoded values defaulted to empty strings.
        if (securityTokenDecodedValue.value != "" && !isXamarinUpgrade) {
            // Each flag is decoded like the token, but without drop(1). Later only emptiness
            // matters: any non-empty decoded text becomes true in moveToHomeScreen.
            val isValidated = kpXamrinPreference.getString("IsValidated", "")
            val isValidatedDecodedValue = String(
                Base64.decode(isValidated, Base64.DEFAULT), charset("UTF-7")
            ).replaceUnusedUnicode()
            DallanexLogger.i(TAG, "isValidated =" + isValidated)

            val isLegalDocumentReviewed = kpXamrinPreference.getString(
                "IsAgreeMentReviewed", ""
            )
            val isLegalDocumentReviewedDecodedValue = String(
                Base64.decode(isLegalDocumentReviewed, Base64.DEFAULT), charset("UTF-7")
            ).replaceUnusedUnicode()
            DallanexLogger.i(TAG, "isLegalDocumentReviewed =" + isLegalDocumentReviewed)

            val isRegistered = kpXamrinPreference.getString("IsRegistered", "")
            val isRegisteredDecodedValue = String(
                Base64.decode(isRegistered, Base64.DEFAULT), charset("UTF-7")
            ).replaceUnusedUnicode()
            DallanexLogger.i(TAG, "isRegistered =" + isRegistered)

            val isNewPinSet = kpXamrinPreference.getString("IsNewPinSet", "")
            val isNewPinSetDecodedValue = String(
                Base64.decode(isNewPinSet, Base64.DEFAULT), charset("UTF-7")
            ).replaceUnusedUnicode()
            DallanexLogger.i(TAG, "isNewPinSetDecodedValue =" + isNewPinSetDecodedValue)

            val isTutorialShown = kpXamrinPreference.getString(
                "IsTutorialShown", ""
            )
            val isTutorialShownDecodedValue = String(
                Base64.decode(isTutorialShown, Base64.DEFAULT), charset("UTF-7")
            ).replaceUnusedUnicode()
            DallanexLogger.i(TAG, "isTutorialShownDecodedValue =" + isTutorialShownDecodedValue)



            //On SignIn to our new version need set this value if User has previously Signed in to xamarin
            moveToHomeScreen(
                true, securityTokenDecodedValue.value, isValidatedDecodedValue,
                isLegalDocumentReviewedDecodedValue, isRegisteredDecodedValue,
                isNewPinSetDecodedValue, isTutorialShownDecodedValue, kpXamrinPreference
            )
        } else {
            //First sign in from new version
            moveToHomeScreen(false, kpXamrinPreference = kpXamrinPreference)
        }

        // Null screen names and names not listed are ignored. The three names handled are the same
        // strings passed as screenName to xamrinUpgrade.
        splashViewModel.isFromScreen.observe(viewLifecycleOwner) { screenName ->
            screenName?.let {
                when (it) {
                    "PinVerificationScreen" -> findNavController().navigate(R.id.action_splashFragment_to_pinVerificationFragment)

                    "SetPinScreen" -> findNavController().navigate(R.id.action_splashFragment_to_setPinFragment)

                    "WelcomeScreen" -> findNavController().navigate(R.id.action_splashFragment_to_WelcomeFragment2)


                }
            }
        }
    }

    /**
     * Writes the migrated flags and then routes. On the first-run path every decoded argument is
     * empty, so only the stored boolean keys decide the screen.
     */
    @SuppressLint("SuspiciousIndentation")
    private fun moveToHomeScreen(
        fromKPXamarin: Boolean,
        securityTokenDecodedValue: String = "",
        isValidatedDecodedValue: String = "",
        isLegalDocumentReviewedDecodedValue: String = "",
        isRegisteredDecodedValue: String = "",
        isNewPinSetDecodedValue: String = "",
        isTutorialShownDecodedValue: String = "",
        kpXamrinPreference: SharedPreferences
    ) {

        // These four values are read raw, not Base64-decoded, and getString may return null. A
        // missing isQuestionnaireAgreed gives null, and null != "" is true, so IsAgreed becomes
        // true in that case.
        val isQuestionnaireAgreed = kpXamrinPreference.getString(
            "isQuestionnaireAgreed", ""
        )
        val questionnarireResponseTime = kpXamrinPreference.getString(
            "QuestionnaireResponseTime", ""
        )
        val isTutorialShown = kpXamrinPreference.getString(
            "IsTutorialShown",
            ""
        )

        val reminderPopup = kpXamrinPreference.getString(
            "ReminderPopup", ""
        )

        lifecycleScope.launch {
            // All work below waits 3000 ms. requireContext and findNavController in this block
            // need the fragment to still be attached when the delay ends.
            delay(3000L)

            // Each boolean key is set true exactly when its decoded string is non-empty. For
            // example, a present IsRegistered value sets IsPinVerified true.
            if (fromKPXamarin) {
                setValue(
                    requireContext(), booleanPreferencesKey("IsValidateUser"), isValidatedDecodedValue != ""
                )
                setValue(
                    requireContext(), booleanPreferencesKey("EULAAccepted"), isLegalDocumentReviewedDecodedValue != ""
                )
                setValue(
                    requireContext(), booleanPreferencesKey("IsPinVerified"), isRegisteredDecodedValue != ""
                )
                setValue(
                    requireContext(), booleanPreferencesKey("isPinSet"), isNewPinSetDecodedValue != ""
                )
                setValue(
                    requireContext(), booleanPreferencesKey("welcomeRequest"), isTutorialShownDecodedValue != ""
                )
                setValue(
                    requireContext(), booleanPreferencesKey("IsAgreed"), isQuestionnaireAgreed != ""
                )


                // The returned list is not used here; the call only posts the entries to the view
                // model. Each migration branch below builds and posts the list again.
                addEncryptedData(
                    isQuestionnaireAgreed, questionnarireResponseTime, reminderPopup, isTutorialShown
                )
            }


            // These reads return the values just written on the migration path, or earlier stored
            // values on the first-run path. An absent key counts as false.
            val isWelcomeAccepted = getValue(
                requireContext(), booleanPreferencesKey("welcomeRequest")
            ) ?: false
            DallanexLogger.i(TAG, "isWelcomeAccepted == $isWelcomeAccepted")
            val isPinVerified = getValue(requireContext(), booleanPreferencesKey("IsPinVerified")) ?: false
            val isValidateUser = getValue(requireContext(), booleanPreferencesKey("IsValidateUser")) ?: false
            DallanexLogger.i(TAG, "isPinVerified == $isPinVerified")
            val eulaAccepted = getValue(requireContext(), booleanPreferencesKey("EULAAccepted")) ?: false
            DallanexLogger.i(TAG, "eulaAccepted == $eulaAccepted")
            val isPinSet = getValue(requireContext(), booleanPreferencesKey("isPinSet")) ?: false

            // Branches are checked in priority order: welcome, then PIN set, then PIN verified,
            // then validation. Example: welcomeRequest false, isPinSet false and IsPinVerified
            // true leads to the set-PIN screen, or to a validateUpgrade call naming SetPinScreen.
            if (isWelcomeAccepted) {
                // For the welcome and PIN-set branches, isWelcomeRequestAccepted is passed as
                // true; the later branches pass false.
                if (fromKPXamarin) {

                    xamrinUpgrade(
                        securityTokenDecodedValue, true, addEncryptedData(
                            isQuestionnaireAgreed, questionnarireResponseTime, reminderPopup, isTutorialShown
                        ), "WelcomeScreen"
                    )
                } else {
                    findNavController().navigate(R.id.action_splashFragment_to_WelcomeFragment2)
                }


            } else if (isPinSet) {
                if (fromKPXamarin) {
                    //Welcome
                    xamrinUpgrade(
                        securityTokenDecodedValue, true, addEncryptedData(
                            isQuestionnaireAgreed, questionnarireResponseTime, reminderPopup, isTutorialShown
                        ), "WelcomeScreen"
                    )

                } else {
                    findNavController().navigate(R.id.action_splashFragment_to_WelcomeFragment2)
                }
            } else if (isPinVerified) {
                if (fromKPXamarin) {
                    //set pin
                    xamrinUpgrade(
                        securityTokenDecodedValue, false, addEncryptedData(
                            isQuestionnaireAgreed, questionnarireResponseTime, reminderPopup, isTutorialShown
                        ), "SetPinScreen"
                    )


                } else {
                    findNavController().navigate(R.id.action_splashFragment_to_setPinFragment)
                }
            } else if (!eulaAccepted && !isValidateUser) {
                //Validate
                findNavController().navigate(R.id.action_splashFragment_to_validateUserFragment)
            } else {
                // Reached when at least one of EULAAccepted or IsValidateUser is true and no
                // earlier branch matched.
                if (fromKPXamarin) {
                    //pin
                    xamrinUpgrade(
                        securityTokenDecodedValue, false, addEncryptedData(
                            isQuestionnaireAgreed, questionnarireResponseTime, reminderPopup, isTutorialShown
                        ), "PinVerificationScreen"
                    )


                } else {
                    findNavController().navigate(R.id.action_splashFragment_to_pinVerificationFragment)
                }
            }
        }

    }

    /**
     * The fragment's whole view is the ComposeView built by getScreen; no XML layout is inflated.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = getScreen()


    /**
     * Runs on every resume, so the view model's isValidUpgradeCall follows the stored upgrade flag
     * each time the screen returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        lifecycleScope.launch {
            val isXamarinUpgrade =
                activity?.let { getValue(it, booleanPreferencesKey("xamarinUpgradeSuccessfully")) } ?: false
            splashViewModel.isValidUpgradeCall.value = isXamarinUpgrade
            DallanexLogger.v(
                TAG, "isXamarinUpgrade =" + isXamarinUpgrade
            )
        }
    }
    /**
     * The NavController is passed into the composable, so the Compose UI can also navigate from
     * this fragment.
     */
    private fun getScreen(): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                SetSplashScreenUi(
                    splashViewModel,
                    securityTokenDecodedValue,
                    findNavController()
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view model is registered for lifecycle events before initObservers starts the
        // routing flow.
        lifecycle.addObserver(splashViewModel)
        initObservers()
    }

    /**
     * Builds four key/value entries in a fixed order. The keys differ from the preference keys
     * they were read under, and values, including null, are passed through unchanged.
     */
    fun addEncryptedData(
        isQuestionnaireAgreed: String?,
        questionnarireResponseTime: String?,
        reminderPopup: String?,
        isTutorialShown: String?
    ): ArrayList<KSEncryptedKeyValuesItem> {
        val ksEncryptList = ArrayList<KSEncryptedKeyValuesItem>()
        val questionnaireAgreed = KSEncryptedKeyValuesItem()
        questionnaireAgreed.key = "isQuestionnaireAgree"
        questionnaireAgreed.value = isQuestionnaireAgreed
        ksEncryptList.add(questionnaireAgreed)

        val questionnarireResponseTimeList = KSEncryptedKeyValuesItem()
        questionnarireResponseTimeList.key = "QuestionnnaireTime"
        questionnarireResponseTimeList.value = questionnarireResponseTime
        ksEncryptList.add(questionnarireResponseTimeList)

        val reminderPopupList = KSEncryptedKeyValuesItem()
        reminderPopupList.key = "PhoneNumberReminderPopup"
        reminderPopupList.value = reminderPopup
        ksEncryptList.add(reminderPopupList)

        val isTutorialShownList = KSEncryptedKeyValuesItem()
        isTutorialShownList.key = "IS_TUTORIAL_SHOWN"
        isTutorialShownList.value = isTutorialShown
        ksEncryptList.add(isTutorialShownList)


        // postValue delivers the list to observers later on the main thread. The same list
        // instance is returned to the caller.
        splashViewModel.ksEncryptList.postValue(ksEncryptList)
        return ksEncryptList
    }

    /**
     * Fetches signature details for the given keystore alias, then forwards everything to
     * validateUpgrade in a lifecycle-scoped coroutine.
     */
    fun xamrinUpgrade(
        securityTokenDecodedValue: String,
        isWelcomeRequestAccepted: Boolean,
        ksEncryptList: ArrayList<KSEncryptedKeyValuesItem>,
        screenName: String
    ) {
        lifecycleScope.launch {
            val digitalSignature: KSDigitalSignatureDetails? =
                KSPKOCCredentialsManager.getDigitalSignatureDetails("com.dallanex.dallanexPresenceandroidkeystore")
            // A null signature result, or null nonce or signature fields, reach validateUpgrade as
            // empty strings through orEmpty.
            splashViewModel.validateUpgrade(
                securityTokenDecodedValue,
                "YOUR_XAMARIN_APP_ID",
                "2",
                digitalSignature?.nonce.orEmpty(),
                digitalSignature?.digitalSignature.orEmpty(),
                ksEncryptList,
                isWelcomeRequestAccepted,
                screenName
            )
        }
    }
}
