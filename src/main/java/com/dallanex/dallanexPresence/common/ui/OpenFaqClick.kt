/*
 * Opens the FAQ PDF by file name through AppUtils, using the held context, whenever invoked as a
 * click callback.
 */
package com.dallanex.dallanexPresence.common.ui

import android.content.Context

import com.dallanex.dallanexPresence.util.AppUtils

class OpenFaqClick(private val context: Context) : (Int) -> Unit {
    override fun invoke(it: Int) {
        AppUtils.openPdfViewer(context, "Android NFC FAQ.pdf")
    }
}
