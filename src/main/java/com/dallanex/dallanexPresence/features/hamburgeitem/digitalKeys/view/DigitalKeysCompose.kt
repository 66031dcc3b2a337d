/*
 * Builds the digital keys screen as two pager tabs: one lists keys already added, from the view
 * model's digitalList LiveData, and one lists keys that can be added, from availableKeyList.
 * DigitalKeysComposeUi observes the view model and passes the data to TabLayout. TabLayout pairs
 * Tabs, the header row, with TabsContent, the pager, over one shared PagerState, so tab taps and
 * page swipes stay in step. Dialogs appear when composition reads true from boolean flags on the
 * view model, and their buttons write those flags back. That is how the add, add-later,
 * NFC-disabled and delete dialogs open, close and hand off to one another.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.livedata.observeAsState
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.DialogBox
import com.dallanex.dallanexPresence.common.ui.DialogBoxDigitalKeyDelete
import com.dallanex.dallanexPresence.common.ui.DialogBoxUseDevice
import com.dallanex.dallanexPresence.common.ui.DialogBoxWithIcon
import com.dallanex.dallanexPresence.common.ui.DialogBoxWithIconForDigital
import com.dallanex.dallanexPresence.common.ui.dividerColor
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.DigitalKeyModel
import com.dallanex.dallanexPresence.features.hamburgeitem.digitalKeys.viewmodel.DigitalClassViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.NfcSupportAndEnabledState
import com.dallanex.dallanexPresence.util.SharedPref
import com.dallanex.dallanexPresence.R
import kotlinx.coroutines.launch

/**
 * Draws the tab header. The order of the two labels matches the pager pages, so index 0 is added
 * keys and index 1 is available keys. Each label's colour and weight are read from
 * pagerState.currentPage, so a swipe restyles the tabs without any extra state.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@OptIn(ExperimentalPagerApi::class)
@Composable
fun Tabs(pagerState: PagerState, navigationMutableState: MutableState<String>) {
    val list = listOf(
        stringResource(id = R.string.added_key),
        stringResource(id = R.string.available_key)
    )

    // The scope is remembered across recompositions, so scroll animations launched from a tab
    // click or from the navigation check below are not cancelled by the next recomposition.
    val scope = rememberCoroutineScope()
    // A padded title asks for the available keys tab; it is reset so the jump happens once
    if (navigationMutableState.value.contentEquals(" Digital Keys ")) {
        navigationMutableState.value = "Digital Keys"
        scope.launch {
            // Page 1 is the available keys page, the second entry in list.
            pagerState.animateScrollToPage(1)
        }
    }
    // The indicator is placed with pagerTabIndicatorOffset, which reads the pager's scroll
    // position rather than only the selected index, so it moves while the user is still swiping.
    TabRow(
        selectedTabIndex = pagerState.currentPage,
        backgroundColor = colorResource(R.color.white),
        contentColor = colorResource(R.color.black),
        indicator = { tabPositions: List<TabPosition> ->
            TabRowDefaults.Indicator(
                Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                height = 2.dp,
                color = colorResource(id = R.color.redHome)
            )
        }
    ) {
        // Only the index is used; each label is read back as list[index] so the styling can
        // compare that index with currentPage.
        list.forEachIndexed { index, _ ->
            Tab(
                text = {
                    Row {
                        Text(
                            list[index], color = if (pagerState.currentPage == index) {
                                colorResource(id = R.color.redHome)
                            } else {
                                colorResource(id = R.color.black)
                            }, style = TextStyle(
                                fontWeight = if (pagerState.currentPage == index) {
                                    FontWeight.Bold
                                } else {
                                    FontWeight.Normal
                                }
                            )
                        )
                        // A badge is added only on the available keys tab, and only while the
                        // availableDigital value read from SharedPref is above zero; 100 is the
                        // second argument given to that read.
                        if (index == 1 && SharedPref.read(SharedPref.availableDigital, 100) > 0) {
                            Box(modifier = Modifier.padding(start = 4.dp), contentAlignment = Alignment.TopEnd) {
                                // The button has an empty onClick and empty text, so it serves
                                // only as a 10 by 10 dp marker, and RoundedCornerShape(50) rounds
                                // it into a circle.
                                Button(
                                    onClick = {},
                                    modifier = Modifier
                                        .width(10.dp)
                                        .height(10.dp),
                                    shape = RoundedCornerShape(50),
                                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Red),
                                    contentPadding = PaddingValues(0.dp)
                                ) {
                                    Text(
                                        text = "",
                                        textAlign = TextAlign.Center,
                                        color = Color.White,
                                        fontSize = 8.sp
                                    )
                                }
                            }
                        }
                    }
                },
                selected = pagerState.currentPage == index,
                onClick = {
                    scope.launch {
                        // Tapping a tab animates the shared pager; the tab row styling and
                        // indicator then follow currentPage, the same as after a swipe.
                        pagerState.animateScrollToPage(index)
                    }
                }
            )
        }
    }
}

/**
 * Entry point of the screen. It turns the view model's LiveData into Compose State with
 * observeAsState, so any posted value recomposes this function. The initial values (false, an
 * empty list, an empty message with false) mean no spinner, no items and no deactivated dialog
 * until the LiveData emits.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter", "UnrememberedMutableState")
@Composable
fun DigitalKeysComposeUi(
    viewModel: DigitalClassViewModel,
    changeAppBarColor: MutableState<Boolean>,
    navigationMutableState: MutableState<String>,
    navigateTo: (String) -> Unit,
) {
    val loading = viewModel.loading.observeAsState(initial = false)
    val digitalList = viewModel.digitalList.observeAsState(arrayListOf())
    val deactivatedPopupMessage = viewModel.showDeactivatedPopup.observeAsState(Pair("", false))
    val networkUnavailableFlag = viewModel.noInternetLiveData.observeAsState(false)
    ConvergedTheme {
        Scaffold() {
            // availableKeyList is read as a plain value rather than observed, so a change to it
            // appears only when something else causes this function to recompose.
            TabLayout(
                viewModel = viewModel,
                digitalListData = digitalList,
                availableKeyListData = viewModel.availableKeyList.value,
                navigationMutableState = navigationMutableState,
                networkUnavailableFlag = networkUnavailableFlag.value,
            )
        }
    }
    // Back sets the app bar colour flag to true before asking the caller to navigate with the
    // "Back" route.
    BackHandler(true) {
        changeAppBarColor.value = true
        navigateTo("Back")
    }
    // This runs on every recomposition, so the shared app bar flag tracks loading: true while
    // loading and false once loading ends.
    changeAppBarColor.value = loading.value
    // The progress bar is driven from the same loading value on every recomposition, so it is
    // shown and hidden in step with the app bar flag.
    AppUtils.progressBar(LocalContext.current, loading.value)

    // The Pair's second element decides whether the dialog shows and its first element is the
    // message. Both buttons post an empty message with false, which hides the dialog on the next
    // recomposition.
    if (deactivatedPopupMessage.value.second) {
        DialogBox(
            title = stringResource(id = R.string.dallanex_presence),
            message = deactivatedPopupMessage.value.first as String,
            positiveButtonText = stringResource(id = R.string.OK),
            negativeButtonText = "",
            onPositiveClick = { viewModel.showDeactivatedPopup.postValue(Pair("", false)) },
            onNegativeClick = { viewModel.showDeactivatedPopup.postValue(Pair("", false)) },
            onDismiss = {},
        )
    }
}


/**
 * Owns the PagerState and passes the same instance to Tabs and TabsContent, which is what ties tab
 * taps to page swipes. The network dialog stays on screen until OK posts false to
 * noInternetLiveData.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@RequiresApi(Build.VERSION_CODES.N)
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabLayout(
    viewModel: DigitalClassViewModel,
    digitalListData: State<ArrayList<DigitalKeyModel>>,
    availableKeyListData: ArrayList<String>,
    navigationMutableState: MutableState<String>,
    networkUnavailableFlag: Boolean,
) {
    // rememberPagerState keeps the current page across recompositions, so new LiveData values
    // redraw the lists without resetting the selected tab.
    val pagerState = rememberPagerState()
    Column(
        modifier = Modifier.background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Tabs(pagerState, navigationMutableState)
        TabsContent(pagerState, digitalListData, viewModel, availableKeyListData)
        if (networkUnavailableFlag) {
            DialogBox(
                title = stringResource(id = R.string.dallanex_presence),
                message = stringResource(id = R.string.network_not_available),
                positiveButtonText = stringResource(id = R.string.OK),
                negativeButtonText = "",
                onPositiveClick = { viewModel.noInternetLiveData.postValue(false) },
                onNegativeClick = {},
                onDismiss = {},
            )
        }
    }
}

/**
 * Shows the added keys in a one-column grid under a title and divider. It also hosts the delete
 * confirmation dialog, driven by the view model's deleteIconClicked flag and the key held in
 * digitalKeyModel.
 */
