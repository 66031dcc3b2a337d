/*
 * Builds the elevator tab of the remote unlock screen in Compose. ElevatorTabComposeUI passes
 * through ElevatorTabs to EmptyDoor, along with the view model's observed readerList. EmptyDoor
 * draws a tappable header that clears the search text and reloads readers. Below it, EmptyDoor
 * shows either the out-of-range dialog or, when readerList is non-empty, ShowElevatorItem.
 * ShowElevatorItem lists readerElevatorList, opens a PIN dialog in response to biometric results
 * on page 2, and runs a pending remote unlock in a coroutine. The selected row index, the dialog
 * flag and the floor text are remembered states shared between the rows and the PIN dialog.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.DialogBox
import com.dallanex.dallanexPresence.common.ui.PinDialogBox
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMerticEmptyCase
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMerticUserCancelled
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricFailed
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricNoHardWare
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSReader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("CoroutineCreationDuringComposition")
@RequiresApi(Build.VERSION_CODES.N)
@Composable
fun ShowElevatorItem(viewModel: RemoteUnlockViewModel, currentPage: Int) {
    val context = LocalContext.current
    val readerFavList = viewModel.readerFavList
    val bioMetricAuth = viewModel.bioMetricAuth.observeAsState()
    // -1 means no row is selected. Every read of this index is guarded by an indices check, so -1,
    // or an index left stale after the list shrinks, opens no dialog and unlocks nothing.
    val rememberIndex = remember { mutableStateOf(-1) }
    // This flag is owned by the view model, and it is cleared here once the unlock for the
    // selected reader has been recorded.
    val doRemoteUnlock = viewModel._doRemoteUnlock
    // These states, together with isFav and rememberIndex, are handed to every row's content and
    // read again by the PIN dialog below, so whatever a row writes to them reaches that dialog.
    val openDialog = remember { mutableStateOf(false) }
    val floorText = remember { mutableStateOf("") }

    val isFav = remember {
        mutableStateOf(false)
    }

    // For page 2 biometric

    if (currentPage == 2) {
        // Each result that opens the dialog is reset to BioMerticEmptyCase. Otherwise the same
        // status would survive recomposition and set openDialog back to true right after the user
        // closes the dialog.
        when (bioMetricAuth.value) {
            is BioMerticUserCancelled -> {
                // Only a cancel whose message is exactly "Use Pin" falls back to the PIN dialog;
                // any other cancel leaves the status as it is.
                if ((bioMetricAuth.value as BioMerticUserCancelled).message == "Use Pin") {
                    openDialog.value = true
                    viewModel.setBiometricStatus(BioMerticEmptyCase(""))
                }
            }

            is BioMetricNoHardWare -> {
                openDialog.value = true
                viewModel.setBiometricStatus(BioMerticEmptyCase(""))
            }

            is BioMetricFailed -> {
                // A failure whose error is exactly "Auth Failed" only resets the status. Any other
                // failure error also opens the PIN dialog.
                viewModel.setBiometricStatus(BioMerticEmptyCase(""))
                if ((bioMetricAuth.value as BioMetricFailed).error != "Auth Failed") {
                    openDialog.value = true
                }

            }

            is BioMerticEmptyCase -> {

            }

            else -> {

            }
        }
    }

    // Info
    // Getting all the IDs which are currently under remote unlock
    // If same readerId is again pressed then, it will be ignored.
    // Once, clicked at a reader, it's readerId is added to list.
    // After 5s, it is removed from list automatically.
    val unlockedReaderlist = remember { mutableStateListOf("") }

    // The rows and the PIN dialog read readerElevatorList, while EmptyDoor decides whether to show
    // this composable from readerList.
    val readerListData = viewModel.readerElevatorList.observeAsState(ArrayList())

    // This condition holds only while a remote unlock is pending.
    val coroutineScope = rememberCoroutineScope()
    // launch is called from composition, so every recomposition while the flag is true can start
    // another coroutine. The inner recheck of the flag and the unlockedReaderlist check keep a
    // later coroutine from recording the same reader again.
    if (doRemoteUnlock.value) {
        coroutineScope.launch {


            if (rememberIndex.value in readerListData.value.indices) {
                val reader = readerListData.value[rememberIndex.value]

                if (doRemoteUnlock.value) {
                    // Example: tapping reader 12 adds "12", records 12 as recent, clears the flag,
                    // and removes "12" after 5000 ms. A repeat on reader 12 within those 5 s finds
                    // "12" already listed and records nothing.
                    if (!unlockedReaderlist.contains(reader.readerId.toString())) {
                        unlockedReaderlist.add(reader.readerId.toString())
                        // readerId must be non-null here, since !! throws otherwise.
                        viewModel.addRecentItems(reader.readerId!!.toInt())
                        doRemoteUnlock.value = false
                        // This suspends only this coroutine. Clearing the flag before the delay is
                        // what stops coroutines launched during those 5 s from doing anything.
                        delay(5000)
                        unlockedReaderlist.remove(reader.readerId.toString())
                    }

                }


            }
        }
    }

    Column(
        modifier = Modifier
            .background(colorResource(R.color.white))
            .padding(start = 8.dp, top = 24.dp, end = 8.dp)
            .fillMaxHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        //Info Area Favorites
        LazyColumn() {
            // Items are keyed by position only; the row content receives the index and the whole
            // list, together with the shared states.
            itemsIndexed(
                readerListData.value
            ) { index, _ ->
                ShowElevatorItemItemsIndexedContent(
                    readerListData.value, readerFavList, viewModel, context, isFav, rememberIndex, openDialog, floorText
                )(this, index)
            }
        }
    }

    // All three checks are needed because the dialog needs a reader. A pending PIN fallback with
    // no selected row or an empty list draws nothing, and openDialog stays true until the
    // conditions hold.
    if (readerListData.value.isNotEmpty() && openDialog.value && rememberIndex.value in readerListData.value.indices) {
        val reader = readerListData.value[rememberIndex.value]
        // Both closing callbacks only clear openDialog. rememberIndex keeps the last reader, so
        // the next time openDialog turns true the same reader is shown.
        PinDialogBox(
            reader = reader,
            viewModel,
            stringResource(R.string.enterPin),
            stringResource(R.string.forgot_pin),
            floorText.value,
            "Cancel", {
            openDialog.value = false
        }, {
                openDialog.value = false
            })
    }
}

@RequiresApi(Build.VERSION_CODES.N)
@Composable
fun EmptyDoor(
    showDialog: MutableState<Boolean>,
    viewModel: RemoteUnlockViewModel,
    readerListData: State<ArrayList<KSReader>>,
    currentPage: Int,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.white)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Tapping anywhere on the header clears remoteUnlockSearch before calling
        // getRemoteReaderList, so the reload starts from an empty search text.
        Column(
            modifier = Modifier
                .clickable(
                    onClick = {
                        viewModel.remoteUnlockSearch.value = ""
                        viewModel.getRemoteReaderList()
                    })
                .background(colorResource(R.color.white)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .background(colorResource(R.color.white)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_info),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 16.dp)
                        .fillMaxHeight()
                        .align(Alignment.CenterVertically)
                )

                Text(
                    text = stringResource(R.string.tab_on_the_icon_elevator),
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(1f)
                        .padding(horizontal = 8.dp),
                    fontFamily = FontFamily(Font(R.font.averine_medium_obliq)),
                    textAlign = TextAlign.Start,
                    style = TextStyle(colorResource(R.color.darkgrey), fontSize = 16.getScaledSp())
                )
                Image(
                    painter = painterResource(R.drawable.ic_refresh), contentDescription = null,
                    modifier = Modifier
                        .padding(end = 16.dp)
                        .fillMaxHeight()
                        .align(Alignment.CenterVertically)
                )
            }

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colorResource(R.color.lightgray))
            )
        }

        // While showDialog is true, the out-of-range dialog replaces the reader list. Only the
        // last callback closes it; the other two do nothing.
        if (showDialog.value) {
            DialogBox(
                stringResource(R.string.out_of_range),
                stringResource(R.string.out_ofRange_desc),
                stringResource(R.string.OK),
                "",
                { },
                { },
                {
                    showDialog.value = false
                })
        } else
            if (readerListData.value.isNotEmpty()) {
                // currentPage is forwarded so that biometric results are handled only when the
                // page is 2.
                ShowElevatorItem(
                    viewModel = viewModel,
                    currentPage = currentPage
                )
            }
    }

}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@RequiresApi(Build.VERSION_CODES.N)
@Composable
fun ElevatorTabComposeUI(
    showDialog: MutableState<Boolean>,
    viewModel: RemoteUnlockViewModel,
    currentPage: Int,
) {
    // This is a pure pass-through; the caller owns showDialog and can reopen the out-of-range
    // dialog.
    ElevatorTabs(showDialog, viewModel, currentPage)
}

@RequiresApi(Build.VERSION_CODES.N)
@Composable
fun ElevatorTabs(
    showDialog: MutableState<Boolean>,
    viewModel: RemoteUnlockViewModel,
    currentPage: Int,
) {
    // readerList is observed here and starts as an empty list, so nothing below the header shows
    // until the LiveData holds a non-empty value.
    EmptyDoor(
        showDialog = showDialog,
        viewModel,
        readerListData = viewModel.readerList.observeAsState(ArrayList()),
        currentPage = currentPage
    )
}
