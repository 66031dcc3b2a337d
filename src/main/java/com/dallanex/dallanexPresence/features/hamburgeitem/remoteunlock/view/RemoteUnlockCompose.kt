/*
 * Builds the remote-unlock screen in Jetpack Compose: a three-tab row tied to an Accompanist pager
 * that shows favourites, doors and elevators, plus alert dialogs driven by the view model.
 * RemoteUnlockComposeUi observes the view model's loading, reader-list and network LiveData and
 * passes the favourites list and the full reader list to TabLayout. TabLayout shares one
 * PagerState between Tabs, which scrolls the pager when a tab is tapped, and TabsContent, which
 * draws the page for each index. Dialog visibility lives in the view model (noReaderFound,
 * showDialog, firstTimeOpen, showDeactivatedPopup), so tab taps and dialog buttons talk to each
 * other through it rather than through local state.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

import android.annotation.SuppressLint
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Scaffold
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.google.accompanist.pager.rememberPagerState
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.DialogBox
import com.dallanex.dallanexPresence.common.ui.ReaderNotFoundDialogBox
import com.dallanex.dallanexPresence.common.ui.dividerColor
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.kastlesdk.services.api.model.response.KSReader
import kotlinx.coroutines.launch

@RequiresApi(Build.VERSION_CODES.N)
@Composable
fun TabLayout(
    viewModel: RemoteUnlockViewModel,
    readerListData: List<KSReader>,
    readerListMain:ArrayList<KSReader>
) {
    val pagerState = rememberPagerState()
    // The initial Pair("", false) keeps the deactivated dialog hidden until the LiveData emits;
    // the first element is the message to show.
    val deactivatedPopup = viewModel.showDeactivatedPopup.observeAsState(Pair("", false))
    val outOfRangePopup = viewModel.showOutOfRangePopup.observeAsState(false)

    val modifier = Modifier
        .background(dividerColor)

    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        var selectedIndex by remember { mutableStateOf(0) }
        val showOutOfRange = outOfRangePopup.value

        Tabs(viewModel,showOutOfRange, pagerState,readerListMain) {
            selectedIndex = it
        }
        // Runs when the favourites page calls onTapAddFav: it moves selectedIndex to the doors
        // index and raises noReaderFound if the full reader list is empty.
        TabsContent(pagerState, viewModel, readerListData,readerListMain,pagerState.currentPage) {
            selectedIndex = 1
            if (readerListMain.isEmpty()) {
                viewModel.noReaderFound.value = true
            }
        }
    }
    // The dialog appears only when all three flags agree, so an open showDialog or a first-time
    // open hides it. Each value must already be set, because !! throws on null.
    if (viewModel.noReaderFound.value!! && !viewModel.firstTimeOpen.value!! && !viewModel.showDialog.value!!) {
        ReaderNotFoundDialogBox(
            stringResource(
                id = R.string.dallanex_presence
            ),
            stringResource(id = R.string.reader_not_found),
            stringResource(id = R.string.ok),
            onDismissRequest = {}) { viewModel.noReaderFound.value = false }

    }
    // Show an alert when the reader status is no longer active
    if (deactivatedPopup.value.second) {
        // Both the confirm and dismiss callbacks post Pair("", false). The dialog therefore closes
        // on the next LiveData emission, not at once.
        DialogBox(
            stringResource(
                id = R.string.dallanex_presence
            ),
            deactivatedPopup.value.first as String,
            stringResource(id = R.string.OK), "",
            {
                viewModel.showDeactivatedPopup.postValue(Pair("", false))
            }, {
                viewModel.showDeactivatedPopup.postValue(Pair("", false))
            }) {}

    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
fun Tabs(
    viewModel: RemoteUnlockViewModel,
    showOutOfRangePopup: Boolean,
    pagerState: PagerState,
    readerListMain: ArrayList<KSReader>,
    selectTap: (Int) -> Unit
) {
    // The order of these titles must match the page indices in TabsContent: 0 favourites, 1 doors,
    // 2 elevators.
    val list = listOf("FAVORITES", "DOORS", "ELEVATORS")

    val scope = rememberCoroutineScope()
    // The highlight follows pagerState.currentPage, so swiping the pager also moves the selected
    // tab and indicator.
    TabRow(
        // Our selected tab is our current page
        selectedTabIndex = pagerState.currentPage,
        backgroundColor = colorResource(id = R.color.white),
        contentColor = colorResource(id = R.color.black),
        // Override the indicator, using the provided pagerTabIndicatorOffset modifier
        indicator = { tabPositions ->
            TabRowDefaults.Indicator(
                Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                height = 2.dp,
                color = colorResource(id = R.color.redHome)
            )
        },
    ) {
        // Add tabs for all of our pages
        list.forEachIndexed { index, title ->
            Tab(
                selected = pagerState.currentPage == index,
                onClick = {
                    selectTap(index)
                    if (showOutOfRangePopup) {
                        // While the out-of-range flag is true, tapping any tab sets showDialog.
                        // This also stops the reader-not-found dialog in TabLayout from showing.
                        viewModel.showDialog.value = true
                    }
                    scope.launch {
                        // animateScrollToPage is a suspend function, so it runs in the coroutine
                        // scope remembered for this composable.
                        pagerState.animateScrollToPage(index)
                    }
                    if(readerListMain.isEmpty()){
                        // For example, tapping DOORS while the full list is empty sets
                        // noReaderFound. The dialog then shows only if firstTimeOpen and
                        // showDialog are both false.
                        viewModel.noReaderFound.value = true
                    }
                },
                text = {
                    val avenirHeavyFont = FontFamily(Font(R.font.avenir_heavy))
                    Text(
                        text = title,
                        color = if (pagerState.currentPage == index) colorResource(id = R.color.black) else colorResource(
                            id = R.color.SeventytwoOpaqBlack
                        ),
                        fontSize = getScaledSp(14), fontFamily = avenirHeavyFont,
                        maxLines = 1
                    )
                }
            )
        }
    }
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@RequiresApi(Build.VERSION_CODES.N)
@Composable
fun RemoteUnlockComposeUi(
    viewModel: RemoteUnlockViewModel,
    changeAppBarColor: MutableState<Boolean>,
    navigateTo: (String) -> Unit
) {
    val loader = viewModel.loading.observeAsState(false)
    // The favourites list is read as a plain property here, unlike the observed LiveData around
    // it.
    val readerFavList = viewModel.readerFavList
    // Starts as an empty list, so TabLayout sees no readers until the first emission.
    val readerList = viewModel.readerList.observeAsState(arrayListOf())
    val noInternetAlert = viewModel.noInternetLiveData.observeAsState(false)
    ConvergedTheme {
        Scaffold {
            TabLayout(viewModel, readerFavList, readerList.value)
        }

    }
    // Sets the app bar colour flag before navigating, so the caller sees the updated flag when it
    // handles "Back".
    BackHandler(enabled = true) {
        changeAppBarColor.value = true
        navigateTo("Back")
    }
    // This is reassigned on every recomposition, so the app bar flag mirrors the loading state:
    // true while loading, false after.
    changeAppBarColor.value = loader.value
    // Called on each recomposition with the current loading flag, which shows or hides the shared
    // progress bar.
    AppUtils.progressBar(LocalContext.current, loader.value)
    val alertNetwork = noInternetAlert.value
    if (alertNetwork) {
        DialogBox(
            stringResource(
                id = R.string.dallanex_presence
            ),
            stringResource(id = R.string.network_not_available),
            stringResource(id = R.string.OK), "",
            {
                // Only the confirm button clears the no-internet flag; the dismiss callback is
                // empty and leaves it set.
                viewModel.noInternetLiveData.postValue(false)
            }, {

            }) {
        }
    }
}

@OptIn(ExperimentalPagerApi::class)
@RequiresApi(Build.VERSION_CODES.N)
@Composable
fun TabsContent(
    pagerState: PagerState,
    viewModel: RemoteUnlockViewModel,
    readerListData: List<KSReader>,
    readerListMain: ArrayList<KSReader>,
    currentPage: Int,
    onTapAddFav: () -> Unit
) {
    Spacer(Modifier.height(10.dp))
    // count = 3 must match the three tab titles, or a tab index would point at a page that does
    // not exist.
    HorizontalPager(count = 3, state = pagerState) { page ->
    when (page) {
        // Only the favourites page receives onTapAddFav, which links its add action back to
        // TabLayout's tab selection.
        0 -> FavouritesTabComposeUI(
            viewModel.showDialog,
            viewModel,
            pagerState,
            readerListData,
            pagerState.currentPage,
            onTapAddFav
        )
        // The doors page gets both the full reader list and the favourites list, along with a
        // literal false flag.
        1 -> DoorTabComposeUI(
            viewModel.showDialog,
            viewModel,
            false,
            readerListMain,
            readerListData,
            pagerState.currentPage
        )
        2 -> ElevatorTabComposeUI(
            viewModel.showDialog,
            viewModel,
            pagerState.currentPage
        )

    }
    }
}
