/*
 * Rebuilds the notification list each time the observed lifecycle resumes. Stored notifications
 * are read first, their ids go to the server in a missing-notification request, and whatever the
 * server returns is appended, trimmed and posted to LiveData for the screen. The stored list sits
 * in a field that the request builder reads, so it must be assigned before the request is built. A
 * mutex keeps overlapping resumes from running these steps at the same time. The server reply also
 * drives the loading flag, the no-internet flag, an authorization check and a deactivated-account
 * popup.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.notifications.view.viewModel

import android.content.Context
import androidx.annotation.RequiresApi
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dallanex.dallanexPresence.base.model.common.ResultWrapper
import com.dallanex.dallanexPresence.base.viewmodel.BaseViewModel
import com.dallanex.dallanexPresence.common.extensions.DateFormatterExtentions.getNotificationDateFormat
import com.dallanex.dallanexPresence.di.IoDispatcher
import com.dallanex.dallanexPresence.repository.interactor.usecase.CommonUseCase
import com.dallanex.dallanexPresence.repository.network.api.request.MissingNotificationRequest
import com.dallanex.dallanexPresence.services.NotificationData
import com.dallanex.dallanexPresence.util.TokenStatus
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.logger.utility.DallanexLogger
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Acts as a lifecycle observer as well as a view model, and only onResume posts notifications, so
 * nothing loads until it is registered as an observer and that owner resumes.
 */
