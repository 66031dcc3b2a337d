/*
 * Draws the favourites tab of the remote unlock screen with Jetpack Compose.
 * FavouritesTabComposeUI is the entry point: while showDialog is set it shows an out-of-range
 * dialog, and otherwise it hands off to FavouritesTabs. FavouritesTabs shows either the
 * AddFavourites empty-state screen or the ShowFavourites list, depending on whether the reader
 * list is empty. ShowFavourites reacts to the view model's biometric status and remote-unlock
 * flag, and shares its selected-index, dialog and reader-name state with every list row. When a
 * remote unlock goes through, the reader is recorded as a recent item and its id is kept in a
 * local list for five seconds.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.pager.PagerState
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.DialogBox
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMerticEmptyCase
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMerticUserCancelled
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricFailed
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricNoHardWare
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSReader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Empty-state screen shown when there are no favourites. It has an icon, a button that moves the
 * pager toward adding favourites, and an explanatory line of text.
 */
@Composable
fun AddFavourites(pagerState: PagerState, onTapAddFav: () -> Unit) {
    // Scope tied to this composable, so the pager scroll started by the button is cancelled if the
    // screen leaves composition.
    val scope = rememberCoroutineScope()
    Column(
        Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.lightgray)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(R.drawable.ic_favourite_primary_selected),contentDescription = "null")

        Button(
            onClick = {
                scope.launch {
                    // Runs as a coroutine because it takes the PagerState, and pager scrolling is
                    // done by suspending calls.
                    scrollToAddFavourites(pagerState, onTapAddFav)
                }
            }, enabled = true,
            modifier = Modifier
                .wrapContentWidth()
                .padding(start = 100.dp, end = 100.dp, top = 0.dp, bottom = 0.dp)
                .clip(RoundedCornerShape(4.dp, 4.dp, 4.dp, 4.dp))
                .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp)
                .height(40.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.black))
        ) { Text(text = stringResource(id = R.string.add_favourites), color = Color.White) }

        val sampleText3798: String = stringResource(id = R.string.fav_freqtxt)
        Text(
            text = sampleText3798,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 56.dp, end = 56.dp, top = 16.dp, bottom = 0.dp)
                ,
            color = colorResource(id = R.color.black), fontSize = getScaledSp(16),
            fontFamily = FontFamily(Font(R.font.avenir_medium)),
            textAlign = TextAlign.Center
        )


    }
}

