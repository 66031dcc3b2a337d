/*
 * Posts a short-lived NFC notification whose title, color and small icon come from
 * KSSharedPrefsNFCUtil. When a setting is unset, it falls back to the app's label, a library color
 * resource and a bundled icon. showLocalNotification first makes sure the channel exists. It then
 * cancels this app's current notifications, posts the new one and, about one second later, cancels
 * it on the main looper.
 */
package com.dallanex.nfcsdk.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.res.Resources
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.dallanex.kastlesdk.R
import com.dallanex.nfcsdk.logger.NFCLogger
import com.dallanex.nfcsdk.preferences.KSSharedPrefsNFCUtil

object Utility {

    /**
     * Serves both as the user-visible channel name and as the base of the channel id built in
     * createNotificationChannel.
     */
    private const val NOTIFICATION_CHANNEL_ID = "com.dallanex.nfcsdk.nfc_notification"

    /**
     * To Display NFC Notification
     *
     * @param content
     * @param context
     */
    fun showLocalNotification(content: String?, context: Context?) {
        val tag = "${Utility::class.simpleName} : showLocalNotification"
        // With no context there is no NotificationManager, so the call logs and shows nothing.
        if (context == null) {
            NFCLogger.i(tag, "context found null.")
            return
        }
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = createNotificationChannel(notificationManager)
        val builder = NotificationCompat.Builder(context, channelId)
            .setOngoing(false)
            .setSmallIcon(getNotificationSmallIconResId(context))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_SERVICE)
            .setChannelId(channelId)
            .setContentTitle(getNotificationContentTitle(context))
            .setContentText(content)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setColor(getNotificationColor(context))
            .setAutoCancel(false)
        val notification = builder.build()
        // Clear previous notifications before showing a new one
        notificationManager.cancelAll()
        // The milliseconds are truncated to their low 32 bits, so the id can be negative; it is
        // only reused by the delayed cancel below. cancelAll above removes every notification this
        // app has posted, not only earlier NFC ones.
        val notificationId = System.currentTimeMillis().toInt()
        notificationManager.notify(notificationId, notification)
        // The handler on the main looper lets the delayed cancel run no matter which thread called
        // this; the notification stays for about 1000 ms.
        Handler(Looper.getMainLooper()).postDelayed({
            NotificationManagerCompat.from(context).cancel(notificationId)
        }, 1000)
        NFCLogger.i(tag, "NFC local notification created.")
    }

    private fun createNotificationChannel(notificationManager: NotificationManager): String {
        val appSpecificNotificationId = "${NOTIFICATION_CHANNEL_ID}_id"
        // The id is the constant plus "_id", while the constant itself is the name users see in
        // the system settings.
        val channel = NotificationChannel(
            appSpecificNotificationId,
            NOTIFICATION_CHANNEL_ID,
            NotificationManager.IMPORTANCE_HIGH
        )
        channel.importance = NotificationManager.IMPORTANCE_HIGH
        channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        // A null sound keeps these high-importance notifications silent.
        channel.setSound(null, null)
        // Calling this on every notification is harmless for an existing channel, but importance,
        // sound and lock-screen settings take effect only when the channel is first created.
        notificationManager.createNotificationChannel(channel)
        return appSpecificNotificationId
    }

    private fun getNotificationColor(context: Context): Int {
        Utility::class.simpleName?.let {
            NFCLogger.i(
                it,
                "getNotificationColor: ${KSSharedPrefsNFCUtil.isNotificationColorConfigured}"
            )
        }
        // The flag, not the stored value, decides here: a stored color of 0 with the flag set is
        // used as-is.
        return if (!KSSharedPrefsNFCUtil.isNotificationColorConfigured) {
            ContextCompat.getColor(context, R.color.nfc_notification_color)
        } else {
            KSSharedPrefsNFCUtil.notificationColor
        }
    }

    private fun getNotificationContentTitle(context: Context): CharSequence {
        Utility::class.simpleName?.let {
            NFCLogger.i(
                it,
                "getNotificationContentTitle: ${KSSharedPrefsNFCUtil.notificationContentTitle}"
            )
        }
        // An unset or empty stored title falls back to the application label from the manifest.
        return if (TextUtils.isEmpty(KSSharedPrefsNFCUtil.notificationContentTitle)) {
            context.applicationInfo.loadLabel(context.packageManager)
        } else {
            KSSharedPrefsNFCUtil.notificationContentTitle
        }
    }

    private fun getNotificationSmallIconResId(context: Context): Int {
        val iconResId: Int = KSSharedPrefsNFCUtil.notificationSmallIconResId
        // An id of 0 means unset and skips the lookup; any other id is checked so that a stale or
        // foreign resource id does not reach setSmallIcon.
        val isExist: Boolean = if (iconResId != 0) isResourceExists(context, iconResId) else false
        Utility::class.simpleName?.let {
            NFCLogger.i(
                it,
                "getNotificationSmallIconResId: $iconResId , isExist : $isExist"
            )
        }
        return if (!isExist) R.drawable.ic_nfc_ble_notification_transparent else iconResId
    }

    private fun isResourceExists(context: Context?, resId: Int): Boolean {
        return try {
            // getResourceName throws NotFoundException for an unknown id instead of returning
            // null; with a null context, the safe calls yield null, so the method returns false.
            context?.resources?.getResourceName(resId) != null
        } catch (e: Resources.NotFoundException) {
            NFCLogger.e(Utility::class.java.name, "Resource does not exist.")
            false
        }
    }
}
