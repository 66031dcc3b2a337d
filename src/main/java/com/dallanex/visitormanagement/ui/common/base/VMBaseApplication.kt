package com.dallanex.visitormanagement.ui.common.base

import android.app.Application
import android.content.SharedPreferences

class VMBaseApplication : Application() {

    companion object {
        const val AUTH_TOKEN_EXPIRATION_IN_MINUTES = 5
        /**
         * Set only in onCreate; reading it before the Application is created throws
         * UninitializedPropertyAccessException.
         */
        lateinit var instance: VMBaseApplication
            private set
        private var datastoreReference: SharedPreferences? = null

        /*
        * This will enable certificate pinning for production environment
        * */
        var isCertificatePinningEnabled: Boolean? = null

        /*
        * This will enable SafetyNet validation in device enrollment. Default is true
        * */
        var isSafetyNetEnabled: Boolean = true

        /**
         * Returns a nullable store, so callers must handle null.
         */
        fun getDataStore(): SharedPreferences? {
            return datastoreReference
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
