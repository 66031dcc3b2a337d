package com.dallanex.kastlesdk.logging.model

import android.net.Uri

/**
 * Callback for the generation of the logger PDF file.
 */
interface KSDallanexLoggerPDFCallback {
    /**
     * Called with the Uri of the generated logger PDF file, which may be null.
     */
    fun onDallanexLoggerPDFFileGenerate(uri: Uri?)
}
