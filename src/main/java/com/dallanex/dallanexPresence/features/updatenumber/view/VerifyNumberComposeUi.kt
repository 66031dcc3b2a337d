/*
 * Renders a screen that shows the stored country code and mobile number with a verified or
 * unverified label, plus two buttons that lead onward. On every composition it sets the shared
 * flags for bottom navigation, back button and app bar, and paints the system bars white. Stored
 * values are read through getValue inside LaunchedEffect blocks. The screen therefore first draws
 * with empty strings and false, then recomposes once each read assigns its state. Each button
 * rewrites navigationMutableState before calling navController.navigate, so whoever observes that
 * state sees the new string before the destination opens.
 */
package com.dallanex.dallanexPresence.features.updatenumber.view

import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.datastore.preferences.core.*
import androidx.navigation.NavController
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.SubmitButton
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.util.getValue

@RequiresApi(Build.VERSION_CODES.O)
@Composable
fun verifyNumberScreen(
    navController: NavController,
    navigationMutableState: MutableState<String>,
    hideBottomNavigation: MutableState<Boolean>,
    showBackButton: MutableState<Boolean>,
    appBarVisible: MutableState<Boolean>
) {
    // These writes run during composition, so they repeat on every recomposition and keep the
    // shell's bottom navigation hidden and the back button and app bar shown while this screen is
    // composed.
    hideBottomNavigation.value = true
    showBackButton.value = true
    appBarVisible.value = true
    val systemUiController = rememberSystemUiController()
    systemUiController.setSystemBarsColor(
        color = Color.White
    )

    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp + 1.dp)
    ) {

        // The refs stack vertically: column sits at the parent top, msgBtn is linked under
        // column's bottom, and updateBtn is linked under msgBtn's bottom.
        val (column, msgBtn, updateBtn) = createRefs()
        val mContext = LocalContext.current
        var mobileNumber = remember { mutableStateOf("") }
        var countryCode = remember { mutableStateOf("") }
        // With a Unit key the effect runs once each time this screen enters composition. A null
        // result from getValue becomes "", so a missing preference leaves the number text blank
        // rather than failing.
        LaunchedEffect(Unit) {
            mobileNumber.value = mContext.getValue(
                stringPreferencesKey("mobileNumber")
            )
                ?: ""
            countryCode.value = mContext.getValue(
                stringPreferencesKey("countryCode")
            )
                ?: ""
        }

        Column(
            modifier = Modifier
                .constrainAs(column) {
                    start.linkTo(parent.start, margin = 0.dp)
                    end.linkTo(parent.end, margin = 0.dp)
                    top.linkTo(parent.top)
                }
                .padding(top = 16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {
                Text(
                    text = stringResource(id = R.string.your_mobile_phone_number),
                    modifier = Modifier,
                    style = TextStyle(
                        color = highEmphasis,
                        fontSize = getScaledSp(15),
                        fontWeight = FontWeight.Normal
                    ),
                    fontFamily = FontFamily(
                        Font(R.font.avenir_roman)
                    ),
                    textAlign = TextAlign.Start

                )

                // The text is built as space, code, space, number. When both preferences are
                // missing, it shows only two spaces after the label.
                Text(
                    text = " " + countryCode.value + " " + mobileNumber.value,
                    style = TextStyle(
                        color = highEmphasis,
                        fontSize = getScaledSp(15),
                        fontWeight = FontWeight.Normal
                    ),
                    fontFamily = FontFamily(
                        Font(R.font.avenir_heavy)
                    )
                )
            }

            // This shadows the outer mContext with the same LocalContext value, so either one
            // reads the same preferences.
            val mContext = LocalContext.current

            var isNumberVerified = remember { mutableStateOf(false) }
            // A null or missing "PhoneNumberVerified" entry falls back to false. The label below
            // reads unverified until the read finishes and whenever the key is absent.
            LaunchedEffect(Unit) {
                isNumberVerified.value = mContext.getValue(
                    booleanPreferencesKey("PhoneNumberVerified")
                )
                    ?: false
            }

            Text(
                text = if (isNumberVerified.value) stringResource(id = R.string.is_verified) else stringResource(
                    id = R.string.is_unverified
                ),
                modifier = Modifier.fillMaxWidth(),
                style = TextStyle(
                    color = highEmphasis,
                    fontSize = getScaledSp(15),
                    fontWeight = FontWeight.Normal
                ),
                fontFamily = FontFamily(
                    Font(R.font.avenir_roman)
                ),
                textAlign = TextAlign.Start
            )


        }
        // loading is fixed at false and validInputs at true, so the button is always shown in its
        // ready state.
        SubmitButton(R.string.verify_via_text,
            loading = false,
            validInputs = true,
            modifier = Modifier
                .padding(top = 40.dp)
                .heightIn(min = 48.dp)
                .constrainAs(msgBtn) {
                    top.linkTo(column.bottom, margin = 0.dp)
                    start.linkTo(parent.start, margin = 0.dp)
                    end.linkTo(parent.end, margin = 0.dp)
                }) {

            // Only an exact "Verify Number", with no spaces, becomes "Verify Number " with a
            // trailing space. Any other current value becomes " Verify Number " with spaces on
            // both sides, including a value that already equals it. Repeated taps can therefore
            // set an unchanged value.
            if (navigationMutableState.value == "Verify Number") {
                navigationMutableState.value = "Verify Number "
            } else {
                navigationMutableState.value = " Verify Number "
            }
            // Navigation runs after the state write, so the new title string is already set when
            // the text-verification destination opens.
            navController.navigate(R.id.action_updateNumberFragment_to_updateNumberByTextFragment)
        }

        SubmitButton(R.string.update_phone_number,
            loading = false,
            validInputs = true,
            modifier = Modifier
                .padding(vertical = 20.dp)
                .heightIn(min = 48.dp)
                .constrainAs(updateBtn) {
                    top.linkTo(msgBtn.bottom, margin = 0.dp)
                    start.linkTo(parent.start, margin = 0.dp)
                    end.linkTo(parent.end, margin = 0.dp)
                }) {

            // An exact "Verify Number" becomes " Update Number" with only a leading space. Every
            // other value becomes " Update Number " with spaces on both sides.
            if (navigationMutableState.value == "Verify Number") {
                navigationMutableState.value = " Update Number"
            } else {
                navigationMutableState.value = " Update Number "
            }
            // As with the first button, the state is written first and then the update-number
            // destination is opened through its action id.
            navController.navigate(R.id.action_updateNumberFragment_to_updatePhoneNumberFragment)
        }
    }
}
