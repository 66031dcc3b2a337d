/*
 * Receives push messages and new tokens, hands both to the SDK's push interactor, and for a
 * registered user with a PIN turns the JSON in the "default" entry into a stored notification
 * record and a system notification. The numeric badge in that JSON picks the path: it can show the
 * notification only when Bluetooth is off, or refresh reader data, application data and web view
 * details into preferences before notifying. Background work runs in coroutines that all hang off
 * one SupervisorJob, which onDestroy cancels. The current enterprise, read from preferences on
 * each message, chooses the Irvine wording and logo used by showNotification.
 */
package com.dallanex.dallanexPresence.services

import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color.RED
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.datastore.preferences.core.*
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.common.AppDestinations
import com.dallanex.dallanexPresence.common.extensions.DateFormatterExtentions
import com.dallanex.dallanexPresence.database.entity.AppReviewSetting
import com.dallanex.dallanexPresence.features.home.view.activity.HomeActivity
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.dallanexPresence.repository.network.api.request.ApplicationDataRequest
import com.dallanex.dallanexPresence.repository.service.DatabaseService
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.EnterpriseType
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.KSPushNotificationInteractor
import com.dallanex.kastlesdk.DallanexManager
import com.dallanex.kastlesdk.services.api.common.KSServiceCallback
import com.dallanex.kastlesdk.services.api.common.Utils
import com.dallanex.kastlesdk.services.api.model.response.KSSubscriptionListResponse
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger
import com.markodevcic.peko.PermissionRequester
import com.markodevcic.peko.PermissionResult
import dagger.hilt.android.AndroidEntryPoint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

@AndroidEntryPoint
class AppFirebaseMessagingService : Hilt_AppFirebaseMessagingService() {
    @Inject
    lateinit var commonUseCase: CommonUseCase

    @Inject
    lateinit var databaseService: DatabaseService

    private var dallanexManager: DallanexManager? = null
    private var mKSPushNotificationInteractor: KSPushNotificationInteractor? = null

    /**
     * Parent of every coroutine this service starts. As a SupervisorJob, one failing child leaves
     * its siblings running, and cancelling it in onDestroy stops them all.
     */
    private val job = SupervisorJob()
    private val bgDispatcher: CoroutineDispatcher = Dispatchers.IO
    /**
     * Main-thread scope tied to job. Preference writes and the refresh chains are launched from
     * it, then move to bgDispatcher for network calls.
     */
    internal val uiScope = CoroutineScope(Dispatchers.Main + job)

    /**
     * Holds Dallanex until a message reads the "CurrentEnterprise" preference.
     */
    var currentEnterprise: Int = EnterpriseType.Dallanex.enterpriseValue

    internal val TAG: String = AppFirebaseMessagingService::class.java.getSimpleName()

    /**
     * Every new token re-fetches the SDK manager and interactor before passing the token on. The
     * `!!` requires fetchPushNotificationInteractor to return non-null at this point.
     */
    override fun onNewToken(s: String) {
        super.onNewToken(s)
        initDallanex()
        mKSPushNotificationInteractor!!.processToken(s)
    }

    /**
     * Both fields are replaced on each call. If getInstance returns null, the interactor stays
     * null.
     */
    private fun initDallanex() {
        dallanexManager = DallanexManager.getInstance()
        mKSPushNotificationInteractor = dallanexManager?.fetchPushNotificationInteractor()
    }

