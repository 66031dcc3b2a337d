/*
 * Acts as an (Int) -> Unit callback that opens the NFC FAQ PDF through AppUtils and ignores the
 * index.
 */
package com.dallanex.dallanexPresence.common.ui

import android.content.Context
import com.dallanex.dallanexPresence.util.AppUtils

internal class OpenNfcFaqAction( private val context: Context) : ((Int) -> Unit) {

    override fun invoke(index: Int)  {
        AppUtils.openPdfViewer(context, "Android NFC FAQ.pdf")
    }
}
