/*
 * Builds the door tab of the remote unlock screen with Jetpack Compose. DoorTabComposeUI can show
 * an out-of-range dialog and then hands off to Doortabs. Doortabs draws a search field and a
 * tap-to-refresh row above the reader list. ShowDoor makes one lazy row per entry in the view
 * model's headerData. ShowDoorNestedItems lists the readers of one header, turns biometric results
 * into a PIN dialog, and records a reader id for five seconds when the view model's
 * _doRemoteUnlock flag is set. Shared state lives in RemoteUnlockViewModel and is read through
 * LiveData, while the selected index and dialog flags are remembered per composable.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.view

import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.DialogBox
import com.dallanex.dallanexPresence.common.ui.dividerColor
import com.dallanex.dallanexPresence.common.ui.PinDialogBox
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.searchTextFeild
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMerticEmptyCase
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMerticUserCancelled
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricFailed
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.BioMetricNoHardWare
import com.dallanex.dallanexPresence.features.hamburgeitem.remoteunlock.viewmodel.RemoteUnlockViewModel
import com.dallanex.kastlesdk.services.api.model.response.KSReader
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Entry point for the tab. Doortabs is called whether or not the dialog shows, so the tab content
 * is still composed while the dialog is open.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@RequiresApi(Build.VERSION_CODES.N)
@Composable
fun DoorTabComposeUI(
    showDialog: MutableState<Boolean>,
    viewModel: RemoteUnlockViewModel,
    isPageState: Boolean,
    readerListMain: ArrayList<KSReader>,
    readerListData: List<KSReader>,
    currentPage: Int
) {
    if (showDialog.value) {
        // The second label is empty and both button callbacks do nothing, so the trailing lambda,
        // which clears the flag, is the only handler here with an effect.
        DialogBox(stringResource(R.string.out_of_range),
            stringResource(R.string.out_ofRange_desc),
            stringResource(R.string.OK),
            "",
            {},
            {})
        {
            // The caller owns this state, so clearing it removes the dialog on the next
            // recomposition and the caller sees the change too.
            showDialog.value = false
        }
    }
    Doortabs(viewModel, isPageState, readerListMain, readerListData, currentPage)

}


/**
 * Draws the search bar and the refresh row, then the door list when readerListMain has items.
 * Focus on the search row is written into model._actionSearch, and the border colour is read back
 * from it, so the view model holds the field's focus state.
 */
@OptIn(ExperimentalComposeUiApi::class)
@RequiresApi(Build.VERSION_CODES.N)
@Composable
private fun Doortabs(
    model: RemoteUnlockViewModel,
    isPageState: Boolean = false,
    readerListMain: ArrayList<KSReader>,
    readerListData: List<KSReader>,
    currentPage: Int
) {
    // A single remembered FocusRequester, used only by the search row.
    val focusRequester = remember { FocusRequester() }
    val keyBoardController = LocalSoftwareKeyboardController.current
    // False until the LiveData first emits; the border colour below reads this value.
    val actionSearchState by model._actionSearch.observeAsState(false)
    // The object comes from the view model and is passed to the search field; the refresh row
    // clears it through the same model property.
    var search = rememberSaveable { model.remoteUnlockSearch }
    val focusManager = LocalFocusManager.current
    val shape = RoundedCornerShape(5.dp)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(dividerColor)
            .pointerInput(Unit) {
                // A tap on the background clears focus, which fires the search row's
                // onFocusChanged and sets _actionSearch to false.
                detectTapGestures(onTap = {
                    focusManager.clearFocus()
                })
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally

    ) {
        Column(
            modifier = Modifier
                .background(Color.White),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Dark grey while the search row has focus and grey otherwise. For example, tapping
            // the row sets _actionSearch to true, and the border darkens once the LiveData
            // delivers it.
            var borderColor = if (actionSearchState) {
                colorResource(id = R.color.darkgrey)
            } else {
                colorResource(id = R.color.grey)
            }
            // Modifier order matters: focusRequester and onFocusChanged come before focusTarget so
            // they attach to this focus node, and padding comes before border so the border sits
            // inside the 16 dp vertical and 17 dp horizontal gaps.
            Row(
                modifier = Modifier
                    .height(IntrinsicSize.Min)
                    .padding(vertical = 16.dp)
                    .padding(horizontal = 17.dp)
                    .border(1.5.dp, borderColor, shape)
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        if (it.hasFocus) {
                            // postValue delivers on the main thread later, so the border colour
                            // changes on a following frame, not in this pass.
                            model._actionSearch.postValue(true)
                        } else {
                            model._actionSearch.postValue(false)
                        }
                    }
                    .focusTarget()
                    .pointerInput(Unit) {
                        // A tap anywhere on the row, icon included, moves focus to it through the
                        // shared FocusRequester.
                        detectTapGestures(onTap = {
                            focusRequester.requestFocus()
                        })
                    }
                    .background(color = colorResource(R.color._grey)),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Row(
                    modifier = Modifier
                        .background(color = colorResource(R.color._grey)),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Image(
                        painter = painterResource(id = R.drawable.ic_search),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = 8.dp)
                            .fillMaxHeight()
                            .align(Alignment.CenterVertically)
                    )
                }
                // The Done action hides the soft keyboard. The controller can be null, hence the
                // safe call.
                searchTextFeild(
                    model,
                    search,
                    stringResource(id = R.string.search_by_name),
                    ImeAction.Done,
                    KeyboardActions {
                        keyBoardController?.hide()
                    }
                )
            }
            Box(
                modifier = Modifier
                    .height(1.5.dp)
                    .fillMaxWidth()
                    .background(colorResource(R.color.lightgray))
            )
            // The whole row is the refresh control: a tap clears the search text and then asks the
            // view model to reload the reader list.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        model.remoteUnlockSearch.value = ""
                        model.getRemoteReaderList()
                    }
                    .padding(vertical = 10.dp)
                    .padding(horizontal = 17.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_info),
                    contentDescription = null,
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp)
                        .fillMaxHeight()
                        .align(Alignment.CenterVertically)
                )
                Text(
                    text = stringResource(R.string.tab_on_the_icon),
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .weight(1f)
                        .padding(horizontal = 8.dp),
                    style = TextStyle(
                        fontSize = getScaledSp(16),
                        color = colorResource(R.color.darkgrey)
                    ),
                    fontFamily = FontFamily(Font(R.font.averine_medium_obliq)),
                    textAlign = TextAlign.Start
                )
                Image(
                    painter = painterResource(id = R.drawable.ic_refresh),
                    contentDescription = null,
                    modifier = Modifier
                        .width(24.dp)
                        .height(24.dp)
                        .fillMaxHeight()
                        .align(Alignment.CenterVertically)
                )
            }
            Box(
                modifier = Modifier
                    .height(1.5.dp)
                    .fillMaxWidth()
                    .background(colorResource(R.color.lightgray))
            )
        }

        // With an empty main list, no door section is drawn, only the search and refresh rows.
        if (readerListMain.isNotEmpty()) {
            DoorItems(model, readerListMain, readerListData, currentPage)
        }
    }

}

