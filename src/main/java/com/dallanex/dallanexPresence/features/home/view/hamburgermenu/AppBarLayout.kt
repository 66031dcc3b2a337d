/*
 * Draws a top app bar in Compose that is held at 56dp tall, with an icon on the left, a centred
 * title and, unless a back button is requested, a menu icon on the right, optionally followed by a
 * thin divider. The left icon is a back arrow when showBackButton is set. Otherwise it is a logo
 * chosen from the enterprise value that context.getValue reads from preferences into remembered
 * state, so the stored value replaces the default on a later recomposition. Taps are passed to the
 * two callbacks that the caller supplies.
 */
package com.dallanex.dallanexPresence.features.home.view.hamburgermenu

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.datastore.preferences.core.*

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.AnnotatedStringCustom
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.common.ui.dallanexRed
import com.dallanex.dallanexPresence.common.ui.scaledSp
import com.dallanex.dallanexPresence.common.ui.transparentPure
import com.dallanex.dallanexPresence.util.EnterpriseType
import com.dallanex.dallanexPresence.util.getValue

import kotlinx.coroutines.launch

/**
 * The lint suppression covers the coroutineScope.launch call made directly in the composable body
 * below.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun AppBarLayout(
    showBackButton: Boolean = false,
    title: AnnotatedString = AnnotatedStringCustom(
        "Presence",
        "Dallanex",
        highEmphasis,
        dallanexRed
    ),
    hideDivider: Boolean = false,
    changeAppBarColor: Boolean = false,
    onDrawerIconClickEnabled: Boolean = true,
    onDrawerIconClick: () -> Unit,
    onBackIconClick: () -> Unit
) {
    // Starts as Dallanex so the first frame has a logo before the stored enterprise is read.
    val currentEnterprise = remember { mutableStateOf(EnterpriseType.Dallanex.enterpriseValue) }
    val context = LocalContext.current

    val coroutineScope = rememberCoroutineScope()
    // This runs again on every recomposition; a missing "CurrentEnterprise" preference falls back
    // to Dallanex.
    coroutineScope.launch {
        // mutableStateOf compares new and old values with structural equality by default, so
        // writing the same enterprise value again does not schedule another recomposition; only a
        // changed value redraws the bar.
        currentEnterprise.value =
            context.getValue(intPreferencesKey("CurrentEnterprise")) ?: EnterpriseType.Dallanex.enterpriseValue
    }

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // When changeAppBarColor is set, the background is black1 at 50% alpha; otherwise it is
        // plain white. Setting requiredSizeIn with equal minimum and maximum pins the height at
        // 56dp regardless of the parent's constraints.
        ConstraintLayout(modifier = Modifier
            .background(if (changeAppBarColor) colorResource(id = R.color.black1).copy(alpha = 0.5f) else colorResource(id = R.color.white))
            .fillMaxWidth()
            .requiredSizeIn(minHeight = 56.dp, maxHeight = 56.dp)
        ) {
            val (appLogo, appTitle, menu) = createRefs()

            // This interaction source is used with indication set to null, so tapping the left
            // icon shows no ripple.
            val interactionSource = remember { MutableInteractionSource() }

            // The back arrow wins over any enterprise. Only the IrvineCompany value selects the
            // Irvine header logo; every other value, including the Dallanex default, uses ic_logo.
            val painter = if (showBackButton) painterResource(id = R.drawable.ic_back) else if (currentEnterprise.value == EnterpriseType.IrvineCompany.enterpriseValue) painterResource(
                id = R.drawable.ic_logo_header_irvine
            ) else painterResource(id = R.drawable.ic_logo)

            // Whether it shows the arrow or a logo, tapping this image invokes onBackIconClick.
            Image(painter = painter,
                contentDescription = "appIcon",
                modifier = Modifier
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) { onBackIconClick.invoke() }
                    .constrainAs(appLogo) {
                        // The icon sits 16dp from the start edge and is centred vertically by
                        // linking to both the top and bottom of the parent.
                        start.linkTo(parent.start, 16.dp)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    })

            val maxLength = 26

            // Length counts characters of the annotated title. A 30-character title becomes its
            // first 26 characters plus "...", 29 in all, while a title of exactly 26 characters is
            // shown whole. The string template turns the cropped part into plain text, so the span
            // colours are not carried over.
            if (title.length > maxLength) {
                val croppedText = "${title.subSequence(0, maxLength)}..."

                Text(text = croppedText,
                    fontSize = 19.scaledSp,
                    fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                    style = TextStyle(
                        fontWeight = FontWeight.SemiBold
                    ),
                    modifier = Modifier.constrainAs(appTitle) {
                        // Linking to both parent edges centres the title across the full bar
                        // width. Its top and bottom follow the logo, so both share the same
                        // vertical centre.
                        start.linkTo(parent.start)
                        top.linkTo(appLogo.top)
                        bottom.linkTo(appLogo.bottom)
                        end.linkTo(parent.end)
                    })
            } else {
                Text(text = title,
                    fontSize = 19.scaledSp,
                    fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                    style = TextStyle(
                        fontWeight = FontWeight.SemiBold
                    ),
                    modifier = Modifier.constrainAs(appTitle) {
                        start.linkTo(parent.start)
                        top.linkTo(appLogo.top)
                        bottom.linkTo(appLogo.bottom)
                        end.linkTo(parent.end)
                    })
            }

            // The menu icon appears only while no back button is shown.
            if (!showBackButton) {
                val ham = painterResource(id = R.drawable.ic_menu)
                Image(painter = ham,
                    contentDescription = "HamIcon",
                    modifier = Modifier
                        .clickable {
                            // The tap is still received, and the click ripple still shows, when
                            // onDrawerIconClickEnabled is false; only the callback is skipped.
                            if (onDrawerIconClickEnabled)
                                onDrawerIconClick.invoke()
                        }
                        .constrainAs(menu) {
                            // The 16dp end margin mirrors the logo's start margin.
                            end.linkTo(parent.end, 16.dp)
                            top.linkTo(appLogo.top)
                            bottom.linkTo(appLogo.bottom)
                        })
            }
        }
        // A 0.5dp line with a 1.5dp shadow is drawn under the bar only when the divider is not
        // hidden and the bar is not tinted.
        if (!hideDivider && !changeAppBarColor) {
            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(0.5.dp)
                    .shadow(1.5.dp)
                    .background(if (changeAppBarColor) transparentPure else colorResource(id = R.color.lightgray))
            )
        }
    }
}