@SuppressLint("CoroutineCreationDuringComposition")
@RequiresApi(Build.VERSION_CODES.N)
@Composable
fun ShowFavourites(
    viewModel: RemoteUnlockViewModel,
    favListData: List<KSReader>,
    currentPage: Int,
) {
    // These three remembered states are handed to every row through FavouritesItemContent. The
    // rows and this function communicate through them.
    val favReaderName = remember { mutableStateOf("") }
    val context = LocalContext.current
    val biometricStatus = viewModel.bioMetricAuth.observeAsState()
    val doRemoteUnlock = viewModel._doRemoteUnlock
    // A value of -1 means no row is selected, and the unlock block below skips its work while it
    // stays -1.
    val onIndexClick = remember { mutableStateOf(-1) }
    val openDialog = remember { mutableStateOf(false) }

    // Biometric results are only handled while page 0 is showing. On any other page the status is
    // left untouched until page 0 comes back.
    when (currentPage) {
        0 -> {
            // Each handled branch resets the status to BioMerticEmptyCase. Otherwise the same
            // observed value would be handled again on every recomposition.
            when (biometricStatus.value) {
                is BioMerticUserCancelled -> {
                    // Only a cancel carrying the "Use Pin" message opens the dialog and resets the
                    // status. Any other cancel message leaves the status as it is.
                    if ((biometricStatus.value as BioMerticUserCancelled).message == "Use Pin") {
                        openDialog.value = true
                        viewModel.setBiometricStatus(BioMerticEmptyCase(""))
                    }
                }
                is BioMetricFailed -> {
                    // A failure is always cleared, but the dialog stays closed when the error is
                    // exactly "Auth Failed".
                    viewModel.setBiometricStatus(BioMerticEmptyCase(""))
                    if ((biometricStatus.value as BioMetricFailed).error != "Auth Failed") {
                        openDialog.value = true
                    }
                }

                is BioMetricNoHardWare -> {
                    openDialog.value = true
                    viewModel.setBiometricStatus(BioMerticEmptyCase(""))
                }
                else -> {}
            }
        }

        else -> {}
    }


    val unlockedRaderlist = remember { mutableStateListOf("") }
    // The list is created with one element, so this condition already holds on the first
    // composition, even while the unlock flag is false.
    if (doRemoteUnlock.value || unlockedRaderlist.isNotEmpty()) {
        // The scope comes from composition, but launch is called directly in the composable body.
        // So each recomposition that reaches this point starts another coroutine.
        val coroutineScope = rememberCoroutineScope()
        coroutineScope.launch() {

            if (onIndexClick.value != -1) {
                // The selected index must lie within favListData, or the lookup throws.
                val data = favListData[onIndexClick.value]!!
                var added = false
                // The contains check stops the same reader from being recorded twice while its id
                // is still in the list. For example, with the flag true and id "7" absent, "7" is
                // added, addRecentItems(7) runs and the flag goes false. If "7" were already
                // present, the flag would stay true.
                if (doRemoteUnlock.value && !unlockedRaderlist.contains(data.readerId.toString())) {
                    unlockedRaderlist.add(data.readerId.toString())
                    added = true
                    // readerId must be non-null and a numeric string here, or this call throws.
                    viewModel.addRecentItems(data.readerId!!.toInt())
                    viewModel._doRemoteUnlock.value = false
                }
                // The reader id stays in the list for 5000 ms, then its removal, only by the
                // launch that added it, changes list state and recomposes.
                delay(5000)
                // Only the coroutine that added the id removes it, so launches that merely waited
                // remove nothing.
                if (added) {
                    unlockedRaderlist.remove(data.readerId.toString())
                }

            }
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.white))
            .padding(start = 8.dp, end = 8.dp, top = 24.dp, bottom = 0.dp),
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        LazyColumn {
            // Each row is built from the whole list plus its own index, and gets the shared
            // selection and dialog state.
            itemsIndexed(favListData) { index, _ ->
                FavouritesItemContent(
                    favListData, favListData, openDialog, viewModel, onIndexClick, favReaderName, context
                ).invoke(this, index)
            }
        }
    }
}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter", "UnrememberedMutableState")
@RequiresApi(Build.VERSION_CODES.N)
@Composable
fun FavouritesTabComposeUI(
    showDialog: MutableState<Boolean>,
    viewModel: RemoteUnlockViewModel,
    pagerState: PagerState,
    readerListData: List<KSReader>,
    currentPage: Int,
    onTapAddFav: () -> Unit,
) {
    // The out-of-range dialog takes priority over the tabs. Dismissing it clears showDialog, which
    // lets the tabs render on the next composition.
    if (showDialog.value) {
        var sampleText3851: String = stringResource(id = R.string.out_of_range)
        var sampleText3852: String = stringResource(id = R.string.out_ofRange_desc)
        var sampleText3853: String = stringResource(id = R.string.OK)
        DialogBox(
            title = sampleText3851, message = sampleText3852,
            positiveButtonText = sampleText3853,
            negativeButtonText = "",
            onPositiveClick = {},
            onNegativeClick = {},
            onDismiss = { showDialog.value = false }
        )

    } else if (viewModel.showOutOfRangePopup.value == false) {
        // This runs only when showOutOfRangePopup equals false. If that value is true or has no
        // value, nothing is drawn under this branch.
        FavouritesTabs(
            viewModel = viewModel,
            pagerState = pagerState,
            readerListData = readerListData,
            currentPage = currentPage,
            onTapAddFav
        )
    }
}

@RequiresApi(Build.VERSION_CODES.N)
@Composable
fun FavouritesTabs(
    viewModel: RemoteUnlockViewModel,
    pagerState: PagerState,
    readerListData: List<KSReader>,
    currentPage: Int,
    onTapAddFav: () -> Unit,
) {
    // An empty list chooses the add-favourites prompt, and any non-empty list goes to
    // ShowFavourites.
    if (readerListData.isEmpty()) {
        AddFavourites(pagerState, onTapAddFav)
    } else {
        if (!readerListData.isNullOrEmpty()) {
            ShowFavourites(
                viewModel,
                readerListData, currentPage
            )
        }
    }
}
