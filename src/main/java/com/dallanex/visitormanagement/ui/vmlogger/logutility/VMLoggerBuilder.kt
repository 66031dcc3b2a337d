/*
 * Collects the application and the crash-log flag through chained setters, then build passes the
 * builder to VMLogger, whose constructor does all the setup; build returns nothing.
 */
package com.dallanex.visitormanagement.ui.vmlogger.logutility

import android.app.Application
import com.dallanex.visitormanagement.ui.vmlogger.utility.VMLogger

class VMLoggerBuilder {
    var application: Application? = null
        private set

    var crashLogsEnabled = false
        private set

    fun setApplication(application: Application) = this.apply {
        this.application = application
    }

    fun setCrashLogsEnabled(crashLogsEnabled: Boolean) = this.apply {
        this.crashLogsEnabled = crashLogsEnabled
    }

    /**
     * Call after setApplication, since VMLogger reads application to create the log file.
     */
    fun build() {
        VMLogger(this)
    }
}
