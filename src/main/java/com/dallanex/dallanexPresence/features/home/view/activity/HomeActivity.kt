/*
 * Hosts the home screen. On creation it copies launch-intent extras into HomeActivityViewModel
 * flags, sets the Compose content, and observes the view model for biometric prompts and forced
 * logout. Navigation runs on string labels in viewModel.navigationMutableState together with the
 * NavHostFragment in fragmentContainerHome. onBackPressed maps each label to the label it restores
 * and the destination it pops to, and openNotificationUi routes intents from both onCreate and
 * onNewIntent. Permission results are sorted into denied-once, granted and never-ask cases, and
 * lifecycle callbacks keep preference values up to date through setValue and getValue.
 */
package com.dallanex.dallanexPresence.features.home.view.activity

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.base.application.BaseApplication
import com.dallanex.dallanexPresence.common.AppDestinations
import com.dallanex.dallanexPresence.common.ui.showAlertPopup
import com.dallanex.dallanexPresence.common.visitor.VisitorTheme
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricInitTab
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterActivity
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.EnterpriseType
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.DallanexManager
import com.dallanex.kastlesdk.ble.KSBLEManager
import com.dallanex.kastlesdk.ble.model.KSBLEReaderModel
import com.dallanex.kastlesdk.permission.KSPermission
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Implements CoroutineScope on the main dispatcher plus its own job. Coroutines launched through
 * this@HomeActivity run on the UI thread and end when onDestroy cancels that job. Most other work
 * in this class uses lifecycleScope instead.
 */