/**
 * Forwards to ShowDoor with the same arguments.
 */
@RequiresApi(Build.VERSION_CODES.N)
@Composable
fun DoorItems(
    viewModel: RemoteUnlockViewModel,
    readerListMain: ArrayList<KSReader>,
    readerListFav: List<KSReader>,
    currentPage: Int
) {
    ShowDoor(viewModel, readerListMain, readerListFav, currentPage)
}

@RequiresApi(Build.VERSION_CODES.N)
@Composable
fun ShowDoor(
    viewModel: RemoteUnlockViewModel,
    readerListMain: ArrayList<KSReader>,
    readerListFav: List<KSReader>,
    currentPage: Int
) {
    // Null until headerData first emits, and while null the LazyColumn stays empty.
    val headerlist = viewModel.headerData.observeAsState()
    // One holder shared by every header row, so all rows read and write the same value; it starts
    // at -1.
    val currentIndex = remember {
        mutableStateOf(-1)
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.white)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyColumn(modifier = Modifier) {
            headerlist.value?.let {
                // Each header position builds its content through
                // DoorTabComposeUIKtShowDoorItemLambda, invoked on the item scope with that
                // position. The whole header list is passed as well, with 0 as the last argument.
                itemsIndexed(it) { index, _ ->
                    DoorTabComposeUIKtShowDoorItemLambda(it, viewModel, currentIndex, readerListMain, readerListFav, currentPage, 0)(this, index)
                }
            }
        }
    }
}

