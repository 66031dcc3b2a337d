/*
 * Each level call goes to logcat and is also appended, with a timestamp, level and tag, to a file
 * held in the companion and shared by all instances. Building a logger sets that file and can
 * install a crash handler that writes through the same path.
 */
package com.dallanex.nfcsdk.logger

import android.util.Log
import java.io.File
import java.util.Date

/** The NFC SDK's logger: logcat plus the NFC log file (files/Logs/nfclog.txt), crash logs when enabled. */
class NFCLogger(builder: NFCLoggerBuilder) {
    init {
        logFile = FileUtility(builder.application).createFile()
        if (builder.crashLogsEnabled) {
            Thread.setDefaultUncaughtExceptionHandler(CrashReporterExceptionHandler { write("CRASH", "NFCLogger", it) })
        }
    }

    companion object {
        /**
         * Null until a logger is built. Until then, file writes are skipped and only logcat gets
         * the message.
         */
        private var logFile: File? = null

        @Synchronized
        private fun write(level: String, tag: String, message: String?) {
            logFile?.appendText(Date().toDateString("dd-MMM-yyyy HH:mm:ss.SSS aaa") + " : $level : $tag : ${message ?: ""}\n")
        }

        @JvmStatic
        fun i(tag: String, message: String?) {
            Log.i(tag, message ?: "")
            write("INFO", tag, message)
        }

        @JvmStatic
        fun d(tag: String, message: String?) {
            Log.d(tag, message ?: "")
            write("DEBUG", tag, message)
        }

        @JvmStatic
        fun e(tag: String, message: String?) {
            Log.e(tag, message ?: "")
            write("ERROR", tag, message)
        }
    }
}
