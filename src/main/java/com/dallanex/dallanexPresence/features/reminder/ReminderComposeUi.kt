/*
 * Shows a screen that lets the user postpone a reminder by an hour, a day or a week, or cancel.
 * SetReminderScreenUi sets the caller's shell flags, paints the system bars white and wraps the
 * private layout in the app theme. Each postpone button calls setReminderLater. That function
 * stores a due time and a permission flag in preferences on a background coroutine, then restores
 * the shell and navigates home. Cancel restores the shell and navigates home without storing
 * anything. The MutableState parameters belong to the caller, and this code only writes to them.
 */
package com.dallanex.dallanexPresence.features.reminder

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.AppDestinations
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.SubmitButton
import com.dallanex.dallanexPresence.common.ui.SubmitGreyButton
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.util.setValue
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Stacks its children vertically: the image at the top, then the text, then the three postpone
 * buttons, with cancel last. Every child is centred horizontally by linking its start and end to
 * the parent.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Composable
private fun setReminderScreen(
    hideBottomNavigation: MutableState<Boolean>,
    showBackButton: MutableState<Boolean>,
    pressBackButton: MutableState<Boolean>,
    allPermissionAccepted: MutableState<Boolean>,
    navigationMutableState: MutableState<String>
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    )
    {
        // One reference per child, each used by exactly one constrainAs block below.
        val (
            image,
            text,
            inHourBtn,
            tomorrowBtn,
            nextWeekBtn,
            cancelBtn
        ) = createRefs()
        val context = LocalContext.current
        // Written during composition, so pressBackButton is reset to false on every recomposition
        // of this layout, not just once.
        pressBackButton.value = false
        val successImage = painterResource(R.drawable.ic_alarm_clock)
        Image(
            painter = successImage,
            contentDescription = null,
            modifier = Modifier
                .height(82.dp)
                .width(82.dp)
                .constrainAs(image)
                {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                }
                .padding(top = 24.dp)

        )
        val signUpText = stringResource(R.string.when_would_you_like_us)
        Text(
            text = signUpText,
            modifier = Modifier
                .constrainAs(text)
                {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The text is anchored below the image. The padding after constrainAs insets
                    // the text inside its constrained box rather than moving the anchor.
                    top.linkTo(image.bottom)
                }
                .padding(horizontal = 17.dp)
                .padding(top = 48.dp),
            style = TextStyle(color = highEmphasis, fontSize = getScaledSp(16), fontWeight = FontWeight.Normal),
            fontFamily = FontFamily(Font(R.font.avenir_medium)),
            textAlign = TextAlign.Center
        )

        // Passes 60 * 60 * 1000 = 3,600,000 ms, so the reminder falls one hour after the tap.
        SubmitButton(
            text = R.string.in_hour,
            loading = false,
            validInputs = true,
            modifier = Modifier
                .padding(horizontal = 17.dp)
                .padding(top = 24.dp)
                .heightIn(48.dp)
                .constrainAs(inHourBtn)
                {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(text.bottom)

                },
            onClick = {
                setReminderLater(context, (60 * 60 * 1000).toLong(),
                    hideBottomNavigation,showBackButton,allPermissionAccepted, navigationMutableState)
            },
        )

        // Passes 24 * 60 * 60 * 1000 = 86,400,000 ms. That is 24 hours from the tap, not the start
        // of the next calendar day.
        SubmitButton(
            text = R.string.tomarrow,
            loading = false,
            validInputs = true,
            modifier = Modifier
                .padding(horizontal = 17.dp)
                .padding(vertical = 16.dp)
                .heightIn(48.dp)
                .constrainAs(tomorrowBtn)
                {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(inHourBtn.bottom)

                },
            onClick = {
                setReminderLater(context, (24 * 60 * 60 * 1000).toLong(),
                    hideBottomNavigation,showBackButton,allPermissionAccepted, navigationMutableState)
            },
        )

        // 7 * 24 * 60 * 60 * 1000 = 604,800,000 is computed as Int before toLong(). It still fits,
        // since Int tops out at 2,147,483,647.
        SubmitButton(
            text = R.string.next_week,
            loading = false,
            validInputs = true,
            modifier = Modifier
                .padding(horizontal = 17.dp)
                .heightIn(48.dp)
                .constrainAs(nextWeekBtn)
                {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(tomorrowBtn.bottom)

                },
            onClick = {
                setReminderLater(context, (7 * 24 * 60 * 60 * 1000).toLong(),
                    hideBottomNavigation,showBackButton,allPermissionAccepted, navigationMutableState)
            },
        )

        // Unlike the postpone buttons, cancel writes no preference and leaves
        // allPermissionAccepted untouched.
        SubmitGreyButton(
            textId = R.string.cancel,
            loading = false,
            validInputs = true,
            modifier = Modifier
                .padding(horizontal = 17.dp)
                .padding(top = 70.dp)
                .heightIn(48.dp)
                .constrainAs(cancelBtn)
                {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(nextWeekBtn.bottom)

                },
            onClick = {
                hideBottomNavigation.value = false
                showBackButton.value = false
                navigationMutableState.value = AppDestinations.HOME

            },
        )
    }

}

/**
 * Public entry point for the reminder screen, taking the shell state holders the layout needs plus
 * appBarVisible.
 */
@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun SetReminderScreenUi(
    hideBottomNavigation: MutableState<Boolean>,
    showBackButton: MutableState<Boolean>,
    pressBackButton: MutableState<Boolean>,
    allPermissionAccepted: MutableState<Boolean>,
    navigationMutableState: MutableState<String>,
    appBarVisible: MutableState<Boolean>
    ) {
    // These writes run on every composition of this screen, so they keep forcing the bottom
    // navigation hidden and the back button and app bar shown while it is displayed.
    hideBottomNavigation.value = true
    showBackButton.value = true
    appBarVisible.value = true
    // Sets both the status bar and the navigation bar to white.
    rememberSystemUiController().setSystemBarsColor(Color.White)
    ConvergedTheme {
        setReminderScreen(
            hideBottomNavigation,
            showBackButton,
            pressBackButton,
            allPermissionAccepted, navigationMutableState
        )
    }
}

/**
 * Converts a delay in milliseconds into an absolute due time. It persists that time, then hands
 * control back to the home destination.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@RequiresApi(Build.VERSION_CODES.O)
private fun setReminderLater(
    context: Context, time: Long, hideBottomNavigation:
    MutableState<Boolean>, showBackButton: MutableState<Boolean>,
    allPermissionAccepted: MutableState<Boolean>,navigationMutableState: MutableState<String>) {
    // The due time is absolute epoch milliseconds. For example, a tap at 1,000,000 ms with the
    // one-hour delay stores 4,600,000.
    val timeTo = System.currentTimeMillis() + time
    // The coroutine is not tied to this screen, so the writes continue after navigation away. The
    // state changes below do not wait for them to finish.
    GlobalScope.launch {
        // Anything reading these values must use the same key names and types: a Long under
        // "isRemindLater" and a Boolean under "allPermissionAllowed".
        context.setValue(longPreferencesKey("isRemindLater"), timeTo)
        context.setValue(booleanPreferencesKey("allPermissionAllowed"),true)
    }
    // Mirrors the stored flag in memory at once, so the caller sees permissions as accepted before
    // the preference write completes.
    allPermissionAccepted.value = true
    hideBottomNavigation.value = false
    showBackButton.value = false
    navigationMutableState.value = AppDestinations.HOME
}