    /**
     * The interactor is created lazily the first time a message arrives, so a message that comes
     * before any token callback still reaches the SDK.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        if (mKSPushNotificationInteractor == null) {
            initDallanex()
        }
        // The SDK sees the whole data map rendered by Map.toString, in "{key=value, ...}" form,
        // before any user check. SDK processing therefore happens even for users who never get a
        // local notification.
        mKSPushNotificationInteractor!!.processReceivedMessage(remoteMessage.data.toString())
        if (KSAppPreference.isRegisterUser() && KSAppPreference.isPinSet()) {
            val notificationData =
                if (remoteMessage.data.containsKey("default")) remoteMessage.data["default"] else ""
            // A missing "default" entry becomes "", so both absent and blank payloads stop here
            // after the SDK call, with no record and no notification.
            if (notificationData.isNullOrBlank())
                return

            // The payload's own time is replaced with the local receive time, so stored records
            // show when the device got the message.
            val fcmData = Gson().fromJson(notificationData, FCMData::class.java).apply {
                time = DateFormatterExtentions.getNotificationDateFormatFirebase(Date().time)
            }

            // The record gets the un-renamed title and alert. The Irvine rename is applied only to
            // the displayed copy below.
            val data = NotificationData(
                0,
                fcmData.title,
                fcmData.alert,
                fcmData.data?.messageId,
                fcmData.time,
                "",
                false,
                false
            )

            // FirebaseMessagingService calls onMessageReceived off the main thread, so runBlocking
            // waits on that worker thread. The read must finish here because the title, body and
            // logo choices below depend on it. A missing key falls back to Dallanex.
            currentEnterprise = runBlocking {
                getValue(
                    this@AppFirebaseMessagingService,
                    intPreferencesKey("CurrentEnterprise")
                )
            } ?: EnterpriseType.Dallanex.enterpriseValue
            // This scope has no dispatcher, so the insert runs on Dispatchers.Default. The
            // notification is posted without waiting for it to finish.
            CoroutineScope(job).launch {
                databaseService.notificationDao().insertNotifications(data)
            }

            DallanexLogger.i(TAG, "currentEnterprise ==" + currentEnterprise)

            val title = if (currentEnterprise == EnterpriseType.IrvineCompany.enterpriseValue)
                AppUtils.changeDallanexToIrvine(fcmData.title ?: "") else fcmData.title

            val body = if (currentEnterprise == EnterpriseType.IrvineCompany.enterpriseValue)
                AppUtils.changeDallanexToIrvine(fcmData.alert ?: "") else fcmData.alert
            // The badge is formatted to text and parsed back with toInt, so it must render as a
            // whole number, for example 9 becomes "9" and then 9. A value that doesn't render that
            // way makes toInt throw before anything is shown.
            val tempBadge = fcmData.badge.toString()
            val sound = fcmData.sound
            // Badge 1 shows a notification only when Bluetooth is off. Badges 22, 9 and 10 refresh
            // stored data. Every other badge's notification is posted below.
            when (tempBadge.toInt()) {
                1 -> {
                    doSilentJob(tempBadge.toInt(), title, body, sound)
                    return
                }

                // There is no return in this branch, so after the refresh is launched the message
                // still falls through to the permission check and is shown like any other badge.
                22, 9, 10 -> {
                    uiScope.launch {

                        withContext(bgDispatcher) {

                            // The callback is empty, so the reader refresh's result is not acted
                            // on here.
                            commonUseCase.refreshReaderData(KSServiceCallback {

                            })

                            // Both calls only launch their own coroutines on uiScope and return at
                            // once. The two refreshes run alongside each other, and this block
                            // doesn't wait for their results.
                            getApplicationData()
                            getFireBaseWebViewDetails()

                            // checkIfAPAssigned runs when this line is reached, not after the
                            // refreshes launched above finish.
                            uiScope.launch {
                                setValue(
                                    commonUseCase.appContext, booleanPreferencesKey(
                                        "isAccessProfileGiven"
                                    ), AppUtils.checkIfAPAssigned()
                                )
                            }

                        }
                    }
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // When the permission is already held, the notification is shown at once.
                // Otherwise it is shown only after a Granted result from the request flow.
                if (hasNotificationPermission(this)) {
                    showNotification(tempBadge.toInt(), title, body)
                } else {
                    val requester = PermissionRequester.instance()
                    // The collect runs on job, so onDestroy cancels a pending request. Denied and
                    // Cancelled are only logged, and that message is never shown.
                    CoroutineScope(job).launch {
                        requester.request(Manifest.permission.POST_NOTIFICATIONS).collect {
                            when (it) {
                                is PermissionResult.Granted -> {
                                    DallanexLogger.i(TAG, "Granted")
                                    showNotification(tempBadge.toInt(), title, body)
                                }
                                is PermissionResult.Denied -> {
                                    DallanexLogger.i(TAG, "Denied")
                                }
                                is PermissionResult.Cancelled -> {
                                    DallanexLogger.i(TAG, "cancelled")
                                }
                            }
                        }
                    }
                }
            } else {
                showNotification(tempBadge.toInt(), title, body)
            }
        }
    }

    /**
     * With Bluetooth on, nothing is shown. With it off, the wording depends on sound: null or ""
     * gives the fixed prompt, and "chime" keeps the server's description.
     */
    private fun doSilentJob(tempBadge: Int, title: String?, description: String?, sound: String?) {

        val isBluetoothOn = AppUtils.isBluetoothOnState()
        if (!isBluetoothOn) {
            val content: String?
            if (sound.isNullOrEmpty())
                content = "Please Turn ON Bluetooth to enable services."
            else
                content = description
            showNotification(tempBadge, title, content)
        }
    }

