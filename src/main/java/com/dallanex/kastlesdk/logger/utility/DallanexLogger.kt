/*
 * Mirrors each log call to Android's Log and to KSLogger, and reads KSLogger's log file back for
 * export. The constructor copies builder settings into companion-level static fields (fileUtility,
 * fileToWriteLog, logFormatter) that every instance and static call share. It can also install a
 * process-wide crash handler that records the crash and flushes it synchronously. readLogs flushes
 * KSLogger, takes its file, trims it to the newest 500 lines and returns the text. generatePdfFile
 * runs that on an IO coroutine and hands FileUtility's PDF to the callback, so an instance must be
 * constructed first for fileUtility to exist.
 */
package com.dallanex.kastlesdk.logger.utility

import android.app.Application
import android.util.Log
import androidx.annotation.WorkerThread
import com.dallanex.kastlesdk.logger.crashutility.CrashReporterExceptionHandler
import com.dallanex.kastlesdk.logger.fileutility.FileUtility
import com.dallanex.kastlesdk.logger.logutility.DallanexLoggerBuilder
import com.dallanex.kastlesdk.logger.logutility.LogFormatter
import com.dallanex.kastlesdk.logging.KSLogger
import com.dallanex.kastlesdk.logging.model.KSDallanexLoggerPDFCallback
import java.io.File
import java.io.PrintWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Each construction overwrites the shared companion fields, so the most recently built instance's
 * settings apply to all static calls.
 */
class DallanexLogger constructor(builder: DallanexLoggerBuilder) {
    private var application: Application? = null
    private var crashLogsEnabled: Boolean = false
    private var logFileNamePrefix: String? = null

    init {
        application = builder.application
        logFileNamePrefix = builder.logFileNamePrefix
        crashLogsEnabled = builder.crashLogsEnabled
        fileUtility = FileUtility(application)
        // readLogs later replaces this file with KSLogger's own file before reading.
        fileToWriteLog = fileUtility!!.createFile(logFileNamePrefix)
        logFormatter = LogFormatter(application)
        // The handler replaces any existing default uncaught exception handler for the whole
        // process.
        if (crashLogsEnabled) {
            setupCrashReporting()
        }
    }

    companion object {
        val dateFormat = "dd-MMM-yyyy HH:mm:ss.SSS aaa"

        private var logFormatter: LogFormatter? = null
        private var fileToWriteLog: File? = null
        private var fileUtility: FileUtility? = null

        /**
         * Called from the crash handler, which flushes synchronously so the entry is saved before
         * the handler returns.
         */
        internal fun recordCrashLog(crashDetails: String) {
            KSLogger.e(null, "recordCrashLog", crashDetails)
            KSLogger.saveLogsSynchronously()
        }

        private fun setupCrashReporting() {
            Thread.setDefaultUncaughtExceptionHandler(CrashReporterExceptionHandler { crashDetails ->
                recordCrashLog(
                    crashDetails
                )
            })
        }

        // Forwards to KSLogger based on the android.util.Log priority
        private fun recordLog(
            tag: String,
            message: String,
            throwable: Throwable?,
            logLevel: Int
        ) {
            // Only these four priorities are forwarded, and only Logcat receives the throwable.
            when (logLevel) {
                Log.VERBOSE -> {
                    KSLogger.i(null, tag, message)
                }
                Log.DEBUG -> {
                    KSLogger.d(null, tag, message)
                }
                Log.INFO -> {
                    KSLogger.i(null, tag, message)
                }
                Log.ERROR -> {
                    KSLogger.e(null, tag, message)
                }
            }
        }

        /**
         * With 620 lines, linesToDelete is 120: the first 120 are dropped and the newest 500 are
         * written back. Returns that list, the untouched list when there are 500 lines or fewer,
         * or null with no file.
         */
        private fun trimExcessLinesInFile(): List<String>? {
            val fileLines = fileToWriteLog?.readLines()?.toMutableList()
            val fileToWriteLogTemp = fileToWriteLog

            fileLines?.let {
                val totalLines = it.size
                if (it.size > 500) {
                    val linesToDelete = totalLines - 500
                    // Remove the first [linesToDelete] lines
                    it.subList(0, linesToDelete).clear()

                    // Clear the file content
                    val writer = PrintWriter(fileToWriteLog!!)
                    // Opening a PrintWriter on the file truncates it, so the kept lines are
                    // appended to an empty file.
                    writer.print("")
                    writer.close()

                    it.forEach { line ->
                        fileToWriteLog?.appendText("$line\n")
                    }
                }
            }
            fileToWriteLog = fileToWriteLogTemp
            return fileLines
        }

        @WorkerThread
        @JvmStatic
        fun readLogs(): String? {
            val logs = StringBuilder()

            // The lines are recorded through KSLogger: its buffer is written to its file, which is
            // read here. With nothing written yet, this returns an empty string, never null.
            KSLogger.saveLogsSynchronously()
            // Re-fetched on every call, so reading always follows KSLogger's current file.
            fileToWriteLog = KSLogger.getLogFile()
            if (fileToWriteLog != null) {
                val fileData = trimExcessLinesInFile()
                fileData?.forEach {
                    logs.append("$it\n")
                }
            }
            return logs.toString()
        }

        @JvmStatic
        @JvmOverloads
        fun e(TAG: String, message: String? = null, throwable: Throwable? = null) {
            // A null message reaches KSLogger as an empty string.
            Log.e(TAG, message, throwable)
            recordLog(TAG, message ?: "", throwable, Log.ERROR)
        }

        @JvmStatic
        @JvmOverloads
        fun v(TAG: String, message: String? = null, throwable: Throwable? = null) {
            Log.v(TAG, message, throwable)
            recordLog(TAG, message ?: "", throwable, Log.VERBOSE)
        }

        @JvmStatic
        @JvmOverloads
        fun d(TAG: String, message: String? = null, throwable: Throwable? = null) {
            Log.d(TAG, message, throwable)
            recordLog(TAG, message ?: "", throwable, Log.DEBUG)
        }

        @JvmStatic
        @JvmOverloads
        fun i(TAG: String, message: String? = null, throwable: Throwable? = null) {
            Log.i(TAG, message, throwable)
            recordLog(TAG, message ?: "", throwable, Log.INFO)
        }

        @JvmStatic
        @JvmOverloads
        fun generatePdfFile(ksDallanexLoggerPDFCallback: KSDallanexLoggerPDFCallback) {
            // A new scope is created per call and tied to no lifecycle; the callback runs on an IO
            // thread, which also satisfies readLogs' @WorkerThread contract.
            CoroutineScope(Dispatchers.IO).launch {
                // Logged before readLogs flushes, so this line is part of the exported logs.
                i("DallanexLogger", "generatePdfFile: Start Time - ${System.currentTimeMillis()}")
                // The callback receives null when no DallanexLogger was constructed, because
                // fileUtility is still null.
                ksDallanexLoggerPDFCallback.onDallanexLoggerPDFFileGenerate(
                    fileUtility?.createPdf(
                        readLogs()
                    )
                )
            }
        }
    }
}
