/*
 * Opens the app-private SharedPreferences file named after the package once, at construction, and
 * hands that same instance to every caller.
 */
package com.dallanex.visitormanagement.ui.vmlogger.utility

import android.app.Application
import android.content.Context
import android.content.SharedPreferences

class PreferenceUtility(application: Application) {
    private val sharedPref: SharedPreferences = application.getSharedPreferences(
        application.packageName,
        Context.MODE_PRIVATE
    )

    fun getSharedPref() : SharedPreferences{
        return sharedPref
    }
}
