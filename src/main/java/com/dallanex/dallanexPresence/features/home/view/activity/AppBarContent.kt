/*
 * Builds the top app bar from HomeActivityViewModel state and passes it to AppBarLayout. When no
 * back button is shown and the destination contains HOME, the title is a two-part styled string;
 * otherwise it is a single plain title derived from the destination. The drawer-icon callback
 * toggles the shared DrawerState on the given coroutine scope and clears the FAQ and parking
 * selection flags. The back callback forwards to the Activity's back handling. Nothing is emitted
 * while isAppBarVisible is false.
 */
package com.dallanex.dallanexPresence.features.home.view.activity

import android.app.Activity
import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.AppDestinations
import com.dallanex.dallanexPresence.common.ui.AnnotatedStringCustom
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.common.ui.dallanexRed
import com.dallanex.dallanexPresence.features.home.view.hamburgermenu.AppBarLayout
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.EnterpriseType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
internal fun AppBarContent(
    homeActivityViewModel: HomeActivityViewModel,
    currentEnterprise: MutableState<Int>,
    coroutineScope: CoroutineScope,
    scaffoldState: DrawerState,
    isFaqSelected: MutableState<Boolean>,
    isParkingSelected: MutableState<Boolean>,
    context: Activity
) {
    if (homeActivityViewModel.isAppBarVisible.value) {
        // Assigned exactly once in each branch below, which Kotlin's definite-assignment check
        // requires before AppBarLayout reads it.
        val annotatedString: AnnotatedString
        if (!homeActivityViewModel.showBackButton.value && homeActivityViewModel.navigationMutableState.value.contains(
                AppDestinations.HOME
            )
        ) {
            val presence = stringResource(id = R.string.presence)
            // The second word depends on the enterprise: for one EnterpriseType value it goes
            // through an AppUtils conversion, and for every other value the plain resource string
            // is used.
            val dallanex = if (currentEnterprise.value == EnterpriseType.IrvineCompany.enterpriseValue) {
                AppUtils.changeDallanexToIrvine(stringResource(R.string.dallanex))
            } else {
                stringResource(R.string.dallanex)
            }
            annotatedString = AnnotatedStringCustom(
                presence,
                dallanex,
                highEmphasis,
                dallanexRed
            )
        } else {
            // Matching uses substring contains, so order matters: a destination containing both
            // "Parking" and "Dallanex Alert" resolves to the parking title.
            val title = when {
                homeActivityViewModel.navigationMutableState.value.contains("Parking") -> {
                    stringResource(id = R.string.parkingTitle)
                }
                homeActivityViewModel.navigationMutableState.value.contains("Dallanex Alert") -> {
                    ""
                }
                else -> {
                    // Fallback: the raw destination string itself becomes the title, so a
                    // destination of "Settings" shows "Settings".
                    homeActivityViewModel.navigationMutableState.value
                }
            }
            // An empty second part and the same emphasis for both parts give a plain single-color
            // title.
            annotatedString = AnnotatedStringCustom(
                title,
                "",
                highEmphasis,
                highEmphasis
            )
        }

        AppBarLayout(
            homeActivityViewModel.showBackButton.value,
            annotatedString,
            dividerVisibility(homeActivityViewModel.navigationMutableState.value),
            homeActivityViewModel.changeAppBarColor.value,
            homeActivityViewModel.onDrawerIconClickEnabled.value,
            onDrawerIconClick = {
                coroutineScope.launch {
                    // Toggle: both selection flags are cleared in either branch, then the drawer
                    // opens if closed and closes otherwise. open() and close() suspend, which is
                    // why this runs inside launch.
                    if (scaffoldState.isClosed) {
                        isFaqSelected.value = false
                        isParkingSelected.value = false
                        scaffoldState.open()
                    } else {
                        isFaqSelected.value = false
                        isParkingSelected.value = false
                        scaffoldState.close()
                    }

                }
            },
            onBackIconClick = {
                if (!homeActivityViewModel.changeAppBarColor.value && !homeActivityViewModel.navigationMutableState.value.contains(
                        AppDestinations.HOME
                    )
                ) {
                    // Back is ignored while changeAppBarColor is true or the destination contains
                    // HOME, so this callback never pops the home screen.
                    context.onBackPressed()
                }
            }
        )
    }
}
