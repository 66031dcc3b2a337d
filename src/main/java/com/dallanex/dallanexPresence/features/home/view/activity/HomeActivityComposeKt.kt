/*
 * Builds the home screen. HomeActivityComposeUI observes the view model's LiveData and builds the
 * drawer item lists. It forces a right-to-left layout direction around a ModalDrawer, which puts
 * the drawer on the right edge, and hands the main content to HomeActivityComposeUI3_2. After
 * composing the drawer, it acts on the biometric status by requesting a token, opening a PIN
 * dialog, or resetting the status, then shows the loader, deactivation and no-internet dialogs.
 * The remembered states created here are passed to the drawer content and main content, so changes
 * made there drive the dialogs here. BottomNavigationIconUi maps a tab index to an icon and, when
 * selected, draws a pill behind it.
 */
package com.dallanex.dallanexPresence.features.home.view.activity

import android.annotation.SuppressLint
import android.app.Activity
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.DrawerValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalDrawer
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberDrawerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.navigation.NavController
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.AppDestinations
import com.dallanex.dallanexPresence.common.ui.DialogBox
import com.dallanex.dallanexPresence.common.ui.HomePinDialogBox
import com.dallanex.dallanexPresence.common.ui.blackAlpha50
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMerticEmptyCase
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMerticUserCancelled
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricFailed
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricInit
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricInitTab
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricNoHardWare
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricSuccess
import com.dallanex.dallanexPresence.features.home.view.hamburgermenu.NavigationItem
import com.dallanex.dallanexPresence.features.home.view.hamburgermenu.NavigationSubItem
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.EnterpriseType
import com.dallanex.dallanexPresence.util.NfcSupportAndEnabledState
import com.dallanex.dallanexPresence.util.SideDrawerItemsList
import com.dallanex.dallanexPresence.util.getValue as getDataStoreValue
import com.dallanex.kastlesdk.storage.preference.KSAppPreference
import com.dallanex.logger.utility.DallanexLogger
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

