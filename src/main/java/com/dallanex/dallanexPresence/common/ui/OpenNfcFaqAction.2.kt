package com.dallanex.dallanexPresence.common.ui

import android.content.Context
import com.dallanex.dallanexPresence.util.AppUtils

class OpenNfcFaqAction(
    private val context: Context
) : Function1<Int, Unit> {

    /**
     * The offset is ignored; every call opens the same PDF.
     */
    override fun invoke(offset: Int) {
        AppUtils.openPdfViewer(context, "Android NFC FAQ.pdf")
    }

}
