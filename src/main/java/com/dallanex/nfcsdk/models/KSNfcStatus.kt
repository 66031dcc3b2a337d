package com.dallanex.nfcsdk.models

/** What the card emulation reports to KSNfcManager's callback. */
sealed class KSNfcStatus {
    data class UnlockStatus(val status: Boolean) : KSNfcStatus()
    data class CommandProgress(val message: String) : KSNfcStatus()
    data class Error(val errorCode: Int, val errorMessage: String?) : KSNfcStatus()
}
