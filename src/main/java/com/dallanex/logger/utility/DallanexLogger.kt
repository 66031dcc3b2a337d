/*
 * Passes each level call unchanged to the SDK logger, so app and SDK messages land in one log. The
 * export reads those logs back and has FileUtility render them as a PDF.
 */
package com.dallanex.logger.utility

import android.net.Uri
import com.dallanex.kastlesdk.DallanexManager
import com.dallanex.logger.fileutility.FileUtility
import com.dallanex.kastlesdk.logger.utility.DallanexLogger as SdkLogger

/** The app's logger: writes through the SDK's DallanexLogger, exports its logs as a PDF. */
object DallanexLogger {
    @JvmStatic @JvmOverloads
    fun e(TAG: String, message: String? = null, throwable: Throwable? = null) = SdkLogger.e(TAG, message, throwable)

    @JvmStatic @JvmOverloads
    fun v(TAG: String, message: String? = null, throwable: Throwable? = null) = SdkLogger.v(TAG, message, throwable)

    @JvmStatic @JvmOverloads
    fun d(TAG: String, message: String? = null, throwable: Throwable? = null) = SdkLogger.d(TAG, message, throwable)

    @JvmStatic @JvmOverloads
    fun i(TAG: String, message: String? = null, throwable: Throwable? = null) = SdkLogger.i(TAG, message, throwable)

    @JvmStatic
    fun generatePdfFile(): Uri? = FileUtility(DallanexManager.getInstance().application).createPdf(SdkLogger.readLogs())
}