@OptIn(ExperimentalMaterialApi::class)
@SuppressLint("UnusedMaterialScaffoldPaddingParameter", "CoroutineCreationDuringComposition")
@Composable
fun HomeActivityComposeUI(
    homeActivity: HomeActivity, homeActivityViewModel: HomeActivityViewModel
) {
    // ksPermissionList has no initial value, so it is null until the LiveData emits; it and
    // dismissDialog are only passed on to permissionPopUp.
    val ksPermissionList by homeActivityViewModel.ksPermissionListLiveEvent.observeAsState()
    val dismissDialog by homeActivityViewModel.dismissDialogLiveEvent.observeAsState(false)
    // tokenState and webDetailsState are passed down as State objects rather than plain values, so
    // the child reads the current value whenever it composes.
    val tokenState = homeActivityViewModel.token.observeAsState("")
    val loading by homeActivityViewModel.loading.observeAsState(false)
    val webDetailsState = homeActivityViewModel.webDetailsData.observeAsState(arrayListOf())
    val webDetails by webDetailsState
    // The pair's second value decides whether the deactivation dialog shows, and its first value
    // is the dialog message; the initial Pair("", false) keeps the dialog hidden.
    val showDeactivatedPopup by homeActivityViewModel.showDeactivatedPopup.observeAsState(Pair("", false))

    // Both flags are shared with the drawer content and the main content; flipping one animates
    // its arrow between 0 and 180 degrees.
    val faqExpanded = remember { mutableStateOf(false) }
    val parkingExpanded = remember { mutableStateOf(false) }

    // Animate the rotation of faqIcon and parkingIcon
    val faqRotation = animateFloatAsState(targetValue = if (faqExpanded.value) 180f else 0f)
    val parkingRotation = animateFloatAsState(targetValue = if (parkingExpanded.value) 180f else 0f)

    val biometricStatus by homeActivityViewModel.bioMetricAuth.observeAsState()
    val noInternet by homeActivityViewModel.noInternetLiveData.observeAsState(false)
    // startOverDallanex is a delegate on this same State object, which is also passed to the
    // child, so a write from either side opens or closes the PIN dialog at the bottom.
    val startOverDialog = remember {
        mutableStateOf(false)
    }
    var startOverDallanex by startOverDialog
    // cancelBio writes through to stopBioMatric, which the child also receives; each biometric
    // branch below that ends the prompt sets it to true.
    val stopBioMatric = remember {
        mutableStateOf(false)
    }
    var cancelBio by stopBioMatric


    // Stays false until the DataStore read below completes and reports true.
    var accepted by remember {
        mutableStateOf(false)
    }

    // Starts at 0 and is handed to the child; the PIN dialog's cancel path checks it for 2 to
    // decide between Glimpse and home.
    val previousDestination = remember {
        mutableStateOf(0)
    }

    // Defaults to the Dallanex value until the stored enterprise type is read, and drives which
    // drawer items are built.
    val currentEnterprise = remember {
        mutableStateOf(EnterpriseType.Dallanex.enterpriseValue)
    }
    var currentEnterpriseType by currentEnterprise

    val context = LocalContext.current
    val activity = context as Activity
    val corotineScope = rememberCoroutineScope()

    // Read the saved permission flag and enterprise type
    corotineScope.launch {
        // The launch sits in the composable body, so it runs again on each recomposition; a
        // missing key reads as null and falls back to the default. Writing back an unchanged value
        // does not invalidate the state.
        accepted = getDataStoreValue(activity, booleanPreferencesKey("allPermissionAllowed")) ?: false
        currentEnterpriseType = getDataStoreValue(activity, intPreferencesKey("CurrentEnterprise"))
            ?: EnterpriseType.Dallanex.enterpriseValue
    }



    // The pop-up shows when the view model flag is true, or otherwise when the stored flag is
    // true; a null view model value falls through to the stored flag, and both branches make the
    // same call.
    if (homeActivityViewModel.allPermissionAccepted.value == true) {
        permissionPopUp(
            activity,
            homeActivityViewModel,
            ksPermissionList,
            dismissDialog
        )
    } else if (accepted) {
        permissionPopUp(
            activity,
            homeActivityViewModel,
            ksPermissionList,
            dismissDialog
        )
    }

    // gesturesEnabled below is tied to isOpen, so while the drawer is closed a swipe cannot open
    // it, and only an open drawer can be dragged shut.
    val drawerState = rememberDrawerState(DrawerValue.Closed)

    val scope = rememberCoroutineScope()
    // This is seeded from the drawer offset at first composition. Before layout the offset is NaN
    // and 0 is used; the SideEffect below fills it in later.
    val drawerWidth = remember { mutableStateOf(drawerState.offset.takeUnless { it.isNaN() } ?: 0f) }

    // offset is read inside HomeActivityComposeUI3_2, which shifts the content with the drawer.
    val offset = remember { derivedStateOf { drawerState.offset.takeUnless { it.isNaN() } ?: 0f } }

    if (homeActivityViewModel.pressBackButton.value == true) activity.onBackPressed()

    // These lists are rebuilt on every recomposition and are not remembered, so they follow the
    // current view model values. The resulting navItemList order is remote unlock, one entry per
    // web detail, digital keys, visitor, parking, then the BLE user items.
    val navItemList = ArrayList<NavigationItem>()
    val subNavItemList = ArrayList<NavigationSubItem>()
    val navItemListDallanex = ArrayList<NavigationItem>()
    navItemListDallanex.addAll(
        SideDrawerItemsList.sideDrawerItemsContactAboutExitNonBle(
            currentEnterpriseType
        )
    )
    subNavItemList.addAll(SideDrawerItemsList.subDrawerItemslist1())
    // The NFC sub item goes between the two fixed sub lists only with an NFC subscription and a
    // check result other than NFC_NOT_SUPPORT.
    if (homeActivityViewModel.nfcSubscriptions.value == true && AppUtils.isNfcSupported(activity) != NfcSupportAndEnabledState.NFC_NOT_SUPPORT.nfcSupportAndEnabledStateValue) {
        subNavItemList.add(SideDrawerItemsList.addSubItemNFC())
    }
    subNavItemList.addAll(SideDrawerItemsList.subDrawerItemslist2())

    if (homeActivityViewModel.remoteSubcriptions.value == true) navItemList.add(
        SideDrawerItemsList.remoteUnlockListItem()
    )

    // Each web detail adds one item from its title with an empty second argument; an empty list
    // adds nothing.
    if (webDetails != null) {
        webDetails?.forEach { details ->
            navItemList.add(SideDrawerItemsList.angusListItem(details.title, ""))
        }
    }

    navItemList.add(SideDrawerItemsList.digitalKeysListItem())
    if (homeActivityViewModel.visitorVisible.value) navItemList.add(SideDrawerItemsList.visitorListItem())
    // Acts as a one-shot trigger: visitor management is invoked, then the flag is set back to
    // false so the next recomposition does not invoke it again.
    if (true == homeActivityViewModel.validateAuthorizedUser.value) {
        homeActivity.invokeVisitorManagement()
        homeActivityViewModel.validateAuthorizedUser.value = false
    }

    // Parking appears when currentParker converts to an Int above zero or isSymPark is true; for
    // example, 0 with isSymPark false hides it.
    if (homeActivityViewModel.currentParker.value.toInt() > 0 || homeActivityViewModel.isSymPark.value == true) {
        navItemList.add(SideDrawerItemsList.parkingListItem())
    }
    navItemList.addAll(SideDrawerItemsList.navigationItemBleUser(currentEnterpriseType))
    val support = stringResource(R.string.support_and_faq)
    val parking = stringResource(R.string.parking)

    // An empty holder handed to the child; element stays null unless something assigns it, and the
    // catch below uses a safe call, so it does nothing then.
    val navController = Ref.ObjectRef<NavController>()

    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Rtl,
    ) {

        // The drawer column fills 0.8 of the width whether it is open or closed.
        ModalDrawer(
            drawerContent = {
                Column(
                    Modifier
                        .fillMaxHeight()
                        .background(
                            color = colorResource(id = R.color.drawerBackgroundColor)
                        )
                        .fillMaxWidth(if (drawerState.isOpen) .8f else .8f)
                        .clip(RoundedCornerShape(0.dp))
                ) {
                    // The drawer receives the same expansion flags, rotations and enterprise state
                    // that the main content uses, so toggling a section in one place shows in the
                    // other.
                    ModalDrawerContent(
                        drawerState,
                        homeActivityViewModel,
                        navItemListDallanex,
                        navItemList,
                        subNavItemList,
                        currentEnterprise,
                        faqRotation,
                        faqExpanded,
                        parkingExpanded,
                        parkingRotation,
                        support,
                        parking,
                        corotineScope,
                        activity,
                        "HomeActivityCompose"
                    )
                }
            },
            drawerState = drawerState,
            gesturesEnabled = drawerState.isOpen,
            scrimColor = blackAlpha50

        ) {

            // A new HomeActivityComposeUI3_2 is constructed on each recomposition, so anything it
            // needs to keep across recompositions has to come through the remembered arguments.
            HomeActivityComposeUI3_2(
                offset,
                drawerWidth,
                homeActivityViewModel,
                currentEnterprise,
                corotineScope,
                drawerState,
                faqExpanded,
                parkingExpanded,
                activity,
                previousDestination,
                stopBioMatric,
                homeActivity,
                navController,
                scope,
                webDetailsState,
                startOverDialog,
                tokenState
            ).Content()
        }

    }

    // Each handled case resets the status to BioMerticEmptyCase, so the action is not repeated on
    // the next recomposition. Any exception hides the back button and navigates to the MyDallanex
    // tab if a NavController is set.
    try {
        when (val biometricState = biometricStatus) {
            is BioMetricSuccess -> {
                // Success uses the stored PIN to request the token, and ends the biometric prompt
                // through cancelBio.
                val pin = KSAppPreference.getPin()
                homeActivityViewModel.myDallanexTokenApi(pin, null)
                cancelBio = true
                homeActivityViewModel.setBiometricStatus(BioMerticEmptyCase(""))
            }


            is BioMerticUserCancelled -> {
                // Only the "Use Pin" message acts: it selects bottom tab 1 and opens the PIN
                // dialog. Other cancellations leave the status as it is.
                if (biometricState.message == "Use Pin") {
                    homeActivityViewModel.bottomNavSelectedState.value = 1
                    startOverDallanex = true
                    cancelBio = true
                    homeActivityViewModel.setBiometricStatus(BioMerticEmptyCase(""))
                }
            }

            is BioMetricFailed -> {
                cancelBio = true
                homeActivityViewModel.setBiometricStatus(BioMerticEmptyCase(""))

                // An error of exactly "Auth Failed" only ends the prompt; any other error, for
                // example a lockout message, also opens the PIN dialog.
                if (biometricState.error != "Auth Failed") {
                    startOverDallanex = true
                }
            }

            is BioMetricInit -> {
            }

            is BioMetricInitTab -> {
            }

            is BioMetricNoHardWare -> {
                // The status is not reset here, so this branch sets the flag again on each
                // recomposition until the PIN dialog's cancel path replaces the status.
                startOverDallanex = true
            }

            // Null before the LiveData has emitted anything.
            null -> {
            }

            else -> {
                // Any status not listed above lands here and is only logged.
                DallanexLogger.i("HomeActivityCompose", "Biometric error case")
            }
        }



    } catch (e: Exception) {
        homeActivityViewModel.showBackButton.value = false
        navController.element?.navigate(R.id.myDallanexTabFragment)

    }


    // The first lambda confirms and the second cancels; loader is the same loading value that
    // drives the progress bar below.
    if (startOverDallanex) {
        HomePinDialogBox(
            stringResource(id = R.string.enterPin),
            stringResource(id = R.string.forgot_pin),
            "",
            "Cancel",
            "",
            {
                // Confirming the PIN pushes BioMetricSuccess("Verified"), the same status the
                // success branch above handles; the token answer clears isMyDallanexClicked.
                startOverDallanex = !startOverDallanex
                homeActivityViewModel.setBiometricStatus(
                    BioMetricSuccess("Verified")
                )
            },
            {

                // Cancel clears the status, closes the dialog and clears isMyDallanexClicked. If
                // previousDestination is 2, it returns to Glimpse and selects bottom tab 2;
                // otherwise it navigates to HOME.
                homeActivityViewModel.setBiometricStatus(BioMerticEmptyCase("No Hard Ware Detected"))
                startOverDallanex = !startOverDallanex
                homeActivityViewModel.isMyDallanexClicked.value = false

                if (previousDestination.value == 2) {
                    homeActivityViewModel.navigationMutableState.value = "Glimpse"

                    homeActivityViewModel.bottomNavSelectedState.value = 2

                } else {
                    homeActivityViewModel.navigationMutableState.value = AppDestinations.HOME
                }


            },
            homeActivityViewModel,
            enterPinText = "",
            loader = loading, locationPin = false
        )
    }


    // Loader pop-up
    AppUtils.progressBar(LocalContext.current, loading)

    // SideEffect runs after each successful composition. It records the first non-NaN drawer
    // offset, and once drawerWidth is nonzero it keeps that value, so later offsets while dragging
    // or open do not replace it.
    SideEffect {
        if (drawerWidth.value == 0F && !drawerState.offset.isNaN()) drawerWidth.value = drawerState.offset
    }

    // Confirm and dismiss both post Pair("", false); since postValue is used, the dialog hides on
    // a later frame, once the observer delivers the new pair.
    if (showDeactivatedPopup.second) DialogBox(
        stringResource(id = R.string.dallanex_presence),
        showDeactivatedPopup.first as String,
        stringResource(id = R.string.OK),
        "",
        {
            homeActivityViewModel.showDeactivatedPopup.postValue(Pair("", false))
        },
        {
            homeActivityViewModel.showDeactivatedPopup.postValue(Pair("", false))
        },
        {})

    // Only the confirm action clears the flag; the other two callbacks do nothing.
    if (noInternet) DialogBox(
        stringResource(id = R.string.dallanex_presence),
        stringResource(id = R.string.network_not_available),
        stringResource(id = R.string.OK),
        "",
        {
            homeActivityViewModel.noInternetLiveData.postValue(false)
        },
        {},
        {},
    )
}

