/*
 * Decides at launch whether to send a set-up user on to HomeActivity or keep them here. onCreate
 * saves the widget flag, then reads DataStore flags and KSAppPreference in a coroutine. If all
 * three setup checks pass, it parses the cached application JSON, counts enterprise subscriptions
 * per module id and passes the counts to openActivity. openActivity builds the HomeActivity extras
 * and starts it, and then this activity finishes. Otherwise it either asks the view model to fetch
 * the data or, when the primary token is empty, clears app data and relaunches itself; a
 * back-press callback needs two presses within two seconds to exit.
 */
package com.dallanex.dallanexPresence.features.register.view.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.features.home.view.activity.HomeActivity
import com.dallanex.dallanexPresence.repository.network.api.response.ApplicationResponse
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch

@AndroidEntryPoint
class RegisterActivity : Hilt_RegisterActivity() {
    private val TAG = "RegisterActivity"
    private val registerViewModel: RegisterViewModel by viewModels()
    /**
     * Set by the first back press and reset by a handler 2000 ms later; a second press inside that
     * window calls finishAffinity.
     */
    var doubleBackPressed: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_register)

        val intent = intent
        // Defaults to false when the extra is absent; the value is both persisted and forwarded to
        // HomeActivity as isFromWidget.
        val isFromWidget = intent.getBooleanExtra("action-widget-key", false)

        // lifecycleScope cancels this block if the activity is destroyed; the back callback below
        // is registered before the block finishes.
        lifecycleScope.launch {
            setValue(this@RegisterActivity, booleanPreferencesKey("isFromWidget"), isFromWidget)
            // Missing keys fall back to version 0 and welcome not accepted.
            val appCurrentVersion = getValue(this@RegisterActivity, intPreferencesKey("AppCurrentVersion")) ?: 0
            val welcomeRequestAccepted = getValue(this@RegisterActivity, booleanPreferencesKey("welcomeRequest")) ?: false
            DallanexLogger.i(
                TAG,
                "WelcomeRequest accepted: $welcomeRequestAccepted, " +
                        "PIN is set: ${KSAppPreference.isPinSet()}, " +
                        "App Current version: $appCurrentVersion, " +
                        "User registration status: ${if (KSAppPreference.isRegisterUser()) "accepted" else "not accepted"}"
            )

            // All three checks must hold; a user who accepted the welcome request but lacks
            // registration or a PIN goes to the else branch.
            if (welcomeRequestAccepted && KSAppPreference.isRegisterUser() && KSAppPreference.isPinSet()) {

                val getApplicationStringData = getValue(this@RegisterActivity, stringPreferencesKey("subscriptionsDataList"))

                // Gson returns null when no JSON string is stored, which leads to the fetch branch
                // below.
                val getApplicationData = Gson().fromJson(getApplicationStringData, ApplicationResponse::class.java)

                if (getApplicationData != null) {
                    DallanexLogger.i(TAG, " :::Get All Subscription data from getApplication ::$getApplicationData")
                    var remoteSubscription = 0
                    var glimpseSubscription = 0
                    var DallanexAlertSubcription = 0
                    var visitorSubcription = 0
                    // Count enterprise subscriptions by module id
                    if (getApplicationData.data != null) {
                        getApplicationData.data!!.enterpriseSubscriptions.let {
                            // Only whether each count is nonzero matters later: module ids 57, 59
                            // and 41 give remote 2, glimpse 1, alert 0, visitor 0. Ids not listed
                            // are ignored.
                            for (i in 0 until it.size) {
                                when (it[i].moduleId) {
                                    57, 59 -> {
                                        remoteSubscription++
                                    }

                                    41 -> {
                                        glimpseSubscription++
                                    }

                                    43 -> {
                                        DallanexAlertSubcription++
                                    }

                                    22 -> {
                                        visitorSubcription++
                                    }
                                }
                            }
                        }

                    }

                    // Defaults to true when the flag was never stored.
                    val isAPAssignedState = getValue(this@RegisterActivity, booleanPreferencesKey("isAccessProfileGiven")) ?: true

                    // With an action extra, HomeActivity opens only if a non-null readerId is
                    // present; otherwise nothing starts here, though finish still runs below.
                    if (intent != null && intent.hasExtra("action")) {
                        if (intent.hasExtra("readerId")) {
                            val readerId = intent.getStringExtra("readerId")
                            readerId?.let {
                                openActivity(
                                    isFromWidget,
                                    getApplicationData,
                                    remoteSubscription,
                                    DallanexAlertSubcription,
                                    glimpseSubscription,
                                    visitorSubcription,
                                    isAPAssignedState,
                                    it
                                )


                            }
                        }
                    } else {
                        openActivity(
                            isFromWidget,
                            getApplicationData,
                            remoteSubscription,
                            DallanexAlertSubcription,
                            glimpseSubscription,
                            visitorSubcription,
                            isAPAssignedState
                        )
                    }
                    // Called after startActivity so this activity leaves the back stack once
                    // HomeActivity is shown.
                    finish()
                } else {
                    DallanexLogger.i(TAG, "Get application data null ")
                    // Registered but with no cached data, so the view model is asked to load it
                    // and this activity stays open.
                    registerViewModel.getRegisterApplicationData()

                }
            } else {
                DallanexLogger.i(TAG, "User not Registered ")
                if (welcomeRequestAccepted) {
                    // Reached only when the welcome request was accepted but registration or PIN
                    // is missing; an empty primary token triggers a full reset.
                    if (KSAppPreference.getPrimaryUserSecurityToken().equals("")) {
                        DallanexLogger.i(TAG, " Primary Security token Empty than clear all db")
                        AppUtils.clearData(
                            this@RegisterActivity
                        )
                        // Marks the user as unregistered, so the relaunched instance fails the
                        // registration check and does not route to HomeActivity.
                        KSAppPreference.setRegisteredUser(false)
                        val registerIntent = Intent(this@RegisterActivity, RegisterActivity::class.java)
                        // Empty extras mean the new instance reads action-widget-key as false.
                        registerIntent.putExtras(bundleOf())
                        startActivity(registerIntent)
                        finish()

                    }
                }

            }
        }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                if (doubleBackPressed) {
                    finishAffinity()
                }
                doubleBackPressed = true
                Toast.makeText(this@RegisterActivity, "Tap back again to exit", Toast.LENGTH_LONG)
                    .show()
                val mainHandler =
                    Handler(Looper.myLooper()!!)
                mainHandler.postDelayed({
                    doubleBackPressed = false
                }, 2000)

            }

        })
    }

    /**
     * Turns subscription counts into booleans for the HomeActivity extras; readerId stays null
     * unless a widget action supplied one.
     */
    fun openActivity(
        value: Boolean,
        applicationDataResponse: ApplicationResponse,
        remoteSubscription: Int,
        dallanexAlertSubcription: Int,
        glimpseSubscription: Int,
        visitorSubcription: Int,
        isAPAssignedState: Boolean,
        readerId: String? = null,
    ) {
        with(applicationDataResponse) {
            with(data) {
                // Missing cardholder fields default to false or 0, but
                // isDallanexAlertEnabledInterPrice and isDallanexAlertEnabled can be put as null.
                val bundle = bundleOf(
                    "isAlreadyRegistered" to true,
                    "isFromWidget" to value,
                    "NonBle" to (data?.cardholderDetails?.isBleEnabledInst ?: false),
                    "myDallanexSubcriptions" to (data?.cardholderDetails?.isIc ?: false),
                    "authorizer" to (data?.cardholderDetails?.userType ?: 0),
                    "remoteSubcriptions" to (remoteSubscription != 0),
                    "isDallanexAlertVisible" to (dallanexAlertSubcription != 0),
                    "isDallanexAlertEnabledInterPrice" to (data?.instAlertEnabled),
                    "glimpseSubcriptions" to (glimpseSubscription != 0),
                    "visitorSubcriptions" to (visitorSubcription != 0),
                    "isDallanexAlertEnabled" to (data?.cardholderDetails?.isIc),
                    "isAPAssignedState" to isAPAssignedState,
                    "readerId" to readerId
                )

                val intent = Intent(this@RegisterActivity, HomeActivity::class.java)
                intent.putExtras(bundle)

                // A reader launch clears the existing task, so HomeActivity becomes the root of a
                // new one.
                if (readerId != null) {
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }

                startActivity(intent)
            }

        }
    }


}
