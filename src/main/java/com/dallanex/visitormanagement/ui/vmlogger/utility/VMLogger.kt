/*
 * Logs to logcat and to a file held in the companion object. Constructing a VMLogger sets that
 * file and, when crash logs are enabled, installs a default uncaught-exception handler that logs
 * each crash through e. The static i, d and e can run before any construction, and then they reach
 * logcat only.
 */
package com.dallanex.visitormanagement.ui.vmlogger.utility

import android.util.Log
import com.dallanex.visitormanagement.ui.utility.VMLoggingConstants
import com.dallanex.visitormanagement.ui.vmlogger.crashutility.CrashReporterExceptionHandler
import com.dallanex.visitormanagement.ui.vmlogger.fileutility.FileUtility
import com.dallanex.visitormanagement.ui.vmlogger.logutility.VMLoggerBuilder
import java.io.File
import java.util.Date

/** Logs to logcat and, once built, appends each line to the visitor log file. */
class VMLogger(builder: VMLoggerBuilder) {
    init {
        logFile = FileUtility(builder.application).createFile(VMLoggingConstants.FILE_NAME)
        if (builder.crashLogsEnabled) {
            // Replaces any earlier default handler; the lambda sends each crash text to e under
            // the tag Crash.
            Thread.setDefaultUncaughtExceptionHandler(CrashReporterExceptionHandler { e("Crash", it) })
        }
    }

    companion object {
        /**
         * Null until a VMLogger is constructed; a later construction replaces it.
         */
        private var logFile: File? = null

        private fun write(level: String, tag: String, message: String) {
            // Errors while appending are caught here, so a failed file write never reaches the
            // caller; each line starts with a yyyy-MM-dd HH:mm:ss stamp, then level/tag.
            runCatching { logFile?.appendText("${Date().toDateString("yyyy-MM-dd HH:mm:ss")} $level/$tag: $message\n") }
        }

        @JvmStatic
        fun i(tag: String, message: String) {
            Log.i(tag, message)
            write("I", tag, message)
        }

        @JvmStatic
        fun d(tag: String, message: String) {
            Log.d(tag, message)
            write("D", tag, message)
        }

        @JvmStatic
        @JvmOverloads
        fun e(tag: String, message: String, throwable: Throwable? = null) {
            Log.e(tag, message, throwable)
            // The stack trace is appended after the message, so the file keeps it along with the
            // text, not only logcat.
            write("E", tag, message + (throwable?.let { " " + Log.getStackTraceString(it) } ?: ""))
        }
    }
}
