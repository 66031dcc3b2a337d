/*
 * Sends an uncaught exception's stack trace, as text, to the given callback, then passes the same
 * thread and throwable on to the default handler that existed beforehand, if there was one.
 */
package com.dallanex.visitormanagement.ui.vmlogger.crashutility

import java.io.PrintWriter
import java.io.StringWriter

class CrashReporterExceptionHandler(
    private val getCrash: (String) -> Unit
)
    : Thread.UncaughtExceptionHandler {
    /**
     * Read once at construction, so it holds whichever default handler was in place before this
     * one is installed.
     */
    private val exceptionHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        getCrash(getStackTrace(throwable).toString())
        if (exceptionHandler != null) {
            exceptionHandler.uncaughtException(thread, throwable)
        }
    }

    //return the stack trace of the exception as a string
    private fun getStackTrace(e: Throwable): String {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        e.printStackTrace(pw)
        val sStackTrace = sw.toString()
        pw.close()
        return sStackTrace
    }


}