@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity(), CoroutineScope {
    /**
     * Activity-scoped view model holding the shared UI state: the screen label, the bottom bar,
     * app bar, back button and bottom sheet flags, and the permission lists. It is written
     * throughout this class and is also registered as a lifecycle observer in onCreate.
     */
    internal val viewModel: HomeActivityViewModel by viewModels()
    private val homeViewModel: HomeViewModel by viewModels()
    /**
     * Set by a back press at the root of the nav back stack and cleared two seconds later; a back
     * press while it is true calls finishAffinity.
     */
    var doubleBackPressed = false

    /**
     * Refers to this activity inside lambdas and coroutines, where a bare this would mean the
     * observer or the coroutine scope.
     */
    private val activity: HomeActivity = this
    private val TAG = "HomeActivity"

    /**
     * Collects permissions judged set to never ask again. This class only adds to it, so the whole
     * accumulated list is posted and saved on every later result.
     */
    val list: MutableList<KSPermission> = ArrayList()

    /**
     * Parent job for coroutines launched through this activity's own scope; it is cancelled in
     * onDestroy.
     */
    private var job: CompletableJob = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /**
     * Order matters here: the intent extras are copied into the view model before setContent, so
     * the first composition already sees them. The observers are registered afterwards, and
     * notification routing runs last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DallanexLogger.i(TAG, "onCreate function called on Home Activity")
        // Writes a fixed integer under the AppCurrentVersion preference key asynchronously in
        // lifecycleScope; the log line inside does not read the stored value.
        lifecycleScope.launch {
            this@HomeActivity.setValue(
                key = intPreferencesKey("AppCurrentVersion"),
                value = 7106
            )
            DallanexLogger.i(TAG, "onCreate function called on Home Activity Application Current Version=== 7.0.2")
        }
        //code to register lifecycle observer for ViewModel class
        lifecycle.addObserver(viewModel)

        //check if intent has app open from ble unlock notification is clicked
        if (intent.hasExtra("readerId") && intent.getStringExtra("readerId") != null) {
            // The reader id arrives as a string; toInt turns "12" into 12 and throws
            // NumberFormatException for text that is not a decimal integer.
            val readerId = intent.getStringExtra("readerId")
            // Marks the notification origin in the view model before the unlock request is sent.
            viewModel.fromUnlockNotification.value = true
            unlockReaderFromNotification(readerId!!.toInt())
        }

        //check if the app runs in the non ble flow
        if (intent.hasExtra("NonBle")) {
            // Each extra below is copied only when present, so a flag missing from the intent
            // keeps the view model's current value instead of being reset to false. The false
            // default applies only when the extra holds another type.
            val isNonBleFlow = intent.getBooleanExtra("NonBle", false)
            viewModel.nonBleFlow.value = isNonBleFlow
        }

        ///checking for touchless elevator is enabled or not.
        viewModel.isTouchLessElevator.value =
            DallanexManager.getInstance().fetchElevatorInteractor().hasTouchLessElevatorSubscription()
        // Unlike the flags around it, the touchless elevator value comes from the SDK subscription
        // check rather than from the intent, so it is set on every creation.
        DallanexLogger.i(TAG, "isTouchLessElevator value==" + viewModel.isTouchLessElevator.value);
        //check if my Dallanex subscriptions flag is true or flase
        if (intent.hasExtra("myDallanexSubcriptions")) {
            val myDallanexSubcriptions = intent.getBooleanExtra("myDallanexSubcriptions", false)
            viewModel.myDallanexSubcriptions.value = myDallanexSubcriptions
        }
        if (intent.hasExtra("authorizer")) {
            // Defaults to 0 when the extra exists but is not an int.
            val authorizer = intent.getIntExtra("authorizer", 0)
            viewModel.authorizer.value = authorizer
        }

        //check if remote subscriptions flag is true or flase
        if (intent.hasExtra("remoteSubcriptions")) {
            val remoteSubcriptions = intent.getBooleanExtra("remoteSubcriptions", false)
            viewModel.remoteSubcriptions.value = remoteSubcriptions
        }
        if (intent.hasExtra("isDallanexAlertVisible")) {
            val isVisible = intent.getBooleanExtra("isDallanexAlertVisible", false)
            viewModel.isDallanexAlertVisible.value = isVisible
        }
        if (intent.hasExtra("isDallanexAlertEnabledInterPrice")) {
            val isEnabled = intent.getBooleanExtra("isDallanexAlertEnabledInterPrice", false)
            viewModel.isDallanexAlertEnabledInterPrice.value = isEnabled
        }

        //check if Glimpse subscriptions flag is true or flase
        if (intent.hasExtra("glimpseSubcriptions")) {
            val glimpseSubcriptions = intent.getBooleanExtra("glimpseSubcriptions", false)
            viewModel.glimpseSubcriptions.value = glimpseSubcriptions
        }

        //check if visitor subscriptions flag is true or flase
        if (intent.hasExtra("visitorSubcriptions")) {
            val visitorSubcriptions = intent.getBooleanExtra("visitorSubcriptions", false)
            viewModel.visitorSubcriptions.value = visitorSubcriptions
        }

        //check if dallanex alert is enabled
        if (intent.hasExtra("isDallanexAlertEnabled")) {
            val isDallanexAlertEnabled = intent.getBooleanExtra("isDallanexAlertEnabled", false)
            viewModel.isDallanexAlertEnabled.value = isDallanexAlertEnabled
        }

        if (intent.hasExtra("isAPAssignedState")) {
            val isAPAssignedState = intent.getBooleanExtra("isAPAssignedState", false)
            viewModel.isAPAssignedState.value = isAPAssignedState
        }
        //code for landing page compose ui initialization
        setContent {
            // The composable receives this activity and the shared view model, so state written to
            // the view model elsewhere in this class is shared with it.
            HomeActivityComposeUI(homeActivity = activity, homeActivityViewModel = viewModel)
        }

        if (intent.hasExtra("isFromWidget")) {
            // Saves whether this launch came from the widget. onStop resets the same key to false,
            // so the stored flag covers one visible session.
            val isFromWidget = intent.getBooleanExtra("isFromWidget", false)
            //store in the datastore whether the app was opened from the widget
            lifecycleScope.launch {
                activity.setValue(
                    key = booleanPreferencesKey("isFromWidget"), value = isFromWidget
                )
            }
        }

        //code to observe bio metric auth flag and init the user authentication
        viewModel.bioMetricAuth.observe(activity) {
            // Starts from the default enterprise value. Inside the coroutine it is replaced by the
            // stored CurrentEnterprise value, or the default again if none is stored.
            var enterpriseValue = EnterpriseType.Dallanex.enterpriseValue
            // The biometric setup sits inside the coroutine, so it runs only after the preference
            // read has finished.
            lifecycleScope.launch {
                enterpriseValue =
                    activity.getValue(intPreferencesKey("CurrentEnterprise")) ?: EnterpriseType.Dallanex.enterpriseValue
            //if state is bio metric.
            if (it is BioMetricInitTab) {
                //initializing the bio metric authentication into this activity.
                AppUtils.initBioMetricAuth(
                    activity = activity,
                    currentEnterprise = enterpriseValue,
                    navigationRequired = true,
                    showUsePin = true,
                    biometricStatusCallback = { status ->
                        //pass the biometric status to the view model
                        viewModel.setBiometricStatus(status)
                    },
                    navigationCallback = {
                        //if biometric auth is cancelled updating the bottom nav selected state.
                        if (viewModel.navigationMutableState.value == "Glimpse") {
                            // On cancel the selected tab falls back to 2 if the current label is
                            // Glimpse, otherwise to 0. These indexes match the ones
                            // commonNavigateTo reads.
                            viewModel.bottomNavSelectedState.value = 2
                        } else {
                            viewModel.bottomNavSelectedState.value = 0
                        }
                    })
            }
            }
        }


        // When the view model reports the user as unauthorized, this shows an alert. Its action
        // launches clearData in the activity's own scope and clears the registered-user flag in
        // the SDK preferences. It then opens RegisterActivity with an empty bundle and finishes
        // this activity.
        viewModel.checkAuthorizeUserLiveData().observe(activity) {
            if (it) {
                showAlertPopup(this) {
                    //implement logout
                    this@HomeActivity.launch {
                        AppUtils.clearData(activity)
                    }
                    KSAppPreference.setRegisteredUser(false)
                    val intent = Intent(activity, RegisterActivity::class.java)
                    val bundle = bundleOf()
                    intent.putExtras(bundle)
                    startActivity(intent)
                    finish()
                }
            }
        }
        // check which notification should open from
        intent.let {
            // Routes the launch intent; onNewIntent calls the same method for intents delivered
            // later.
            openNotificationUi(it)
        }
    }

    /**
     * Each returned permission goes to the first matching branch. If the system would still show a
     * rationale, it counts as denied once. Otherwise, if granted, it is only logged. Any other
     * case is treated as never ask again. The rationale check must come first because a permission
     * with a rationale is also not granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissions.forEach { permission ->
            when {
                ActivityCompat.shouldShowRequestPermissionRationale(this, permission) -> {
                    // Permission denied once.
                    handleDeniedPermissions(permission)
                }

                ContextCompat.checkSelfPermission(
                    this, permission
                ) == PackageManager.PERMISSION_GRANTED
                -> {
                    // Permission is granted
                    DallanexLogger.i(TAG, "permission is allowed: $permission")
                }

                else -> {
                    //handle set to never.
                    if (permission == ACCESS_FINE_LOCATION) {
                        // For fine location, coarse and background entries are removed from the
                        // main list and added to list. The list is then posted here and posted
                        // again below.
                        handleDeniedPermissionsSetToNever(permission)
                        viewModel._permissionRationalList.postValue(list)
                        DallanexLogger.i(TAG, "permission is rational list" + viewModel.permissionRationalList.value)
                        DallanexLogger.i(TAG, "permission is set to never ask again: $permission")
                    }
                    // Every never-ask permission, fine location included, is appended as a new
                    // KSPermission. The same permission reported in a later result is appended
                    // again.
                    val ksPermission = KSPermission()
                    ksPermission.permission = permission
                    list.add(ksPermission)
                    // postValue hands the value to the main thread, and if several posts happen
                    // before delivery only the latest is kept. Because the same list object is
                    // posted each time, observers see its contents at delivery.
                    viewModel._permissionRationalList.postValue(list)
                    DallanexLogger.i(TAG, "permission rational list" + viewModel.permissionRationalList.value)
                    DallanexLogger.i(TAG, "permission is set to never ask again" + permission)
                    //SET TO NEVER("don't ask again")
                    viewModel.savePermissionCountsToPreferences(list)
                }
            }
        }
    }

    /**
     * On a fine-location denial, removes the coarse and background location entries from the view
     * model's main permission list. Removal compares by KSPermission equality, so it relies on how
     * that class defines equals. Any other denied permission is only logged.
     */
    private fun handleDeniedPermissions(permission: String) {
        //if fine location is there remove coarse and background locations from the main list
        if (permission == ACCESS_FINE_LOCATION) {
            val coarseLocation = KSPermission()
            coarseLocation.permission = ACCESS_COARSE_LOCATION
            val backgroundLocation = KSPermission()
            backgroundLocation.permission = ACCESS_BACKGROUND_LOCATION
            val updatedPermissionList = viewModel.permissionListMain
            updatedPermissionList.removeAll(listOf(coarseLocation, backgroundLocation))
        }
        DallanexLogger.i(TAG, "permission is denied :$permission")
    }

    /**
     * Does the same removal as handleDeniedPermissions for fine location, and also appends the
     * coarse and background entries to list. They are then posted and saved along with the
     * never-ask permissions.
     */
    private fun handleDeniedPermissionsSetToNever(permission: String) {
        if (permission == ACCESS_FINE_LOCATION) {
            val coarseLocation = KSPermission()
            coarseLocation.permission = ACCESS_COARSE_LOCATION
            val backgroundLocation = KSPermission()
            backgroundLocation.permission = ACCESS_BACKGROUND_LOCATION
            val updatedPermissionList = viewModel.permissionListMain
            updatedPermissionList.removeAll(listOf(coarseLocation, backgroundLocation))
            list.addAll(listOf(coarseLocation, backgroundLocation))
        }
        DallanexLogger.i(TAG, "permission is denied: $permission")
    }

    //function to check the fragment from from which notification should open
    private fun openNotificationUi(intentNotificationData: Intent?) {
        intentNotificationData?.let {
            when {
                it.hasExtra("fromHome") -> {
                    viewModel.navigationMutableState.value = AppDestinations.HOME
                }
                it.hasExtra("fromNotification") -> {
                    DallanexLogger.i(TAG, "Notification " + "FROM_KEY_NOTIFICATION :" + viewModel.navigationMutableState.value)
                    val navHostFragment =
                        supportFragmentManager.findFragmentById(R.id.fragmentContainerHome)
                    navHostFragment?.let { host ->
                        val finalHost =
                            host as NavHostFragment
                        // Pops back to homeFragment and keeps it, so the notifications screen
                        // opens over home rather than over whatever was stacked.
                        finalHost.navController.popBackStack(
                            R.id.homeFragment,
                            false
                        )
                    }
                    // onBackPressed maps the "Notification" label back to this "Notifications"
                    // label.
                    viewModel.navigationMutableState.value = "Notifications"
                    //hiding bottom nav bar
                    viewModel.hideBottomNavigation.value = true
                    // The back button is shown after 200 ms. Because the delay runs in
                    // lifecycleScope, it is dropped if the activity is destroyed first.
                    lifecycleScope.launch {
                        delay(200)
                        viewModel.showBackButton.value = true
                    }
                }
            }
        }
    }

    /**
     * Back handling is keyed on the current screen label. "Settings" goes straight to the default
     * handling. Otherwise, with more than one nav back stack entry, an open home bottom sheet is
     * closed first; with no sheet open, the label decides which label to restore and where to pop.
     * With one entry or fewer, the press counts toward exiting. An exception from the fragment
     * lookup or cast, or from the pops, is logged and the press is ignored.
     */
    @SuppressLint("UnsafeOptInUsageError", "SuspiciousIndentation")
    override fun onBackPressed() {
        DallanexLogger.i(TAG, "Back Button Pressed from screen" + viewModel.navigationMutableState.value)
        DallanexLogger.i(TAG,
            "NavigationMutableState: ${viewModel.navigationMutableState.value}, " + "isAppBarVisible: ${viewModel.isAppBarVisible.value}, " + "showBackButton: ${viewModel.showBackButton.value}, " + "hideBottomNavigation: ${viewModel.hideBottomNavigation.value}, " + "changeAppBarColor: ${viewModel.changeAppBarColor.value}, " + "onDrawerIconClickEnabled: ${viewModel.onDrawerIconClickEnabled.value}, " + "bottomSheetVisible: ${viewModel.bottomSheetVisible.value}, " + "homeBottomSheetVisible: ${AppUtils.homebottomSheetVisible.value}")

        if (viewModel.navigationMutableState.value == "Settings") {
            super.onBackPressed()
            return
        } else {
            // show the app bar again
            viewModel.isAppBarVisible.value = true
            try {
                val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainerHome)
                val navController = (navHostFragment as NavHostFragment).navController
                DallanexLogger.i(TAG, "navController.backQueue.size === ${navController.currentBackStack.value.size}")
                if (navController.currentBackStack.value.size > 1) {
                    // The sheet counts as open only when both the view-model flag and the shared
                    // AppUtils flag are true. Closing it resets both, re-enables the drawer icon,
                    // hides the back button and restores the app bar colour.
                    if (viewModel.bottomSheetVisible.value && AppUtils.homebottomSheetVisible.value) {
                        // close the open bottom sheet
                        viewModel.bottomSheetVisible.value = false
                        AppUtils.homebottomSheetVisible.value = false
                        viewModel.onDrawerIconClickEnabled.value = true
                        viewModel.showBackButton.value = false
                        viewModel.changeAppBarColor.value = false
                    } else {
                        DallanexLogger.i(TAG, "viewModel.navigationMutableState.value === " + viewModel.navigationMutableState.value)
                        // Labels match as exact strings, so leading and trailing spaces tell apart
                        // screens with the same visible title. For example, "   Reset PIN   "
                        // returns to " Reset PIN ", which returns to "Reset PIN", which returns to
                        // "Profile". By contrast, "  Reset PIN  " returns to "Remote Unlock".
                        when (viewModel.navigationMutableState.value) {
                            "Verify Number ", " Verify Number ", " Update Number", " Update Number " -> {
                                // The fully spaced variants restore " Verify Number" and the
                                // others restore "Verify Number", and both pop to
                                // updateNumberFragment. A later back press from " Verify Number"
                                // goes to Profile, while one from "Verify Number" goes home.
                                if (viewModel.navigationMutableState.value == " Verify Number " || viewModel.navigationMutableState.value == " Update Number ") {
                                    viewModel.navigationMutableState.value = " Verify Number"
                                } else {
                                    viewModel.navigationMutableState.value = "Verify Number"
                                }
                                navController.popBackStack(R.id.updateNumberFragment, false)
                            }
                            "Reset PIN" -> {
                                viewModel.navigationMutableState.value = "Profile"
                                navController.popBackStack(R.id.profileFragment, false)
                            }
                            " Profile " -> {
                                commonNavigateTo()
                            }
                            "   Reset PIN   " -> {
                                viewModel.navigationMutableState.value = " Reset PIN "
                                navController.popBackStack(R.id.temporaryPinFragment, false)
                            }
                            "Privacy Policy" -> {
                                // Both privacy policy labels, with and without the trailing space,
                                // pop to aboutFragment but restore different about-screen labels.
                                viewModel.navigationMutableState.value = "About DallanexPresence"
                                navController.popBackStack(R.id.aboutFragment, false)
                            }
                            "Privacy Policy " -> {
                                viewModel.navigationMutableState.value = "About JBG SMITH"
                                navController.popBackStack(R.id.aboutFragment, false)
                            }
                            " Reset PIN " -> {
                                viewModel.navigationMutableState.value = "Reset PIN"
                                navController.popBackStack(R.id.currentPinFragment2, false)
                            }
                            "  Reset PIN  " -> {
                                viewModel.navigationMutableState.value = "Remote Unlock"
                                navController.popBackStack(R.id.remoteUnlockFragment, false)
                            }
                            "Update Number  " -> {
                                viewModel.navigationMutableState.value = "Profile"
                                navController.popBackStack(R.id.profileFragment, false)
                            }
                            "Advanced Settings" -> {
                                // These two screens pop one entry and restore "Settings". A back
                                // press from there then takes the default handling at the top of
                                // this method.
                                viewModel.navigationMutableState.value = "Settings"
                                navController.popBackStack()
                            }
                            "Elevator Floor Preferences" -> {
                                viewModel.navigationMutableState.value = "Settings"
                                navController.popBackStack()
                            }
                            "Notification" -> {
                                viewModel.navigationMutableState.value = "Notifications"
                                navController.popBackStack(R.id.notificationFragment, false)
                            }
                            " Verify Number" -> {
                                viewModel.navigationMutableState.value = "Profile"
                                navController.popBackStack(R.id.profileFragment, false)
                            }

                            "Dallanex Alert", "Reminder", "Verify Number" -> {
                                // These labels return to home: the back button is hidden, the
                                // bottom bar is shown again, and the stack is popped to
                                // homeFragment, which stays.
                                viewModel.showBackButton.value = false
                                viewModel.hideBottomNavigation.value = false
                                viewModel.navigationMutableState.value = AppDestinations.HOME
                                navController.popBackStack(R.id.homeFragment, false)
                            }

                            "Hands-Free Access", "Mobile Intent Doors" -> {
                                // Video screens restore the how_to_videos string resource as the
                                // label and pop one entry.
                                viewModel.navigationMutableState.value =
                                    getString(R.string.how_to_videos)
                                navController.popBackStack()
                            }

                            else -> {
                                // On home or Glimpse with the bottom bar hidden, back only resets
                                // the overlay flags and does not navigate. Any other unmatched
                                // label is set to home before the default back handling runs.
                                if (viewModel.hideBottomNavigation.value && (viewModel.navigationMutableState.value == AppDestinations.HOME || viewModel.navigationMutableState.value == "Glimpse")) {
                                    viewModel.bottomSheetVisible.value = false
                                    AppUtils.homebottomSheetVisible.value = false
                                    viewModel.onDrawerIconClickEnabled.value = true
                                    viewModel.showBackButton.value = false
                                    viewModel.changeAppBarColor.value = false
                                } else {
                                    viewModel.navigationMutableState.value = AppDestinations.HOME
                                    super.onBackPressed()
                                }
                            }
                        }
                    }
                } else {
                    // exit the application on a second back press
                    if (doubleBackPressed) {
                        // A press that arrives while the flag is still set from the previous press
                        // closes this activity and the ones below it in the task.
                        finishAffinity()
                    }
                    doubleBackPressed = true
                    Toast.makeText(
                        this, "Tap back again to exit", Toast.LENGTH_LONG
                    ).show()
                    // The 2000 ms delay is the window for the second press; after it the flag is
                    // false again.
                    lifecycleScope.launch {
                        //time for the clicking on the back button again
                        delay(2000)
                        doubleBackPressed = false
                    }
                }
            } catch (e: Exception) {
                DallanexLogger.e(TAG, "Exception in Nav Controller" + " on Back Pressed")
            }
        }
    }

    //function to return to the tab selected in the bottom navigation.
    private fun commonNavigateTo() {
        // Called when leaving the " Profile " label; shows the bottom bar again before restoring
        // the label of the selected tab.
        viewModel.hideBottomNavigation.value = false
        // The indexes match the ones set when biometric auth is cancelled: 0 is Home, 1 is
        // MyDallanex and 2 is Glimpse. Any other value leaves the navigation state unchanged, but
        // the bottom bar is still shown.
        when (viewModel.bottomNavSelectedState.value) {
            0 -> viewModel.navigationMutableState.value = AppDestinations.HOME
            1 -> viewModel.navigationMutableState.value = "MyDallanex"
            2 -> viewModel.navigationMutableState.value = "Glimpse"
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DallanexLogger.i(TAG, "onDestroy function called on Home Activity")
        // Stops coroutines launched through this activity's own scope, such as the clearData call
        // in the logout alert; lifecycleScope work ends with the lifecycle on its own.
        job.cancel()
    }

    override fun onResume() {
        super.onResume()
        DallanexLogger.i(TAG, "onResume function called on Home Activity")
        // The label "Location Services FAQs ", with its trailing space, is reset to home on every
        // resume.
        if (viewModel.navigationMutableState.value == "Location Services FAQs ") {
            viewModel.navigationMutableState.value = AppDestinations.HOME
        }
        // When the launch intent lacks isAlreadyRegistered, each resume calls initializeVMSDK on
        // the application three seconds later, in lifecycleScope.
        if (!intent.hasExtra("isAlreadyRegistered")) {
            DallanexLogger.i(TAG, "init once only")
            lifecycleScope.launch {
                delay(3000)
                (application as BaseApplication).initializeVMSDK()
            }
        }
    }

    /**
     * Each stop resets isFromWidget and increments appSessionCount, which counts from 0 when
     * unset; a stored 4 becomes 5. The read and the write run in sequence inside one coroutine.
     */
    override fun onStop() {
        super.onStop()
        DallanexLogger.i(TAG, "onStop function called on Home Activity")
        lifecycleScope.launch {
            activity.setValue(
                key = booleanPreferencesKey("isFromWidget"), value = false
            )
            activity.setValue(
                key = intPreferencesKey("appSessionCount"),
                value = (activity.getValue(key = intPreferencesKey("appSessionCount")) ?: 0) + 1
            )
        }

    }

    //function to open the visitor management ui.
    fun invokeVisitorManagement() {
        // Yields false when vmManager is null or the call reports failure, and both cases show the
        // api_error toast.
        val result = (application as BaseApplication).vmManager?.openVisitorManagementUI(
            VisitorTheme.vmUserColor, VisitorTheme.vmUserFontFamily
        ) ?: false
        if (!result) {
            Toast.makeText(this, R.string.api_error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Handles intents delivered while this activity already exists. Only notification routing
     * runs, so the other launch extras read in onCreate are not read again.
     */
    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent?.let {
            openNotificationUi(it)
        }
    }
    /**
     * Builds a reader model holding only the reader id and passes it to
     * connectToDeviceNotification on the BLE manager singleton.
     */
    private fun unlockReaderFromNotification(readerId: Int) {
        //method to unlock reader
        val ksbleReaderModel = KSBLEReaderModel()
        ksbleReaderModel.readerId = readerId
        KSBLEManager.getInstance().connectToDeviceNotification(ksbleReaderModel)
    }
}
