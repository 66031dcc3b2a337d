/*
 * Serves as a click callback that takes an Int, ignores it, and passes a fixed PDF name to
 * AppUtils.openPdfViewer.
 */
package com.dallanex.dallanexPresence.common.ui

import android.content.Context
import com.dallanex.dallanexPresence.util.AppUtils

internal class OpenNfcFaqClick (
private val context: Context
) : Function1<Int, Unit> {

    override operator fun invoke(it: Int) {
         AppUtils.openPdfViewer(context, "Android NFC FAQ.pdf")
    }
}