/**
 * Lists the readers of one header and handles the biometric and PIN steps for them. The coroutine
 * is launched during composition, so each recomposition that meets the condition below starts
 * another one. The contains check and the added flag keep one reader id from being added twice.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@RequiresApi(Build.VERSION_CODES.N)
@Composable
fun ShowDoorNestedItems(
    viewModel: RemoteUnlockViewModel,
    readerListMain: ArrayList<KSReader>,
    readerListFav: List<KSReader>,
    header: String,
    currentPage: Int
) {
    val context = LocalContext.current
    // Read on every composition. The branches below reset it to BioMerticEmptyCase so a result is
    // handled once, not again on the next recomposition.
    val bioMetricStatus = viewModel.bioMetricAuth.observeAsState()
    // Position in filterData of the reader being worked on; -1 means none. It is handed to the row
    // content and checked before the PIN dialog opens.
    val index = remember { mutableStateOf(-1) }
    val showBioMetrics = viewModel._doRemoteUnlock
    val startOverDialogBox = remember {
        mutableStateOf(false)
    }
    // Biometric results are handled only when currentPage is 1; on other pages they stay in the
    // view model untouched.
    if (currentPage == 1) {
        bioMetricStatus.value?.let {
            when (it) {
                is BioMerticEmptyCase -> {}
                is BioMerticUserCancelled -> {
                    // Only a cancel whose message is exactly "Use Pin" opens the PIN dialog; any
                    // other cancel is left as it is.
                    if (it.message == "Use Pin") {
                        startOverDialogBox.value = true
                        viewModel.setBiometricStatus(BioMerticEmptyCase(""))
                    }
                }

                is BioMetricNoHardWare -> {
                    // Missing biometric hardware always falls back to the PIN dialog.
                    startOverDialogBox.value = true
                    viewModel.setBiometricStatus(BioMerticEmptyCase(""))
                }

                is BioMetricFailed -> {
                    viewModel.setBiometricStatus(BioMerticEmptyCase(""))
                    // A failure whose error is exactly "Auth Failed" only resets the status; any
                    // other error also opens the PIN dialog.
                    if (it.error != "Auth Failed") {
                        startOverDialogBox.value = true
                    }
                }

                else -> {}
            }


        }
    }

    // Snapshot list of reader ids as strings, added and removed by the coroutine below.
    var selectedIndexList = remember {
        mutableStateListOf<String>("")
    }
    // Only readers whose floor description equals this header are listed, and readers of
    // type 1 are left out. For example, with header "Floor 2", a type-1 reader on "Floor
    // 2" is skipped. The selected index is a position in this list.
    val filterData = readerListMain.filter {
        it.readerFloor == header && it.readerType != 1
    }
    // Starts as an empty KSReader; the PIN dialog shows whatever reader the row content stores
    // here.
    var currentSelectedReader = remember {
        mutableStateOf(KSReader())
    }
    if (showBioMetrics.value || selectedIndexList.isNotEmpty()) {
        val scope = rememberCoroutineScope()
        scope.launch {
            if (index.value != -1) {
                // Skips a stale index after filterData shrinks. For example, index 3 with only 2
                // readers left under this header does nothing.
                if (index.value < filterData.size) {
                    val name = filterData[index.value]
                    var added = false
                    if (showBioMetrics.value) {
                        // Ids are compared as strings, so a reader already in the list is not
                        // recorded again while its five seconds run.
                        if (!selectedIndexList.contains(name.readerId.toString())) {
                            selectedIndexList.add(name.readerId.toString())
                            added = true
                            // The reader id is converted to an Int before being stored in the
                            // recent items.
                            viewModel.addRecentItems(name.readerId!!.toInt())
                            // Clearing the flag stops later recompositions from treating the same
                            // unlock as new.
                            viewModel._doRemoteUnlock.value = false
                        }
                    }
                    // the reader stays marked as unlocked for five seconds
                    delay(5000)
                    // Removing the id ends the unlocked marking for that reader. This runs only
                    // in the coroutine that added it.
                    if (added) {
                        selectedIndexList.remove(name.readerId.toString())
                    }

                }
            }
        }

    }
    // flagFilter and floutText are shared by every row; floutText also becomes the PIN dialog's
    // description.
    val flagFilter = remember {
        mutableStateOf(false)
    }
    var floutText = remember {
        mutableStateOf("")
    }
    // Height is capped at 250 dp; longer lists scroll inside the nested LazyColumn.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = colorResource(id = R.color.lightgray))
            .requiredSizeIn(maxHeight = 250.dp)
            .padding(start = 8.dp, end = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        LazyColumn(
            modifier = Modifier
                .background(color = colorResource(id = R.color.lightgray))
        ) {
            // Every row gets the whole filtered list, the same state holders and its own position.
            // The row content is invoked on the item scope.
            itemsIndexed(filterData) { position, _ ->
                DoorNestedItemContent(
                    filterData,
                    readerListFav,
                    viewModel,
                    context,
                    flagFilter,
                    index,
                    startOverDialogBox,
                    floutText,
                    currentSelectedReader
                )(this, position)
            }
        }
    }
    // The dialog needs both the flag and a chosen reader. If the biometric fallback runs while
    // index is -1, the flag stays set but nothing is shown until an index is chosen.
    if (startOverDialogBox.value&&index.value != -1) {
        // Cancel and verify both close the dialog and set the index back to -1, so the coroutine
        // above also stops acting on that reader.
        PinDialogBox(
            reader = currentSelectedReader.value,
            viewModel = viewModel,
            title = stringResource(R.string.enterPin),
            forgetPinString = stringResource(id = R.string.forgot_pin),
            desc = floutText.value,
            buttonOneLabel = "Cancel",
            onBoardingPinDialogCancelButtonClick = {
                startOverDialogBox.value = false
                index.value = -1
            },
            onBoardingPinDialogVerifyClick = {
                index.value = -1
                startOverDialogBox.value = false
            }
        )

    }
}
