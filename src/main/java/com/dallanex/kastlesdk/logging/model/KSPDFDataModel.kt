package com.dallanex.kastlesdk.logging.model

import android.net.Uri

/** The exported log PDF, null when it could not be written. */
class KSPDFDataModel(val fileUri: Uri?)
