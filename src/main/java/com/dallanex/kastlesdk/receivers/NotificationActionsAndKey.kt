package com.dallanex.kastlesdk.receivers

import androidx.annotation.Keep

/**
 * Notification Actions and Keys for Notification Related work
 */
@Keep
interface NotificationActionsAndKey {
    /**
     * Senders and receivers of notification intents must use these exact strings.
     */
    companion object {
        const val ACTION = "action"
        const val OPEN_GATE_ACTION = "openGate"
        const val READER_ID_KEY = "readerId"
    }
}