@Composable
fun digitalAddedListView(
    digitalData: State<ArrayList<DigitalKeyModel>>,
    viewModel: DigitalClassViewModel
) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.digital_title),
            modifier = Modifier
                .padding(start = 16.dp, end = 0.dp, top = 10.dp, bottom = 16.dp),
            fontSize = 16.getScaledSp(),
            fontFamily = FontFamily(Font(R.font.avenir_medium)),
            color = colorResource(id = R.color.black)
        )
        Divider(
            color = dividerColor,
            thickness = 1.dp,
            startIndent = 0.dp,
            modifier = Modifier.padding(horizontal = 16.dp),

            )
        LazyVerticalGrid(
            columns = GridCells.Fixed(1),
            modifier = Modifier.padding(start = 10.dp, end = 10.dp, bottom = 16.dp)
        ) {
            // The list is read once inside the grid scope, and every item lambda receives that
            // same list together with its own index.
            val digitalList = digitalData.value
            items(
                count = digitalList.size
            ) { index ->
                digitalAddedItemContent(digitalList, viewModel)(this, index)
            }
        }
    }

    // The dialog reads digitalKeyModel with !!, so whatever sets deleteIconClicked to true must
    // first set digitalKeyModel to a non-null key.
    if(viewModel.deleteIconClicked.value==true) {
        DialogBoxDigitalKeyDelete(
            message = viewModel.digitalKeyModel.value!!.description ?: "",
            message1 = viewModel.getKeyType(viewModel.digitalKeyModel.value!!),
            messageBody1 = stringResource(id = R.string.delete_key_email),
            messageBody2 = stringResource(id = R.string.delete_key_phone),
            positiveButtonText = stringResource(id = R.string.ok),
            messageBody3 = if (viewModel.digitalKeyModel.value!!.keyType == 59) stringResource(id = R.string.delete_nfc_access) else "",
            negativeButtonClick = {},
            positiveButtonClick = {
                if (viewModel.digitalKeyModel.value!!.keyType == 59) {
                    // OK deletes only when keyType is 59, the same test that adds the NFC access
                    // line to the dialog body; for any other keyType this handler changes nothing.
                    // The flag is cleared before deleteNFCKey runs, so the dialog is gone on the
                    // next recomposition.
                    viewModel.deleteIconClicked.value = false
                    viewModel.deleteNFCKey(viewModel.digitalKeyModel.value!!)
                }
            },
            dialogExtra = {
                viewModel.deleteIconClicked.value = false
            }
        )
    }
}

