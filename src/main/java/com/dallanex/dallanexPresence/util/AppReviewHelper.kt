/*
 * Decides whether an in-app review prompt is due and, if it is, launches the Play review flow.
 * isAppReadyToShowPrompt reads only the first AppReviewSetting. Its flag bitmask must contain
 * every bit of the action's flag, and its frequency then selects either a day-based test or a
 * session-count test. Callers supply the stored last-shown date and session count.
 * showAppReviewPopup works on its own and reports completion through its callback.
 */
package com.dallanex.dallanexPresence.util

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.extensions.DateFormatterExtentions
import com.dallanex.dallanexPresence.database.entity.AppReviewSetting
import com.dallanex.logger.utility.DallanexLogger

object AppReviewHelper {

    private val TAG = "AppReviewHelper"

    /**
     * Returns false when the list is empty, when the first entry has both flag and frequency equal
     * to zero, or when that entry's flag lacks any bit of the action's flag; otherwise the
     * frequency test decides.
     */
    fun isAppReadyToShowPrompt(
        appRatingAction: AppRatingAction,
        appReviewSetting: ArrayList<AppReviewSetting>,
        lastShownAppPromptDate: String,
        appSessionCountValue: Int
    ): Boolean {
        DallanexLogger.i(
            TAG,
            "App review called appRatingAction.flag " + appRatingAction.flag
        )
        if (appReviewSetting.isEmpty()) return false
        DallanexLogger.i(
            TAG,
            "App review called from APi appReviewSetting[0].flag" + appReviewSetting[0].flag
        )
        DallanexLogger.i(
            TAG,
            "App review called from APi appReviewSetting[0].frequency" + appReviewSetting[0].frequency
        )
        DallanexLogger.i(TAG,
            "App review called And operation of days frequency " + (((appReviewSetting[0].frequency) and (AppRatingFrequencyType.DAYS.frequencyType)) == AppRatingFrequencyType.DAYS.frequencyType)
        )
        DallanexLogger.i(TAG,
            "App review called And operation of days flag not equal ${((appReviewSetting[0].flag) and (appRatingAction.flag)) != appRatingAction.flag}"
        )
        DallanexLogger.i(TAG, "App review called And lastShownAppPromptDate  $lastShownAppPromptDate")

        if (appReviewSetting.isNotEmpty()) {
            if (appReviewSetting[0].flag == 0 && appReviewSetting[0].frequency == 0) return false
        }

        // Example: setting flag 6 (binary 110) with action flag 2 gives 6 and 2 = 2, so the check
        // passes; with action flag 1 it gives 0, which is not 1, so it returns false.
        if (((appReviewSetting[0].flag) and (appRatingAction.flag)) != appRatingAction.flag) return false

        // The DAYS bit is tested first, so a frequency carrying both the DAYS and SESSION bits
        // never reaches the session branch. The same frequency value is also used as the number of
        // days added to the last-shown date.
        if (((appReviewSetting[0].frequency) and (AppRatingFrequencyType.DAYS.frequencyType)) == AppRatingFrequencyType.DAYS.frequencyType) {
            if (lastShownAppPromptDate == "") {
                DallanexLogger.i(TAG, "App review called required review lastShownAppPromptDate :")

                return true
            }
            //App days
            DallanexLogger.i(
                TAG,
                "App review called And DateFormatterExtentions.getDateDiff  " + DateFormatterExtentions.addDaysDate(
                    lastShownAppPromptDate,
                    appReviewSetting[0].frequency
                )
            )
            DallanexLogger.i(TAG, "App review called And lastShownAppPromptDate  $lastShownAppPromptDate")
            DallanexLogger.i(TAG, "App review called DateFormatterExtentions.getCurrentDte()  ${
                    DateFormatterExtentions.getCurrentDte()
                }")

            // Passes when the last-shown date plus frequency days compares at or before the
            // current date returned by getCurrentDte.
            if (DateFormatterExtentions.addDaysDate(
                    lastShownAppPromptDate,
                    appReviewSetting[0].frequency
                )
                    .compareTo(DateFormatterExtentions.getCurrentDte()) <= 0
            ) {
                DallanexLogger.i(TAG, "App review called required review ")
                return true
            }
        } else if (((appReviewSetting[0].frequency) and (AppRatingFrequencyType.SESSION.frequencyType)) == AppRatingFrequencyType.SESSION.frequencyType) // This is for session Count
        {
            // Example: with a frequency of 5, a session count of 5 or more returns true and a
            // count of 4 falls through to false.
            if (appSessionCountValue >= appReviewSetting[0].frequency) {
                return true
            }
        }
        DallanexLogger.i(TAG, "App review - No frequency & session found")
        return false
    }

    /**
     * Asks Play for the review flow; onReviewed runs once the flow has completed.
     */
    fun showAppReviewPopup(activity: Activity, onReviewed: () -> Unit) {
        var reviewInfo: ReviewInfo? = null

        val manager = ReviewManagerFactory.create(activity)
        val request = manager.requestReviewFlow()
        // The review flow is launched only after requestReviewFlow succeeds; if the request fails,
        // only the failure log below runs and onReviewed is never called.
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                reviewInfo = task.result

                val flow = manager.launchReviewFlow(activity, reviewInfo!!)
                flow.addOnFailureListener {
                    DallanexLogger.v(TAG, activity.getString(R.string.request_failed))
                }
                // addOnCompleteListener fires whether the launched flow succeeded or failed, so
                // onReviewed runs in both cases.
                flow.addOnCompleteListener { _ ->
                    DallanexLogger.i(
                        TAG,
                        activity.getString(R.string.review_success)
                    )
                    onReviewed()
                }
            }
        }
        request.addOnFailureListener {
            DallanexLogger.v(TAG, activity.getString(R.string.request_failed))
        }
    }
}
