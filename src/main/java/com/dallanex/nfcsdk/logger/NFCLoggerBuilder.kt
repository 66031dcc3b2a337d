/*
 * Fluent builder collecting an Application and a crash-logging flag, then passing itself to
 * NFCLogger when build is called.
 */
package com.dallanex.nfcsdk.logger

import android.app.Application

class NFCLoggerBuilder {
    var application: Application? = null
        private set

    var crashLogsEnabled = false
        private set

    /**
     * Setters return the builder for chaining, while the properties stay read-only outside it.
     */
    fun setApplication(application: Application) = this.apply {
        this.application = application
    }

    fun setCrashLogsEnabled(crashLogsEnabled: Boolean) = this.apply {
        this.crashLogsEnabled = crashLogsEnabled
    }

    fun build() {
        isValidateRemoteLogger()
        NFCLogger(this)
    }

    private fun isValidateRemoteLogger(): Boolean {
        return application != null
    }
}
