/*
 * Renders the profile screen in Compose: avatar, name, email, a phone-number row, a PIN row and a
 * one-time success snackbar. The public SetProfileScreenUi wraps the private setProfileScreen in
 * ConvergedTheme and takes over the system back button. The name and image come from the view
 * model's application-data flow. The phone number, country code, verification flag and snackbar
 * flag come from preferences read in a coroutine. Each action link first writes a label into the
 * shared navigationMutableState and then navigates the NavController to a phone or PIN
 * destination, so the label is set before the destination is shown.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.profile

import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Divider
import androidx.compose.material.Snackbar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.SetPinSuccessSnackBar
import com.dallanex.dallanexPresence.common.ui.accessApprovedColor
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.common.ui.lightEmphasis
import com.dallanex.dallanexPresence.common.ui.tileBlueLight
import com.dallanex.dallanexPresence.features.hamburgeitem.profile.viewModel.ProfileViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.dallanexPresence.util.setValue
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Builds the screen body plus a sibling Column that holds the snackbar. All local state is
 * remembered, so it survives recomposition but resets when the composable leaves the composition.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
private fun setProfileScreen(
    model: ProfileViewModel,
    findNavController: NavController,
    navigationMutableState: MutableState<String>,
    onSnackDismiss: () -> Unit
) {
    // Stays false until the preference read below completes, so an early tap on the phone link
    // takes the verify route.
    var isNumberVerified = remember {
        mutableStateOf(false)
    }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // collectAsState recomposes this function on each new emission; while data is null the name is
    // blank and the placeholder image is shown.
    val applicationResponse = model.applicationDataResponseFlow.collectAsState()
    val responseApp = applicationResponse.value.data
    // showSnackBar marks that the snackbar timer has started and hideSnack marks that its window
    // has ended; together they keep the snackbar to a single showing.
    val showSnackBar = remember { mutableStateOf(false) }
    val hideSnack = remember { mutableStateOf(false) }
    val phoneNumber = remember {
        mutableStateOf("")
    }
    val countryCode = remember {
        mutableStateOf("")
    }
    // Mirrors the stored IsShowSnackBarProfile flag and is the only trigger for the PIN-saved
    // snackbar.
    val isPINSave = remember {
        mutableStateOf(false)
    }
    // Because this launch sits directly in the composable body, it runs again on every
    // recomposition and re-reads all four preference values each time.
    scope.launch {
        isNumberVerified.value =
            context.getValue(booleanPreferencesKey("PhoneNumberVerified")) ?: false
        // Stored hyphens are removed, so a saved "555-123-4567" becomes "5551234567", ready to be
        // regrouped for display further down.
        phoneNumber.value =
            context.getValue(stringPreferencesKey("mobileNumber")).orEmpty().replace("-", "")
        countryCode.value = context.getValue(stringPreferencesKey("countryCode")).orEmpty()
        isPINSave.value =
            context.getValue(booleanPreferencesKey("IsShowSnackBarProfile")) ?: false
    }
    // Strips hyphens again during composition; once the value has none, replace returns an equal
    // string and the state write changes nothing.
    phoneNumber.value = phoneNumber.value.replace("-", "")
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 16.dp)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A URL that is present selects the network image; a missing URL, missing details or a
        // null response all fall through to the local placeholder.
        if (responseApp?.cardholderDetails?.profileImageUrl != null) {
            // The !! relies on the check just above having seen a non-null URL in the same
            // composition pass.
            AsyncImage(
                model = AppUtils.imageRequest(
                    responseApp.cardholderDetails?.profileImageUrl!!,
                    false
                ), contentDescription = "UserImage",
                modifier = Modifier
                    .height(60.dp)
                    .width(60.dp)
                    .clip(CircleShape)
                    .border(
                        0.dp,
                        colorResource(id = R.color.divider_color),
                        CircleShape
                    )
            )
        } else {
            // The placeholder gets a 2 dp divider-coloured ring, while the loaded photo's border
            // is 0 dp wide.
            Image(
                painter = painterResource(id = R.drawable.ic_profile_placeholder),
                contentDescription = null,
                modifier = Modifier
                    .height(60.dp)
                    .width(60.dp)
                    .clip(CircleShape)
                    .border(
                        2.dp,
                        colorResource(id = R.color.divider_color),
                        CircleShape
                    )
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        // When responseApp is present, a missing first or last name (or cardholder details) shows
        // as an empty part. Locale.ROOT makes the title-casing independent of the device locale,
        // so "anna" always becomes "Anna".
        Text(
            text = if (responseApp != null)
                "${
                    responseApp.cardholderDetails?.firstName?.replaceFirstChar {
                        if (it.isLowerCase()) {
                            it.titlecase(
                                Locale.ROOT
                            )
                        } else {
                            it.toString()
                        }
                    } ?: ""
                } ${
                    responseApp.cardholderDetails?.lastName?.replaceFirstChar {
                        if (it.isLowerCase()) {
                            it.titlecase(
                                Locale.ROOT
                            )
                        } else {
                            it.toString()
                        }
                    } ?: ""
                }"
            else "",
            fontFamily = FontFamily(Font(R.font.avenir_heavy)),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = highEmphasis,
                fontSize = getScaledSp(17),
                fontWeight = FontWeight.Normal,
            ),
        )

        Spacer(modifier = Modifier.height(4.dp))
        // The email comes from KSAppPreference rather than from the application response, so it
        // can show even while responseApp is null.
        Text(
            text = KSAppPreference.getEmailId().toString(),
            fontFamily = FontFamily(Font(R.font.avenir_medium)),
            textAlign = TextAlign.Center,
            style = TextStyle(
                color = lightEmphasis,
                fontSize = getScaledSp(14),
                fontWeight = FontWeight.Normal
            ),
        )
        Spacer(modifier = Modifier.height(41.dp))
        Text(
            text = stringResource(id = R.string.edit_information),
            modifier = Modifier.fillMaxWidth(),
            fontFamily = FontFamily(Font(R.font.avenir_medium)),
            textAlign = TextAlign.Start,
            style = TextStyle(
                color = lightEmphasis,
                fontSize = getScaledSp(17),
                fontWeight = FontWeight.Bold
            ),
        )

        Spacer(modifier = Modifier.height(24.dp))
        // Phone section: an icon, a label and an action link on one row, with the formatted number
        // on its own line beneath.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_call),
                    contentDescription = "null",
                    modifier = Modifier.clickable(
                        enabled = true, onClickLabel = "Clickable image",
                        onClick = {
                        })
                )
                // This label Column and the action Row below both use weight 2f, so they split the
                // width left after the icon equally.
                Column(
                    modifier = Modifier
                        .padding(start = 17.dp)
                        .weight(2f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(id = R.string.phone_number),
                        color = colorResource(
                            id = R.color.black
                        ),
                        fontSize = getScaledSp(16),
                        fontFamily = FontFamily(Font(R.font.avenir_roman))
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                }
                // The whole Row is clickable as well as the ClickableText inside it, so a tap on
                // the link text or on the row's padding runs the same branch.
                Row(
                    modifier = Modifier
                        .padding(vertical = 7.dp)
                        .weight(2f)
                        .clickable {
                                // A verified number leads to the update-phone destination;
                                // otherwise the verify flow opens. The label strings, spaces
                                // included, must stay identical to the ones in the ClickableText
                                // handler below.
                                if (isNumberVerified.value) {
                                    navigationMutableState.value = "Update Number  "
                                    findNavController.navigate(R.id.action_profileFragment_to_updatePhoneNumberFragment)
                                } else {
                                    navigationMutableState.value = " Verify Number"
                                    findNavController.navigate(R.id.action_profileFragment_to_updateNumberFragment)
                                }
                        },

                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    var textValue =
                        AnnotatedString(stringResource(id = R.string.update_number))
                    // Taps on the text itself are handled here and repeat the Row's branch, so
                    // both paths set the same label and destination.
                    ClickableText(
                        text = textValue, style = TextStyle(
                            color = tileBlueLight,
                            fontSize = getScaledSp(16),
                            fontWeight = FontWeight.Normal,
                            fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                            textDecoration = TextDecoration.Underline,
                        ),
                        onClick = {
                            if (isNumberVerified.value) {
                                navigationMutableState.value = "Update Number  "
                                findNavController.navigate(R.id.action_profileFragment_to_updatePhoneNumberFragment)
                            } else {
                                navigationMutableState.value = " Verify Number"
                                findNavController.navigate(R.id.action_profileFragment_to_updateNumberFragment)
                            }
                        },
                    )

                }
            }
            // Insert separators after the third and sixth digits of the stored number
            val num = if (phoneNumber.value.length > 3) {
                // For "5551234567", with a one-character hyphen resource, the first insert gives
                // "555-1234567" and the second, at index 7, gives "555-123-4567". Inputs of four
                // or five digits get only the first separator, and three digits or fewer display
                // nothing.
                StringBuilder(phoneNumber.value.trim()).insert(3, stringResource(id = R.string.hyphen))
                    .let { if (it.length >= 7) it.insert(7, stringResource(id = R.string.hyphen)) else it }
                    .toString()
            } else {
                ""
            }
            // The country code is prefixed with a space, so "+1" and "5551234567" render as "+1
            // 555-123-4567"; when both values are empty only the space is drawn.
            Text(
                text = "${countryCode.value} $num",
                modifier = Modifier.padding(start = 40.dp),
                color = colorResource(id = R.color.black),
                fontSize = getScaledSp(16),
                fontFamily = FontFamily(Font(R.font.avenir_heavy))
            )

        }
        Spacer(modifier = Modifier.height(16.dp))

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(
                    colorResource(id = R.color.lightgray)
                )
        )
        Spacer(modifier = Modifier.height(16.dp))

        // PIN section, laid out like the phone row, with the label and action each weighted 2f
        // beside the icon.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_pin_dark),
                contentDescription = "null",
                modifier = Modifier
                    .clickable(
                        enabled = true, onClickLabel = "Clickable image",
                        onClick = { })
                    .padding(vertical = 7.dp)
            )
            Column(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .padding(start = 16.dp)
                    .weight(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.pin),
                    color = colorResource(
                        id = R.color.black
                    ), fontSize = getScaledSp(16),
                    fontFamily = FontFamily(Font(R.font.avenir_roman)),
                    textAlign = TextAlign.Center
                )
            }
            // The row and its ClickableText both set "Reset PIN" and navigate to the current-PIN
            // destination, so a tap on either has the same effect.
            Row(
                modifier = Modifier
                    .weight(2f)
                    .padding(vertical = 7.dp)
                    .clickable {
                        navigationMutableState.value = "Reset PIN"
                        findNavController.navigate(R.id.action_profileFragment_to_currentPinFragment2)
                    },
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                var textValue =
                    AnnotatedString(stringResource(id = R.string.reset_pin))
                ClickableText(
                    text = textValue, style = TextStyle(
                        color = tileBlueLight,
                        fontSize = getScaledSp(16),
                        fontWeight = FontWeight.Normal,
                        fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                        textDecoration = TextDecoration.Underline,
                    ),
                    onClick = {
                        navigationMutableState.value = "Reset PIN"
                        findNavController.navigate(R.id.action_profileFragment_to_currentPinFragment2)
                    },
                )

            }
        }
        Spacer(modifier = Modifier.height(16.dp))

        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(
                    colorResource(
                        id = R.color.lightgray
                    )
                )
        )
    }
    // The snackbar container is composed after the main Column as its sibling, so where it appears
    // depends on the caller's layout.
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The snackbar shows only while the stored flag is set, the timer has started and the
        // two-second window has not yet ended.
        if (isPINSave.value&&showSnackBar.value&&!hideSnack.value) {
            Snackbar(
                backgroundColor = accessApprovedColor,
                elevation = 4.dp
            ) {
                SetPinSuccessSnackBar(onSnackDismiss)
            }
        }
    }
    // Show the PIN-saved snackbar once, then clear the stored flag
    if (isPINSave.value&&!showSnackBar.value){
        // Trace: the flag loads as true, showSnackBar turns true (which stops this launch from
        // running again), the snackbar shows for 2000 ms, then hideSnack hides it and the stored
        // flag is cleared so later visits do not show it again.
        scope.launch {
            showSnackBar.value = true
            delay(2000)
            hideSnack.value = true
            if (context != null) {
                context.setValue(booleanPreferencesKey("IsShowSnackBarProfile"), false)
            }
        }
    }
}
/**
 * Entry point that themes the profile screen and routes the system back button through navigateTo
 * instead of the default back behaviour.
 */
@Composable
fun SetProfileScreenUi(
    profileViewModel: ProfileViewModel,
    navigationMutableState: MutableState<String>,
    findNavController: NavController,
    changeAppBarColor: MutableState<Boolean>,
    navigateTo: (String) -> Unit
) {
    ConvergedTheme {
        // The empty trailing lambda is passed as onSnackDismiss, so the snackbar's own dismiss
        // action does nothing here and the two-second timer alone hides it.
        setProfileScreen(
            profileViewModel,
            findNavController,
            navigationMutableState
        ) {  }
        // Enabled unconditionally, so every back press is consumed here: the app bar colour flag
        // is reset to false before navigateTo receives "Back".
        BackHandler(true) {
            changeAppBarColor.value = false
            navigateTo("Back")
        }
    }

}
