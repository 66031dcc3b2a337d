/*
 * Collects logger settings through chained setters and hands itself to the DallanexLogger
 * constructor on build.
 */
package com.dallanex.kastlesdk.logger.logutility

import android.app.Application
import com.dallanex.kastlesdk.logger.utility.DallanexLogger

class DallanexLoggerBuilder {
    var application: Application? = null
        private set

    var logFileNamePrefix: String? = null
        private set

    var crashLogsEnabled = false
        private set

    fun setApplication(application: Application) = this.apply { this.application = application }

    fun setLogFileNamePrefix(logFileNamePrefix: String?) = this.apply { this.logFileNamePrefix = logFileNamePrefix }

    fun setCrashLogsEnabled(crashLogsEnabled: Boolean) = this.apply { this.crashLogsEnabled = crashLogsEnabled }

    /**
     * Returns nothing and keeps no reference to the logger it creates; crashLogsEnabled is passed
     * as false unless it was set.
     */
    fun build() {
        DallanexLogger(this)
    }
}
