/*
 * Shows a full-screen notice that the device has no internet connection, with a back arrow and a
 * retry button. The back arrow pops the navigation back stack. Retry asks NetworkHelper for the
 * current connectivity and writes the answer into the caller's isConnected state. The screen keeps
 * no state of its own: the caller owns both isConnected and the navigation controller.
 */
package com.dallanex.visitormanagement.ui.common.base

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.navigation.NavHostController
import com.dallanex.visitormanagement.R
import com.dallanex.visitormanagement.ui.common.commonview.AppTopBar
import com.dallanex.visitormanagement.ui.common.commonview.CustomButtonBlackBackground
import com.dallanex.visitormanagement.ui.common.commonview.CustomText
import com.dallanex.visitormanagement.ui.common.di.NetworkHelper

/**
 * The content lambda receives paddingValues but never applies them, so the lint warning about the
 * unused Scaffold padding parameter is suppressed here.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun NoInternetScreen(
    navController: NavHostController,
    isConnected: MutableState<Boolean>,
    networkHelper: NetworkHelper
) {
    // Back navigation pops the top destination from navController; popBackStack returns false and
    // leaves the stack unchanged when there is nothing to pop.
    Scaffold(
        topBar = {
            AppTopBar(
                isBackNavigationEnable = true,
                upPress = { navController.popBackStack() }) {}
        },
        content = { paddingValues ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The text fills the row width and is centred, so a message that wraps stays
                // centred on every line. Its 40dp bottom padding plus the button's 20dp top
                // padding make up the gap between the two.
                CustomText(
                    modifier = Modifier
                        .fillMaxWidth(),
                    topPadding = dimensionResource(id = R.dimen.space_16dp),
                    bottomPadding = dimensionResource(id = R.dimen.space_40dp),
                    startPadding = dimensionResource(id = R.dimen.space_16dp),
                    endPadding = dimensionResource(id = R.dimen.space_16dp),
                    text = stringResource(R.string.content_no_internet_connection),
                    style = MaterialTheme.typography.h3.copy(textAlign = TextAlign.Center)
                )

                // Retry only writes a fresh result into isConnected and never navigates itself.
                // Whatever observes that state decides whether to leave this screen.
                CustomButtonBlackBackground(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = dimensionResource(id = R.dimen.space_16dp),
                            top = dimensionResource(id = R.dimen.space_20dp),
                            end = dimensionResource(id = R.dimen.space_16dp)
                        ),
                    value = stringResource(id = R.string.value_retry),
                    onclick = {
                        isConnected.value = networkHelper.isNetworkConnected()
                    }
                )
            }
        }
    )
}
