/*
 * Opens the bundled NFC FAQ PDF through AppUtils whenever it is invoked, ignoring the Int argument
 * it receives.
 */
package com.dallanex.dallanexPresence.common.ui

import android.content.Context
import com.dallanex.dallanexPresence.util.AppUtils

internal class OpenNfcFaqPdf(private val context: Context) :
    Function1<Int, Unit> {
    override fun invoke(it: Int) {
        AppUtils.openPdfViewer(context, "Android NFC FAQ.pdf")
    }
}