/**
 * Draws one bottom-navigation icon: a bare icon when not selected, or the icon centred over a red
 * pill when selected.
 */
@Composable
fun BottomNavigationIconUi(selected: Boolean, imageId: Int) {
    // 0 is home, 1 is MyDallanex, and any other value, including negatives, falls to Glimpse.
    val icon = when (imageId) {
        0 -> {
            R.drawable.ic_home_icon
        }

        1 -> {
            R.drawable.ic_logo
        }

        else -> {
            R.drawable.ic_glimpse_icon
        }
    }

    // When selected is true, a red pill is drawn and the icon is centred over it by the outer Box.
    if (selected) Box(
        modifier = Modifier,
        contentAlignment = Alignment.Center
    ) {
        // The pill has no fixed width. wrapContentWidth sizes it to the transparent label inside,
        // so "  Home  " is padded with spaces to give its pill a similar width to the longer
        // labels.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .height(28.dp)
                .background(
                    colorResource(id = R.color.redBtmBg), shape = RoundedCornerShape(16.dp)
                ), contentAlignment = Alignment.TopStart
        ) {
            val selectedIndex = when (imageId) {
                0 -> {
                    "  Home  "
                }

                1 -> {
                    "MyDallanex"
                }

                else -> {
                    "Glimpse"
                }
            }
            // The label is drawn transparent, so it only sets the pill's size and is never
            // visible.
            Text(
                text = selectedIndex,
                color = Color.Transparent,
                fontSize = getScaledSp(14),
                style = TextStyle(fontWeight = FontWeight.SemiBold)
            )
        }


        // Declared after the pill, so it draws on top of it, and the outer Box centres it over the
        // pill.
        Icon(
            painter = painterResource(id = icon),
            "HomeIcon",
            modifier = Modifier
                .size(24.dp)
                .padding(1.dp)
        )

    } else {
        Icon(
            painter = painterResource(id = icon),
            "HomeIcon",
            modifier = Modifier
                .size(24.dp)
                .padding(1.dp)
        )
    }
}
