/*
 * Checks the in-app review prompt two ways. Through Home, opening Glimpse must lead to a
 * requestInAppReview log line while no review date is stored. Directly, isAppReadyToShowPrompt is
 * called with a Glimpse-only setting due every 2 days.
 */
package com.dallanex.dallanexPresence.features.home

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.datastore.preferences.core.stringPreferencesKey
import com.dallanex.dallanexPresence.common.extensions.DateFormatterExtentions
import com.dallanex.dallanexPresence.database.entity.AppReviewSetting
import com.dallanex.dallanexPresence.util.AppRatingAction
import com.dallanex.dallanexPresence.util.AppReviewHelper.isAppReadyToShowPrompt
import com.dallanex.dallanexPresence.util.getValue
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog

/** The enterprise's review setting (every action, every 2 days) makes a Home tab ask Play for the review prompt. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class AppReviewPromptTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun glimpseAsksPlayForTheReviewAndOffAStoreNothingIsMarkedShown() {
        val s = HomeSteps(compose)
        s.home().use {
            s.app.tap("Glimpse")
            // The review request is seen only through the logs, polled until a message contains
            // requestInAppReview.
            s.until { ShadowLog.getLogs().any { it.msg.contains("requestInAppReview") } }
            s.idle()
            // Outside a store, the request must not store appReviewRatingDate, so the prompt is
            // not marked as shown.
            assertNull(runBlocking { s.app.context.getValue(stringPreferencesKey("appReviewRatingDate")) })
        }
    }

    @Test
    fun aPromptIsDueAgainOnceItsDaysHavePassedAndOnlyForTheActionsEnabled() {
        // One setting, for Glimpse only; its last argument, 2, is the day interval the checks
        // below use.
        val glimpseEvery2Days = arrayListOf(AppReviewSetting(1, AppRatingAction.GLIMPSE.flag, 2))
        // Today minus two days, in the format the helper reads, so exactly 2 days have passed.
        val twoDaysAgo = SimpleDateFormat(DateFormatterExtentions.DATE_FORMAT).format(Calendar.getInstance().apply { add(Calendar.DATE, -2) }.time)
        // 2 days passed meets the 2-day interval, so Glimpse is due.
        assertTrue(isAppReadyToShowPrompt(AppRatingAction.GLIMPSE, glimpseEvery2Days, twoDaysAgo, 0))
        // With today's date, 0 days have passed, so Glimpse is not due.
        assertFalse(isAppReadyToShowPrompt(AppRatingAction.GLIMPSE, glimpseEvery2Days, DateFormatterExtentions.getCurrentDate(), 0))
        // TILE_OPENED has no setting in the list, so the helper must return false for it.
        assertFalse(isAppReadyToShowPrompt(AppRatingAction.TILE_OPENED, glimpseEvery2Days, "", 0))
    }
}