/**
 * Shows the keys that can be added under two description texts. It hosts three dialogs chained by
 * view model flags: addIconClicked opens the add dialog, canceledClicked opens the add-later
 * dialog, and isNfcDisabled opens the NFC settings prompt.
 */
@Composable
fun digitalAvailableListView(
    availableKeyListData: ArrayList<String>,
    viewModel: DigitalClassViewModel
) {
    // The context is captured during composition because the dialog callbacks run later, outside
    // composition, and need it for the NFC check and to start the settings activity.
    val context = LocalContext.current

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(id = R.string.added_keys_descriptionTwo),
            modifier = Modifier
                .padding(start = 16.dp, top = 14.dp, end = 24.dp),
            fontSize = 16.getScaledSp(),
            fontFamily = FontFamily(Font(R.font.avenir_medium)),
            color = colorResource(id = R.color.black),
            lineHeight = 20.getScaledSp()
        )

        Text(
            text = stringResource(id = R.string.added_keys_description),
            modifier = Modifier
                .padding(start = 16.dp, end = 0.dp, top = 16.dp, bottom = 16.dp),
            fontSize = 16.getScaledSp(),
            fontFamily = FontFamily(Font(R.font.avenir_book)),
            color = colorResource(id = R.color.black),
            lineHeight = 20.getScaledSp()
        )

        Divider(
            color = dividerColor,
            thickness = 1.dp,
            startIndent = 0.dp,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        if (availableKeyListData.isNotEmpty()) {

            LazyVerticalGrid(
                columns = GridCells.Fixed(1),
                modifier = Modifier.padding(start = 10.dp, end = 10.dp, bottom = 16.dp)
            ) {
                // Same pattern as the added list: DigitalAvailableItemContent returns a lambda
                // that is invoked with the grid scope and the index.
                items(
                    count = availableKeyListData.size
                ) { index ->
                    DigitalAvailableItemContent(availableKeyListData, viewModel)(this, index)
                }
            }
        }
    }

    // positiveButtonClick swaps this dialog for the add-later dialog by clearing addIconClicked
    // and setting canceledClicked. dialogExtra clears addIconClicked and then either raises the
    // NFC-disabled prompt or calls addNFCKey.
    if(viewModel.addIconClicked.value==true) {
        DialogBoxWithIconForDigital(
            message1Icon = R.drawable.ic_group_200,
            message1 = stringResource(id = R.string.digital_dialog_title),
            messageBody1 = stringResource(id = R.string.digital_dialog_description),
            message2 = stringResource(id = R.string.digital_dialog_permissionTxt),
            positiveButtonText = stringResource(id = R.string.add_nfc_access),
            negativeButtonText = stringResource(id = R.string.add_later),
            negativeButtonClick = {},
            positiveButtonClick = {
                viewModel.addIconClicked.value = false
                viewModel.canceledClicked.value = true
            },
            dialogExtra = {
                viewModel.addIconClicked.value = false
                if (AppUtils.isNfcSupported(context) == NfcSupportAndEnabledState.NFC_DISABLED.nfcSupportAndEnabledStateValue) viewModel.isNfcDisabled.value =
                    true
                else {
                    // The NFC state is compared with NFC_DISABLED's
                    // nfcSupportAndEnabledStateValue. Any other value returned by
                    // AppUtils.isNfcSupported goes straight to addNFCKey.
                    viewModel.addNFCKey()
                }
            }
        )
    }
    // Both buttons clear the flag. Only UPDATE SETTINGS opens a settings screen.
    if(viewModel.isNfcDisabled.value==true) {
        DialogBoxWithIcon(
            drawable = R.drawable.ic_nfc,
            titleText = stringResource(id = R.string.nfc_turn_off_text),
            descriptionText = stringResource(id = R.string.please_on_nfc_service),
            allowPermissionAction = "UPDATE SETTINGS",
            notNowAction = stringResource(id = R.string.cancel),
            crossIconOnTap = {},
            notNowOnTap = {
                viewModel.isNfcDisabled.value = false
            },
            allowPermissionOnTap = {
                if (Build.VERSION.SDK_INT >= 16) {
                    // On SDK 16 and above this opens the NFC settings screen; on lower levels it
                    // opens the wireless settings screen instead.
                    context.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
                } else {
                    context.startActivity(Intent(Settings.ACTION_WIRELESS_SETTINGS))
                }
                viewModel.isNfcDisabled.value = false
            },
            learnMoreAction = {}
        )
    }
    // Cancel reopens the add dialog, so the two dialogs can alternate until OK closes this one
    // without reopening the other.
    if(viewModel.canceledClicked.value==true) {
        DialogBoxUseDevice(title = stringResource(id = R.string.add_digital_key_later),
            message = stringResource(id = R.string.if_you_would_like_to),
            positiveButtonText = stringResource(id = R.string.OK),
            negativeButtonText = stringResource(id = R.string.cancel),
            onDismiss = {},
            onNegativeClick = {
                viewModel.canceledClicked.value = false
                viewModel.addIconClicked.value = true
            },
            onPositiveClick = {
                viewModel.canceledClicked.value = false
            }
        )
    }
}

