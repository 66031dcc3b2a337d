/*
 * Eagerly created singleton that, for a reader event, plays the default notification sound and
 * vibrates, each gated on its own user preference.
 */
package com.dallanex.kastlesdk.media;

import android.content.Context;
import android.media.RingtoneManager;
import android.os.Vibrator;

import com.dallanex.kastlesdk.storage.preference.KSUserPreferenceUtil;

/** Tells the user of a reader event by sound and vibration, as the user's preferences allow. */
public final class KSMediaNotificationManager {
    private static final KSMediaNotificationManager INSTANCE = new KSMediaNotificationManager();

    public static KSMediaNotificationManager getInstance() {
        return INSTANCE;
    }

    /** @param action 3 a door unlocked */
    @SuppressWarnings("deprecation")
    public void sendNotification(Context context, int action) {
        // Without a context, neither sound nor vibration happens.
        if (context == null) {
            return;
        }
        if (KSUserPreferenceUtil.getSoundEnabled()) {
            RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)).play();
        }
        // Sound and vibration are independent, so either can occur without the other.
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (KSUserPreferenceUtil.getVibrateEnabled() && vibrator != null) {
            // Vibration length scales with the action code: action 3 gives 300 ms.
            vibrator.vibrate(action * 100L);
        }
    }
}