    /**
     * Skips the call when the primary user's token is "". Otherwise it stores the whole response
     * as JSON under "instSubscriptionsDataList" only when its error is null.
     */
    fun getSubscriptionList() {
        DallanexLogger.v(TAG, ":::Get Subscription list method call:::")
        uiScope.launch {
            withContext(bgDispatcher) {
                if (KSAppPreference.getPrimaryUserSecurityToken() != "") {
                    commonUseCase.getSubscriptionlist(KSServiceCallback {
                        // The callback hands back an untyped value, and this cast assumes a
                        // KSSubscriptionListResponse. Any other type throws ClassCastException
                        // inside the callback.
                        val data = it as (KSSubscriptionListResponse)
                        if (data.error == null) {
                            DallanexLogger.i(TAG, "Subscription list $data")
                            uiScope.launch {
                                setValue(
                                    commonUseCase.appContext,
                                    stringPreferencesKey("instSubscriptionsDataList"),
                                    Gson().toJson(data)
                                )
                            }
                        } else {
                            DallanexLogger.e(TAG, "getSubscription else Generic error comes")
                        }
                    })
                } else {
                    DallanexLogger.e(TAG, "getSubscription Generic error comes")
                }
            }
        }
    }

    /**
     * Launches and returns at once, so the caller's suspension does not cover the network call or
     * the writes. Any exception in the launched coroutine reaches the handler and is logged with
     * its message.
     */
    private suspend fun getApplicationData() {
        uiScope.launch(CoroutineExceptionHandler { _, e ->
            DallanexLogger.e(TAG, "ApplicationDataApiResponseFirebase : ${e.message}")
        }) {
            withContext(bgDispatcher) {
                val applicationDataRequest = applicationDataRequest()
                commonUseCase.applicationData(applicationDataRequest).let { result ->
                    when (result) {
                        is ResultWrapper.Success -> {
                            // The writes run in order, and each `!!` throws NullPointerException
                            // when its field is null. The handler then logs the exception, and the
                            // writes after that point are skipped. lastUpdatedDate is written
                            // first, so it advances even when a later write fails.
                            if (result.value.isSuccess) {

                                // Stored as yyyy-MM-dd with ASCII digits. The next request
                                // sends it back as its first field.
                                setValue(
                                    commonUseCase.appContext, stringPreferencesKey(
                                        "lastUpdatedDate"
                                    ), SimpleDateFormat(
                                        "yyyy-MM-dd", Locale.US
                                    ).format(
                                        Date()
                                    )
                                )

                                setValue(
                                    commonUseCase.appContext,
                                    booleanPreferencesKey("isSymPark"),
                                    result.value.data?.isSymPark!!
                                )

                                setValue(
                                    commonUseCase.appContext, booleanPreferencesKey(
                                        "isIC"
                                    ), result.value.data.cardholderDetails?.isIc!!
                                )

                                setValue(
                                    commonUseCase.appContext, intPreferencesKey(
                                        "EnterpriseId"
                                    ), result.value.data.cardholderDetails?.enterpriseID ?: 0
                                )

                                setValue(
                                    commonUseCase.appContext, stringPreferencesKey(
                                        "EnterpriseName"
                                    ), result.value.data.cardholderDetails?.enterpriseName ?: ""
                                )

                                setValue(
                                    commonUseCase.appContext, booleanPreferencesKey(
                                        "PhoneNumberVerified"
                                    ), result.value.data.cardholderDetails?.phoneNumberVerified!!
                                )

                                // When the server leaves these fields null, the SDK's stored
                                // mobile number and country code are written instead, so the keys
                                // keep a value.
                                setValue(
                                    commonUseCase.appContext, stringPreferencesKey(
                                        "mobileNumber"
                                    ), result.value.data.cardholderDetails?.mobileNumber
                                        ?: KSAppPreference.getMobileNumber()
                                )

                                setValue(
                                    commonUseCase.appContext, stringPreferencesKey(
                                        "countryCode"
                                    ), result.value.data.cardholderDetails?.countryCode
                                        ?: KSAppPreference.getCountryCode()
                                )

                                setValue(
                                    commonUseCase.appContext, intPreferencesKey(
                                        "user_type"
                                    ), result.value.data.cardholderDetails?.userType ?: 0
                                )
                                setValue(
                                    commonUseCase.appContext, intPreferencesKey(
                                        "parkerFlags"
                                    ), result.value.data.parkerFlags!!
                                )

                                // Stores the whole response, wrapper included, not just its data
                                // part.
                                setValue(
                                    commonUseCase.appContext, stringPreferencesKey(
                                        "subscriptionsDataList"
                                    ), Gson().toJson(result.value)
                                )

                                // A missing review setting, or a missing field in it, is saved as
                                // 0.
                                val flag = result.value.data.appReviewSetting?.flag ?: 0
                                val frequency = result.value.data.appReviewSetting?.frequency ?: 0
                                val model: AppReviewSetting =
                                    AppReviewSetting(1, flag, frequency)
                                commonUseCase.setAppReviewRatingList(model)
                            }
                        }
                        is ResultWrapper.GenericError -> {
                            DallanexLogger.i(
                                TAG,
                                "ApplicationDataApiResponseFirebase : Generic Error"
                            )
                        }
                        is ResultWrapper.NetworkError -> {

                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * The first field is the date saved by the last successful application-data call. Its value on
     * the first run comes from getValue's handling of an unset key. The device string joins brand
     * and model with a dash, so brand "acme" and model "X1" give "acme-X1".
     */
    suspend fun applicationDataRequest(): ApplicationDataRequest {
        val request = ApplicationDataRequest(
            getValue(
                commonUseCase.appContext,
                stringPreferencesKey("lastUpdatedDate")
            ),
            "7.0.2",
            "14.3",
            true,
            Build.BRAND + "-" + Build.MODEL,
            Build.VERSION.RELEASE,
            Build.MANUFACTURER,
            getValue(
                commonUseCase.appContext,
                booleanPreferencesKey("IsDualPinEnabled")
            ),
            Utils.getPKOCPublicKeyHexString(KSAppPreference.getPrimaryUserCardHolderId()),
            commonUseCase.appContext.getString(R.string.appGuid)

        )

        DallanexLogger.i(TAG, "ApplicationDataApiRequestFireBase : ${Gson().toJson(request)}")

        return request
    }

    @SuppressLint("ResourceAsColor")
    private fun showNotification(tempBadge: Int, title: String?, body: String?) {
        val intent = Intent(this, HomeActivity::class.java)

        // Badge 22 opens HomeActivity at the home destination. Every other badge opens it with the
        // notifications extra.
        when (tempBadge) {
            22 -> {
                intent.putExtra("fromHome", AppDestinations.HOME)
            }
            else -> {
                intent.putExtra("fromNotification", "Notifications")
            }
        }

        // CLEAR_TOP with SINGLE_TOP reuses a HomeActivity already on top instead of stacking a new
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // Request code 0 with FLAG_UPDATE_CURRENT means each call updates the same pending
        // intent's extras, so an older notification's tap carries the newest extras.
        val pendingIntent =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val irvineLogoResId = R.drawable.ic_logo_header_irvine
        val dallanexLogoResId = R.drawable.ic_logo

        val logoResId =
            if (currentEnterprise == EnterpriseType.IrvineCompany.enterpriseValue) irvineLogoResId else dallanexLogoResId

        // The rename is applied here to whatever title arrives, whichever caller passed it.
        val mTitle = if (currentEnterprise == EnterpriseType.IrvineCompany.enterpriseValue) {
            AppUtils.changeDallanexToIrvine(
                title ?: ""
            )
        } else {
            title
        }
        DallanexLogger.i(TAG, "showNotification functiontitile== $title  body === $body")

        val channel_id = getString(R.string.notification_channel_id)
        val builder = NotificationCompat.Builder(this, channel_id)
            .setContentTitle(mTitle)
            .setContentText(body)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setSmallIcon(logoResId)
            .setColor(
                ContextCompat.getColor(applicationContext, R.color.red_notification_bg)
            )
            .setLights(
                ContextCompat.getColor(applicationContext, R.color.red_notification_bg),
                1000,
                300
            )

        builder.setDefaults(Notification.DEFAULT_VIBRATE)

        builder.setContentIntent(pendingIntent)
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26. Creating a channel whose id already exists keeps the
        // importance, lights and vibration it was first given, so later changes to these settings
        // don't reach existing installs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                channel_id, "com.dallanex.dallanexPresence",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            mChannel.description = "KPNotificationDescription"
            mChannel.setShowBadge(true)
            mChannel.canShowBadge()

            mChannel.enableLights(true)
            mChannel.lightColor = RED
            mChannel.enableVibration(true)
            mChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500)
            manager.createNotificationChannel(mChannel)
        }
        // Every notification uses id 0, so each new one replaces the one currently shown instead
        // of adding another.
        manager.notify(0, builder.build())
    }
    /**
     * A null context gives false. The check compares against 0, the value of
     * PackageManager.PERMISSION_GRANTED.
     */
    private fun hasNotificationPermission(context: Context?): Boolean {
        return context != null &&
                ContextCompat.checkSelfPermission(
                    context,
                    "android.permission.POST_NOTIFICATIONS"
                ) == 0
    }

    /**
     * Cancelling job stops everything launched on uiScope or CoroutineScope(job), including
     * unfinished refreshes, inserts and permission collection.
     */
    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    /**
     * Stores only the response's Data as JSON under "webViewDetails", and only when isSuccess is
     * true. Every failure result is just logged.
     */
    internal fun getFireBaseWebViewDetails() {
        uiScope.launch {
            withContext(bgDispatcher) {
                commonUseCase.getWebviewDetails().let { result ->
                    when (result) {
                        is ResultWrapper.Success -> {
                            if (result.value.isSuccess) {
                                uiScope.launch {
                                    setValue(
                                        commonUseCase.appContext,
                                        stringPreferencesKey("webViewDetails"),
                                        Gson().toJson(result.value.Data)
                                    )
                                }
                                DallanexLogger.i(TAG, "GetWebviewDetailsResponse : Success")
                            } else {
                                DallanexLogger.i(TAG, "GetWebviewDetailsResponse : Error")
                            }
                        }
                        is ResultWrapper.GenericError -> {
                            DallanexLogger.e(TAG, "GetWebviewDetailsResponse : Generic Error")
                        }
                        is ResultWrapper.NetworkError -> {
                            DallanexLogger.e(TAG, "GetWebviewDetailsResponse : Network Error")
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }
}
