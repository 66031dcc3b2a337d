/*
 * Passes push tokens to KSTokenManager and logs the text of each received message; nothing is kept
 * here.
 */
package com.dallanex.kastlesdk;

import com.dallanex.kastlesdk.logger.utility.DallanexLogger;

public class KSPushNotificationInteractor {
    public void processToken(String token) {
        KSTokenManager.setToken(token);
    }

    public void processReceivedMessage(String message) {
        DallanexLogger.i("KSPushNotificationInteractor", "Push message received: " + message);
    }
}
