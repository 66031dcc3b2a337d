/*
 * Reports uncaught exceptions by passing the rendered stack trace to getCrash, then hands the
 * crash to whichever default handler existed when this object was built.
 */
package com.dallanex.kastlesdk.logger.crashutility

import java.io.PrintWriter
import java.io.StringWriter

class CrashReporterExceptionHandler(private val getCrash: (crash: String) -> Unit) :
    Thread.UncaughtExceptionHandler {

    /**
     * When no default handler was set, the callback is the only handling the crash gets.
     */
    private val exceptionHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        val sw = getStackTrace(throwable)
        getCrash(sw.toString())
        exceptionHandler?.uncaughtException(thread, throwable)
    }

    private fun getStackTrace(e: Throwable): String {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        e.printStackTrace(pw)
        val stackTrace = sw.toString()
        pw.close()
        return stackTrace
    }
}
