/*
 * Renders the centered screen shown when Bluetooth presence is not enabled, in one of two modes
 * chosen by isQuestionnaireSubscribed. In questionnaire mode, the icon comes from
 * getIconResourceId and the first text shows the current date. The second text is filled in later:
 * a coroutine calls getResponseText and writes the result into remembered state. Otherwise, an
 * info icon and two fixed string resources are shown, each passed through getIrvineText. In both
 * helpers, the disagree case is isDisableState true with value false, so the icon and the response
 * text always agree.
 */
package com.dallanex.dallanexPresence.common.ui

import com.dallanex.visitormanagement.ui.common.theam.avenirFontFamily as avenairFontFamily
import android.annotation.SuppressLint
import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.stringPreferencesKey
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.extensions.DateFormatterExtentions
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.EnterpriseType
import com.dallanex.dallanexPresence.util.getValue
import kotlinx.coroutines.launch

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun BleNotEnabledUI(
    isQuestionnaireSubscribed: Boolean,
    currentEnterprise: Int,
    isDisableState: Boolean,
    value: Boolean?
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // Starts empty, so the second Text is blank until the launched coroutine stores the saved or
    // default response; writing the state recomposes the screen.
    val responseText = remember { mutableStateOf("") }

    Column(
        modifier = Modifier
            .padding(top = 80.dp)
            .background(Color.White)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = CenterHorizontally
    ) {
        // Only the subscribed branch calls getIconResourceId, so only questionnaire callers reach
        // its unwrap of value.
        val image = if (isQuestionnaireSubscribed)
            painterResource(getIconResourceId(isDisableState, value))
        else
            painterResource(id = R.drawable.ic_info_about)
        Image(
            painter =
            image,
            contentDescription = "NoBle",
            modifier = Modifier
                .padding(start = 10.dp, top = 20.dp, end = 20.dp, bottom = 10.dp)
                .height(48.dp)
                .width(48.dp)
                .align(CenterHorizontally)
        )
        Text(
            text = if(isQuestionnaireSubscribed)
                DateFormatterExtentions.getCurrentDateForNonBle()
                else getIrvineText(currentEnterprise, stringResource(id = R.string.your_company_is_not_enabled)),
            modifier = Modifier
                .padding(start = 30.dp, top = 5.dp, end = 30.dp, bottom = 10.dp)
                .align(CenterHorizontally),
            color = highEmphasis,
            fontSize = 16.scaledSp,
            fontWeight = FontWeight.Bold,
            fontFamily = avenairFontFamily,
            textAlign = TextAlign.Center
        )
        // Because the launch sits in the composable body, it runs again on each recomposition of
        // this branch, re-reading the preference and rewriting the same state.
        if (isQuestionnaireSubscribed) coroutineScope.launch {
            // value is unwrapped here only when isQuestionnaireSubscribed is true, so those callers
            // must pass a non-null value.
            responseText.value = getResponseText(isDisableState, value!!, context)
        }

        // In subscribed mode this shows responseText, which is empty on the first frame.
        Text(
            text = if(isQuestionnaireSubscribed)
                responseText.value
                else getIrvineText(currentEnterprise, stringResource(id = R.string.please_contact_your_administrator)),
            modifier = Modifier
                .padding(start = 30.dp, top = 5.dp, end = 30.dp, bottom = 20.dp)
                .align(CenterHorizontally),
            color = lightEmphasis,
            fontSize = 16.scaledSp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = avenairFontFamily,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun getIrvineText(currentEnterprise: Int, specificString: String) : String {
    // Only the IrvineCompany enterprise value passes the string through
    // AppUtils.changeDallanexToIrvine. Any other value returns it unchanged.
    return if(currentEnterprise == EnterpriseType.IrvineCompany.enterpriseValue){
        AppUtils.changeDallanexToIrvine(specificString)
    } else specificString
}

/**
 * Returns the disagree icon only when isDisableState is true and value is false. For example,
 * (true, false) gives ic_disagree and (true, true) gives ic_done. (false, null) also gives
 * ic_done, because && stops before the unwrap, so value must be non-null only when isDisableState
 * is true.
 */
fun getIconResourceId(isDisableState: Boolean, value: Boolean?): Int {
    return if (isDisableState && !value!!)
        R.drawable.ic_disagree
    else
        R.drawable.ic_done
}

/**
 * Uses the same condition as getIconResourceId, then reads the matching stored string through
 * getValue under the disagree or agree key. When getValue returns null, it falls back to the
 * built-in sentence. It suspends, so callers need a coroutine, as BleNotEnabledUI provides.
 */
suspend fun getResponseText(isDisableState: Boolean, value: Boolean, context: Context): String {
    return if (isDisableState && !value)
        getValue(
            context,
            stringPreferencesKey("disagreeResponseText")
        )
            ?: "Based on your response, you should stay home today. You may retake the screening tomorrow to see if you can come into the office at that time." +
            " If you answered incorrect, you may retake the survey by tapping ‘Disagree’ button."
    else
        getValue(
            context,
            stringPreferencesKey("agreeResponseText")
        )
            ?: "Based on your response, you may come into the office today."
}
