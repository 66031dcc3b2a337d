/*
 * Android helpers for release checks, activity launching, permission queries, finding the host
 * Activity, package lookup and connectivity. Runtime permission checks go through hasPermissions,
 * while the KSPermission helpers only test membership in a list the caller supplies.
 * isNetworkConnected calls isNetworkAvailable first and only then requests the SDK server root, so
 * no request is made without an active network.
 */
package com.dallanex.dallanexPresence.common.extensions

import com.dallanex.kastlesdk.services.api.common.KSNetworkConfig
import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.dallanex.kastlesdk.permission.KSPermission
import com.dallanex.logger.utility.DallanexLogger
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Each flag compares the SDK level with >=, so it is true on this release and on all later ones.
 */
val isAndroidS: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

val isAndroidR: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

val isAndroidQ: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

val isPie: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P

val isOreo: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

val isNougat: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

val isMarshmallow: Boolean
    get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M

/**
 * bundleOf throws for values a Bundle cannot hold; clearTask overwrites any existing flags so that
 * T starts alone in a new task.
 */
inline fun <reified T : Activity> Context.openActivity1(
    vararg params: Pair<String, Any?>, clearTask: Boolean = false
) {
    val intent = Intent(this, T::class.java).apply {
        putExtras(
            bundleOf(*params)
        )
        if (clearTask) {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
    }
    startActivity(intent)
}

/**
 * True only if every named permission is granted; with no arguments all() returns true.
 */
fun Context.hasPermissions(vararg permissions: String): Boolean = permissions.all {
    ContextCompat.checkSelfPermission(
        this, it
    ) == PackageManager.PERMISSION_GRANTED
}

fun Activity.hasLocationPermission() = hasPermissions(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION
)

/**
 * BLUETOOTH_SCAN and BLUETOOTH_CONNECT exist only from S, so earlier releases get false without
 * any check.
 */
fun Activity.hasBluetoothScanPermissionAndroidS(): Boolean {
    return if (isAndroidS) hasPermissions(
        Manifest.permission.BLUETOOTH_SCAN,
        Manifest.permission.BLUETOOTH_CONNECT
    )
    else {
        false
    }
}

fun Activity.hasBackgroundLocationRelatedPermissionsInList(
    permissions: List<KSPermission>
): Boolean {
    // Matching relies on KSPermission equality with an entry holding ACCESS_BACKGROUND_LOCATION, a
    // permission that exists only from Q.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        val permission = KSPermission()
        permission.permission = Manifest.permission.ACCESS_BACKGROUND_LOCATION
        permissions.contains(
            permission
        )
    } else {
        false
    }
}

fun Activity.hasLocationRelatedPermissionsInList(
    permissions: List<KSPermission>
): Boolean {
    val permission = KSPermission()
    permission.permission = Manifest.permission.ACCESS_FINE_LOCATION
    val permissionCoarse = KSPermission()
    permissionCoarse.permission = Manifest.permission.ACCESS_COARSE_LOCATION
    return (permissions.contains(permission) && permissions.contains(permissionCoarse))
}

fun Activity.hasLocationFeaturePermissions() = hasPermissions(
    Manifest.permission.ACCESS_FINE_LOCATION,
    Manifest.permission.ACCESS_COARSE_LOCATION
)

fun Context.getActivity(): Activity? {
    // Activity must be tested first since it is also a ContextWrapper; other wrappers are
    // unwrapped recursively through baseContext.
    return when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.getActivity()
        else -> null
    }
}

fun Context.isDallanexAlertInstalled(packageName: String): Boolean {
    return try {
        // getPackageInfo throws NameNotFoundException when the package is absent, so reaching the
        // next line means it is installed.
        packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

@SuppressLint("MissingPermission")
fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetworkInfo = connectivityManager.activeNetworkInfo
    // No default network gives null; a network that is still connecting counts as unavailable.
    return activeNetworkInfo != null && activeNetworkInfo.isConnected
}

fun Context.isNetworkConnected(): Boolean {
    // First check if there's an active network connection

    if (this.isNetworkAvailable()) {
        try {
            val url = URL(KSNetworkConfig.SERVER_ROOT)
            val urlConnection = url.openConnection() as HttpURLConnection
            try {
                urlConnection.connectTimeout = 5000
                urlConnection.connect()
                // Only status 200 counts; any other code returns false, and finally disconnects
                // after the code is read.
                return urlConnection.responseCode == 200
            } finally {
                urlConnection.disconnect()
            }
        } catch (e: IOException) {
            // IOExceptions, including connect timeouts, are logged and fall through to false.
            DallanexLogger.e("NetworkConnectivity", "Error checking internet connection", e)
        }
    } else {
        DallanexLogger.i("NetworkConnectivity", "No network available!")
    }
    return false
}