@HiltViewModel
class NotificationViewModel @Inject constructor(
    private val commonUseCase: CommonUseCase,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : BaseViewModel(), DefaultLifecycleObserver {

    private val TAG = "NotificationViewModel"

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = _loading
    /**
     * Starts as an empty list, so observers receive a non-null list before the first load posts.
     */
    private val _notificationDataList = MutableLiveData<ArrayList<NotificationData>>(arrayListOf())
    var notificationDataList: LiveData<ArrayList<NotificationData>> = _notificationDataList
    /**
     * Holds the stored notifications read at the start of each load; getMissingNotificationRequest
     * builds its id lists from it, and when no missing messages arrive it is trimmed in place and
     * posted directly.
     */
    var notificationList: ArrayList<NotificationData> = arrayListOf()
    /**
     * Serializes loads from repeated onResume calls, so one load's read, request and posts finish
     * before the next begins.
     */
    private val loadMutex = Mutex()
    /**
     * Carries the server message and true when the account is reported deactivated; it starts as
     * an empty message with false.
     */
    val showDeactivatedPopup = MutableLiveData<Pair<String, Boolean>>("" to false)
    /**
     * Set to true when the server reports the token status as invalid; it is also exposed
     * read-only through checkAuthorizeUserLiveData().
     */
    var checkAuthorizeUserLiveData = MutableLiveData<Boolean>()

    /**
     * Application context from the use case, used to read the stored user type preference.
     */
    val context: Context
        get() = commonUseCase.appContext

    @RequiresApi(26)
    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        uiScope.launch {
            loadMutex.withLock {
            // The database read, the network call and every post run on the IO dispatcher, which
            // is why each LiveData update uses postValue rather than setValue.
            withContext(ioDispatcher) {
                // Must run before getMissingNotificationRequest, which reads this field to list
                // the ids already held.
                notificationList = notificationDataListFromDB()
                // The loading flag covers only the network call; each of the three result branches
                // sets it back to false.
                _loading.postValue(true)
                commonUseCase.getMissingNotification(getMissingNotificationRequest())
                    .let { result ->
                        when (result) {
                            is ResultWrapper.Success -> {
                                _loading.postValue(false)
                                noInternetLiveData.postValue(false)
                                val apiResponse = result.value
                                if (apiResponse.isSuccess) {
                                    DallanexLogger.i(
                                        TAG,
                                        "MissingNotificationApiResponse : Success"
                                    )
                                    // The stored messages, then the ones the server says are missing.
                                    var notificationList: ArrayList<NotificationData> =
                                        ArrayList(this@NotificationViewModel.notificationList)
                                    val missingNotificationData =
                                        apiResponse.missingNotificationData
                                    // Each new message is appended after the stored ones with
                                    // isRead false, its id as the message id in text, and its date
                                    // reformatted by getNotificationDateFormat.
                                    if ((missingNotificationData?.missingData?.size ?: 0) > 0) {
                                        missingNotificationData?.missingData?.forEach { missingData ->
                                            notificationList.add(
                                                NotificationData(
                                                    id = missingData.messageId.toString(),
                                                    title = missingData.subject,
                                                    description = missingData.body,
                                                    time = getNotificationDateFormat(missingData.messageDate.toString()),
                                                    videoUrl = "",
                                                    isIncidentNotification = false,
                                                    isRead = false
                                                )
                                            )
                                        }
                                        // Trimming runs over the combined list, and a copy is
                                        // posted, so the incident appends below do not alter the
                                        // list already posted.
                                        notificationList =
                                            getManagedNotificationList(notificationList)
                                        _notificationDataList.postValue(ArrayList(notificationList))
                                    } else {
                                        // With no missing messages, the stored list field itself
                                        // is trimmed in place and posted, while the local copy
                                        // made above still holds the untrimmed entries.
                                        this@NotificationViewModel.notificationList =
                                            getManagedNotificationList(this@NotificationViewModel.notificationList)
                                        _notificationDataList.postValue(this@NotificationViewModel.notificationList)
                                    }
                                    // Incidents are appended to the local copy with
                                    // isIncidentNotification true, keeping their server date text
                                    // and video URL, and the trimmed result is posted again,
                                    // replacing the earlier post.
                                    if ((if ((missingNotificationData?.missingIncident?.isNotEmpty() == true)) missingNotificationData.missingIncident.size else 0) > 0) {
                                        missingNotificationData?.missingIncident?.forEach { missingIncident ->
                                            notificationList.add(
                                                NotificationData(
                                                    id = missingIncident.incidentIds.toString(),
                                                    title = missingIncident.subject,
                                                    description = missingIncident.body,
                                                    time = missingIncident.incidentDate,
                                                    videoUrl = missingIncident.videoUrl,
                                                    isIncidentNotification = true,
                                                    isRead = false
                                                )
                                            )
                                        }
                                        _notificationDataList.postValue(
                                            getManagedNotificationList(
                                                notificationList
                                            )
                                        )
                                    }
                                } else {
                                    // A failed response posts no list, so the screen keeps its
                                    // previous value; an invalid token is checked first, and the
                                    // popup fires only when the message matches this exact text.
                                    if (apiResponse.tokenStatus == TokenStatus.Invalid.name) {
                                        checkAuthorizeUserLiveData.postValue(true)
                                    } else if (apiResponse.message.isNotEmpty()
                                        && apiResponse.message == "Your account is no longer active, please contact your authorizer for more information."
                                    ) {
                                        showDeactivatedPopup.postValue(
                                            Pair(
                                                apiResponse.message,
                                                true
                                            )
                                        )
                                    }
                                    DallanexLogger.i(
                                        TAG,
                                        "MissingNotificationApiResponse : Error"
                                    )
                                }
                            }
                            is ResultWrapper.GenericError -> {
                                _loading.postValue(false)
                                noInternetLiveData.postValue(false)
                                // Here notificationList is the field, so a generic error posts the
                                // stored list as read, without trimming.
                                _notificationDataList.postValue(notificationList)
                                DallanexLogger.i(
                                    TAG,
                                    "MissingNotificationApiResponse : Generic Error"
                                )
                            }
                            is ResultWrapper.NetworkError -> {
                                _loading.postValue(false)
                                // A network error posts no list, only the no-internet flag.
                                noInternetLiveData.postValue(true)
                                DallanexLogger.i(
                                    TAG,
                                    "MissingNotificationApiResponse : Network Error"
                                )
                            }
                        }
                    }
            }
            }
        }
    }

    /**
     * Reads stored notifications through the use case into a new list; non-success results are
     * only logged.
     */
    private suspend fun notificationDataListFromDB(): ArrayList<NotificationData> {
        val notificationList = arrayListOf<NotificationData>()
            withContext(ioDispatcher) {
                commonUseCase.getLocalFCMDataList().let { result ->
                    when (result) {
                        is ResultWrapper.Success -> {
                            DallanexLogger.i(
                                "getNotificationData",
                                "GetNotificationDataApiResponse: Success"
                            )
                            notificationList.addAll(result.value)
                        }
                        is ResultWrapper.GenericError -> {
                            DallanexLogger.e(
                                "getNotificationData",
                                "GetNotificationDataApiResponse : Generic Error"
                            )
                        }
                        is ResultWrapper.NetworkError -> {
                            DallanexLogger.i(
                                "getNotificationData",
                                "getNotificationData Network Error"
                            )
                        }
                    }
                }
            }
        // A failed read leaves the list empty.
        return notificationList
    }

    /**
     * Incident ids are sent as text and message ids as integers, with a null id becoming an empty
     * string or 0; a message id must be numeric text for toInt to succeed.
     */
    private suspend fun getMissingNotificationRequest(): MissingNotificationRequest {
        val dataList = ArrayList<Int>()
        val incidents = ArrayList<String>()
        val userType: Int? = getValue(context, intPreferencesKey("user_type"))
        if (notificationList.isNotEmpty()) {
            notificationList.forEach { notificationData ->
                if (notificationData.isIncidentNotification == true) {
                    incidents.add(notificationData.id ?: "")
                } else {
                    dataList.add(notificationData.id?.toInt() ?: 0)
                }
            }
        }
        DallanexLogger.i(
            TAG,
            "MissingNotification Api request : Initiated"
        )
        // A user_type of 5 sets IsAuthorizer to true; any other value, or none stored, sends
        // false.
        return if (userType == 5) MissingNotificationRequest(
            messageId = dataList,
            incidentIds = incidents,
            isAuthorizer = true,
        ) else MissingNotificationRequest(
            messageId = dataList,
            incidentIds = incidents,
            isAuthorizer = false
        )
    }

    /**
     * Trims the given list in place and returns the same object. The first entry's time is the
     * reference point: it must be non-null and must parse with the pattern below. Entries without
     * an id are removed after either trim.
     */
    private fun getManagedNotificationList(
        notificationList: ArrayList<NotificationData>,
    ): ArrayList<NotificationData> {
        if (notificationList.isNotEmpty()) {
            // AM and PM are lowercased before parsing, and the same replacement is applied to
            // every entry compared below.
            val LastNotificationDate =
                notificationList.first().time!!.replace("AM", "am").replace("PM", "pm")
            val simpleDateFormat =
                SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault())
            // Formatting and then parsing the current time drops its seconds, so it is compared at
            // the minute precision of the stored times.
            val current = simpleDateFormat.format(Calendar.getInstance().time)
            val currentDate = simpleDateFormat.parse(current)
            val cal = Calendar.getInstance()
            val time = (simpleDateFormat.parse(LastNotificationDate) as Date).time
            cal.setTimeInMillis(time)
            val lastDate = Date(cal.timeInMillis)
            // firstDate is the reference time plus 30 calendar days, so the age check below passes
            // once the current minute reaches that instant.
            cal.add(Calendar.DATE, 30)
            val firstDate = Date(cal.timeInMillis)
            // With 210 entries, reversing and clearing the first 200 of the reversed order removes
            // original entries 10 to 209; reversing back leaves original entries 0 to 9 in their
            // order.
            if (notificationList.size > 200) {
                notificationList.reverse()
                notificationList.subList(0, notificationList.size - 10).clear()
                notificationList.reverse()
            } else if (currentDate != null && currentDate >= firstDate) {
                notificationList.removeAll {
                    // Parsing with a ParsePosition returns null instead of throwing on bad text,
                    // so an entry that fails to parse is kept.
                    simpleDateFormat.parse(
                        it.time!!.replace("AM", "am").replace("PM", "pm"), ParsePosition(0)
                    )?.before(lastDate) == true
                }
            }
            notificationList.removeIf { it.id == null }
        }
        return notificationList
    }

    /**
     * Returns the same object as the checkAuthorizeUserLiveData property, typed as read-only
     * LiveData.
     */
    fun checkAuthorizeUserLiveData(): LiveData<Boolean> = checkAuthorizeUserLiveData
}
