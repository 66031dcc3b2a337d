/*
 * Drives a one-at-a-time permission prompt on the home screen. permissionPopUp shows a custom
 * dialog for the first permission in the pending list. Once the dismiss flag is set, it either
 * hands that permission to getPermission for the system request or drops it from the view model's
 * list. getPermission launches the platform request from a lifecycle observer and removes the
 * permission from the list when the user returns, so the list shrinks by one per prompt.
 * getPermissionIcon and getPermissionTexts supply the dialog's drawable and title/description
 * pair, and two small helpers decide header divider and back-button visibility from a header name.
 */
package com.dallanex.dallanexPresence.features.home.view.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.shouldShowRationale
import com.google.accompanist.permissions.rememberPermissionState
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.AppDestinations
import com.dallanex.dallanexPresence.common.ui.DialogBoxWithIcon
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.kastlesdk.permission.KSPermission

/**
 * Only the head of permissionList is handled per call, and a null or empty list renders nothing.
 * The flow moves from showing the dialog to acting on the choice through dismissDialog, which the
 * dialog's buttons set by posting to _dismissDialogLiveEvent.
 */
@Composable
fun permissionPopUp(
    context: Context,
    homeActivityViewModel: HomeActivityViewModel,
    permissionList: List<KSPermission>?,
    dismissDialog: Boolean
) {

    if (permissionList != null && permissionList.size > 0) {

        // Records which button closed the dialog, so the later pass with dismissDialog true knows
        // whether to request or drop the permission; remember keeps it across the recomposition
        // the dismiss event causes.
        var permissionAccepted by remember {
            mutableStateOf(false)
        }
        // The first entry's permission must be non-null, as it is asserted with !! below.
        val permission = (permissionList[0].permission)

        if (!dismissDialog) {
            // Background location gets settings-style button labels; every other permission uses
            // ALLOW / NOT NOW.
            DialogBoxWithIcon(drawable = getPermissionIcon(permission!!),
                titleText = getPermissionTexts(permission).first,
                descriptionText = getPermissionTexts(permission).second,
                allowPermissionAction = if (permission == Manifest.permission.ACCESS_BACKGROUND_LOCATION) "UPDATE SETTINGS" else "ALLOW",
                notNowAction = if (permission == Manifest.permission.ACCESS_BACKGROUND_LOCATION) "NO THANKS" else "NOT NOW",
                crossIconOnTap = { },
                notNowOnTap = {
                    homeActivityViewModel._dismissDialogLiveEvent.postValue(true)
                    permissionAccepted = false
                },
                allowPermissionOnTap = {

                    if (permission == Manifest.permission.SCHEDULE_EXACT_ALARM) {
                        // Exact alarm access is granted from a system settings screen, so Allow
                        // opens that screen here in addition to the later getPermission request.
                        context.startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM))
                    }

                    homeActivityViewModel._dismissDialogLiveEvent.postValue(true)
                    permissionAccepted = true
                }, learnMoreAction = {
                    homeActivityViewModel.navigationMutableState.value = "Location Services FAQs "
                })
        }

        if (dismissDialog) {

            // Example: list [ACCESS_FINE_LOCATION] accepted → getPermission requests it and,
            // because it is the only entry, allRequirePermissionAccepted becomes true at once,
            // before the user answers the system prompt.
            if (permissionAccepted) {

                getPermission(permission!!, homeActivityViewModel)
                if (permissionList.size == 1) {
                    homeActivityViewModel.allRequirePermissionAccepted.value = true
                }

            } else if (permission == Manifest.permission.ACCESS_FINE_LOCATION) {
                // Declining fine location also drops background location from the list, so the
                // user is not prompted for it next.
                homeActivityViewModel.removePermissionFromList(permission!!)
                homeActivityViewModel.removePermissionFromList(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            } else {
                homeActivityViewModel.removePermissionFromList(permission!!)
            }
        }
    }
}