/**
 * Shows a centred icon and message for both pager pages when their list is empty. It takes no
 * parameters, so both pages show the same text.
 */
@Composable
fun emptyDigitalListView() {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_digital_key),
            contentDescription = "digitalKeys",
            modifier = Modifier
                .padding(16.dp)
                .height(48.dp)
                .width(48.dp)
        )

        Text(
            text = stringResource(id = R.string.empty_digital_keys),
            modifier = Modifier.padding(start = 65.dp, end = 65.dp, top = 0.dp, bottom = 0.dp),
            color = colorResource(id = R.color.black1),
            fontSize = 16.getScaledSp(),
            fontFamily = FontFamily(Font(R.font.avenir_heavy)),
            textAlign = TextAlign.Center,
            lineHeight = 16.getScaledSp(),
        )
    }
}


/**
 * Hosts a two-page pager. count = 2 must match the two labels in Tabs, because
 * pagerState.currentPage indexes that list. Page 0 shows the added keys from the observed State
 * and page 1 shows the available keys list; either page falls back to emptyDigitalListView when
 * its list is empty.
 */
@RequiresApi(Build.VERSION_CODES.N)
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabsContent(
    pagerState: PagerState,
    digitalListData: State<ArrayList<DigitalKeyModel>>,
    viewModel: DigitalClassViewModel,
    availableKeyListData: ArrayList<String>,
) {
    Spacer(modifier = Modifier.height(10.dp))
    HorizontalPager(count = 2, state = pagerState) { page ->
        when (page) {
            0 -> {
                // The delete dialog is part of digitalAddedListView, so it is composed only while
                // the added list has at least one key.
                if (digitalListData.value.isNotEmpty()) {
                    digitalAddedListView(digitalData = digitalListData, viewModel = viewModel)
                } else emptyDigitalListView()
            }
            1 -> {
                // The add, add-later and NFC dialogs are part of digitalAvailableListView, so they
                // are composed only while at least one available key exists.
                if (availableKeyListData.isNotEmpty()) {
                    digitalAvailableListView(availableKeyListData, viewModel = viewModel)
                } else emptyDigitalListView()
            }
        }
    }
}
