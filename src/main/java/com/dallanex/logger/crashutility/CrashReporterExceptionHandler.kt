/*
 * Turns any uncaught exception into stack-trace text, hands that text to the callback given at
 * construction, and then passes the same exception on to the handler that was the default when
 * this object was built.
 */
package com.dallanex.logger.crashutility

import java.io.PrintWriter
import java.io.StringWriter

/** this Class is used for handling crash and passing the crash details to the given callback */
class CrashReporterExceptionHandler(private val getCrash: (String) -> Unit) :
    Thread.UncaughtExceptionHandler {
    private val exceptionHandler: Thread.UncaughtExceptionHandler?

    init {
        // This is read once, before this instance can itself be installed, so it later forwards to
        // the earlier handler rather than to itself.
        this.exceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
    }

    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        val stackTrace = getStackTrace(throwable)
        getCrash(stackTrace.toString())
        // Forwarding after the callback lets the earlier handler still run. Nothing is forwarded
        // when no default handler was set.
        exceptionHandler?.uncaughtException(thread, throwable)
    }

    private fun getStackTrace(e: Throwable): String {
        val result: StringWriter? = StringWriter()
        val printWriter = PrintWriter(result)
        // printStackTrace writes the full trace, including any causes, into the in-memory writer.
        e.printStackTrace(printWriter)
        val stacktrace: String = result.toString()
        printWriter.close()
        return stacktrace
    }
}