/**
 * Must run inside composition, so permissionPopUp calls it on each recomposition while
 * dismissDialog and permissionAccepted are true; the remember calls keep the same permission
 * states across those passes.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun getPermission(
    permission: String,
    homeActivityViewModel: HomeActivityViewModel,
) {
    var permissionState = rememberPermissionState(permission = permission)
    var permissionMultiplePermissionsState =
        rememberMultiplePermissionsState(permissions = listOf())

    // Bluetooth permissions are requested together; an empty single permission selects the multiple-permission path
    if (permission == Manifest.permission.BLUETOOTH_SCAN || permission == Manifest.permission.BLUETOOTH_CONNECT) {
        permissionMultiplePermissionsState = rememberMultiplePermissionsState(
            permissions = listOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            )
        )
        permissionState = rememberPermissionState(permission = "")
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on the lifecycle owner, so the observer and its requestShown flag are recreated only
    // if the owner changes, and the observer is unregistered when this call leaves composition.
    DisposableEffect(key1 = lifecycleOwner) {
        // Set once the host pauses, which happens while the system permission dialog is in front;
        // it lets the next resume treat the request as answered even when the user denied it
        // without a rationale.
        var requestShown = false
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_CREATE) {
                if (permissionState.permission == "") {
                    permissionMultiplePermissionsState.launchMultiplePermissionRequest()
                } else {
                    permissionState.launchPermissionRequest()
                }
            }


            if (event == Lifecycle.Event.ON_PAUSE) requestShown = true
            // On resume the permission leaves the list if it was granted, if a rationale should be
            // shown, or if the host paused since registration; only an unanswered first pass keeps
            // it. Example: user denies the system dialog → ON_PAUSE sets requestShown → ON_RESUME
            // removes the permission anyway.
            if (event == Lifecycle.Event.ON_RESUME) {
                if (permissionState.permission == "") {
                    // For Bluetooth, only both scan and connect being granted counts, and only the
                    // permission that was passed in is removed, not its partner.
                    if (permissionMultiplePermissionsState.allPermissionsGranted) {
                        homeActivityViewModel.removePermissionFromList(permission)
                    } else if (permissionMultiplePermissionsState.shouldShowRationale || requestShown) {
                        homeActivityViewModel.removePermissionFromList(permission)
                    }
                } else {
                    if (permissionState.status.isGranted) {
                        homeActivityViewModel.removePermissionFromList(permission)
                    } else if (permissionState.status.shouldShowRationale || requestShown) {
                        homeActivityViewModel.removePermissionFromList(permission)
                    }
                }
            }

        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}


/**
 * Maps a permission name to its dialog drawable; any permission not listed falls back to the
 * location icon.
 */
@Composable
fun getPermissionIcon(permission: String): Int {

    return when (permission) {
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION -> R.drawable.ic_location_permission

        Manifest.permission.ACCESS_BACKGROUND_LOCATION -> {
            // On API 29 (Q) and above, background location uses the phone-location drawable;
            // earlier versions reuse the plain location icon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) R.drawable.ic_phone_location_permission
            else R.drawable.ic_location_permission
        }

        Manifest.permission.ACTIVITY_RECOGNITION -> {
            R.drawable.ic_activity_permission_icon
        }

        Manifest.permission.SCHEDULE_EXACT_ALARM -> {
            R.drawable.ic_exact_alarm
        }

        Manifest.permission.POST_NOTIFICATIONS -> {
            R.drawable.ic_notification
        }

        Manifest.permission.READ_PHONE_STATE -> {
            R.drawable.ic_phone_permission
        }

        Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT -> R.drawable.ic_bluetooth_permission

        else -> R.drawable.ic_location_permission
    }

}

/**
 * Returns (title, description) for the dialog. It reads string resources, so it must run inside
 * composition. Unknown permissions get the same texts as fine location.
 */
@Composable
fun getPermissionTexts(permission: String): Pair<String, String> {

    return when (permission) {
        // On API 31 (S) and above, fine and coarse location use the alternate description; the
        // title is the same on every version.
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION ->
            Pair(
                stringResource(R.string.location_permission_title),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) stringResource(R.string.location_permission_other_description)
                else stringResource(R.string.location_permission_description)
            )

        Manifest.permission.ACCESS_BACKGROUND_LOCATION -> {

            // Background location switches texts at API 29 (Q), the same threshold its icon uses
            // in getPermissionIcon.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) Pair(
                stringResource(R.string.background_location_permission_title_above_android_11),
                stringResource(R.string.background_location_permission_description_above_android_11)
            )
            else {
                Pair(
                    stringResource(R.string.background_location_permission_title),
                    stringResource(R.string.background_location_permission_description)
                )
            }
        }

        Manifest.permission.ACTIVITY_RECOGNITION -> {
            Pair(
                stringResource(R.string.activity_recognition_title),
                stringResource(R.string.activity_recognition_description)
            )
        }

        Manifest.permission.SCHEDULE_EXACT_ALARM -> {
            Pair(
                stringResource(R.string.activity_set_exact_alarm_title),
                stringResource(R.string.activity_set_exact_alarm_description)
            )

        }

        Manifest.permission.POST_NOTIFICATIONS -> {
            Pair(
                stringResource(R.string.activity_notification_title),
                stringResource(R.string.activity_notification_description)
            )
        }

        Manifest.permission.READ_PHONE_STATE -> {
            Pair(
                stringResource(R.string.access_your_phone_title),
                stringResource(R.string.access_your_phone_description)
            )
        }

        Manifest.permission.BLUETOOTH_SCAN , Manifest.permission.BLUETOOTH_CONNECT -> {
            Pair(
                stringResource(R.string.access_your_bluetooth_title),
                stringResource(R.string.access_your_bluetooth_description)
            )
        }

        else -> {

            Pair(
                stringResource(R.string.location_permission_title),
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) stringResource(R.string.location_permission_other_description)
                else stringResource(R.string.location_permission_description)
            )
        }

    }

}

/**
 * True only for the exact header name Glimpse; the comparison is case-sensitive.
 */
fun dividerVisibility(string: String): Boolean {
    return string == "Glimpse"
}

/**
 * Hides the back button on the home destination and on Glimpse; every other header name shows it.
 */
fun getShowBackButtonByHeaderName(string: String): Boolean {
    return !(string == AppDestinations.HOME || string == "Glimpse")
}
