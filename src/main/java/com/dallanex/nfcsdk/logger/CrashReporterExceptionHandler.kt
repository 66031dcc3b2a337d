package com.dallanex.nfcsdk.logger

import java.io.PrintWriter
import java.io.StringWriter

/**
 * Implements [Thread.UncaughtExceptionHandler] and route to a delegate receiving the string representation of a crash stack trace.
 *
 * @property getCrash [(String) -> Unit] Receives the crash stack trace as a string.
 */
class CrashReporterExceptionHandler(private val getCrash: (String) -> Unit) : Thread.UncaughtExceptionHandler {
    /**
     * Read once at construction, so this holds whatever default handler existed before this
     * instance was created and crashes are still passed on to it.
     */
    private val exceptionHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()

    /**
     * Invoked when a thread terminates due to an uncaught Throwable.
     * Passes the stack trace on to [getCrash], then to the previous default handler.
     *
     * @param thread Thread: Thread in which the failure occurred
     * @param throwable Throwable: Throwable instance
     */
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        val stackTrace = getStackTrace(throwable)
        // Report before delegating, because the previous default handler may end the process and
        // never return.
        getCrash(stackTrace)
        exceptionHandler?.uncaughtException(thread, throwable)
    }

    /**
     * Constructs a displayable stack trace
     *
     * @param e Throwable: Throwable instance
     * @return String
     */
    private fun getStackTrace(e: Throwable): String {
        val writer = StringWriter()
        val printWriter = PrintWriter(writer)
        e.printStackTrace(printWriter)
        val s = writer.toString()
        printWriter.close()

        return s
    }
}
