/*
 * Renders a reader-information screen in Compose from the LiveData of a ReaderProcessViewModel.
 * ReaderProcessUI turns each LiveData into Compose state with observeAsState and shows the values
 * as text rows. It passes the tile-related values down to layoutReaderProcess, which draws a tile
 * card and an alert card in the same spot, followed by a floor-selection button.
 * getTileBackGroundColor maps the integer background code to a color for the tile. User actions go
 * back only as calls into the view model or the onSelectFloor callback, and the screen recomposes
 * whenever the view model posts new values.
 */
package com.dallanex.dallanexPresence.features.readerprocess.view

import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.Header
import com.dallanex.dallanexPresence.common.ui.SubmitButton
import com.dallanex.dallanexPresence.common.ui.TextView
import com.dallanex.dallanexPresence.features.readerprocess.viewmodel.ReaderProcessViewModel

/**
 * Both cards are shown or hidden by setting their width to 0.dp rather than by leaving them out of
 * composition, so each keeps its place and its click handler. For example,
 * layoutReaderProcessVisibility = true with errorVisibility = true leaves a tile 0 dp wide and an
 * alert card 150 by 180 dp.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun layoutReaderProcess(backGroundResource: Int,readerName: String, lockImageView: Int,
                      layoutReaderProcessVisibility: Boolean,errorVisibility: Boolean,
                      readerError:String, btnFloorSelctorVisibility: Boolean, viewModel: ReaderProcessViewModel,
                      onSelectFloor: () -> Unit
){
    ConstraintLayout {
        // Both refs are linked to all four parent edges, so the two cards are centered on top of
        // each other rather than placed side by side.
        val (layoutOneCl, layoutTwoCl) = createRefs()

        // The tile is 0.dp wide while layoutReaderProcessVisibility is true and 150.dp wide
        // otherwise, and its height stays 180.dp either way. A click calls
        // layOutReaderProcessAction on the view model.
        Card(
            onClick = { viewModel.layOutReaderProcessAction()
            },
            modifier = Modifier
                .size(if (layoutReaderProcessVisibility) 0.dp else 150.dp, 180.dp)
                .constrainAs(layoutOneCl) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                },
            backgroundColor = getTileBackGroundColor(backGroundResource),
            elevation = 4.dp
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TextView(
                    text = readerName
                )
                // The tint paints the lockImageView drawable white, so only the drawable's shape
                // shows, not its own colors.
                Icon(
                    painter = painterResource(lockImageView),
                    contentDescription = "LockIcon",
                    modifier = Modifier
                        .size(50.dp),
                        tint = Color.White
                )
            }
        }

        // The alert card uses the opposite test: it is 150.dp wide only while errorVisibility is
        // true. A click on it goes to the same view model action as a click on the tile.
        Card(
            onClick = { viewModel.layOutReaderProcessAction()
            },
            modifier = Modifier
                .padding(8.dp)
                .size(if(!errorVisibility) 0.dp else 150.dp,180.dp)
                .constrainAs(layoutTwoCl){
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                },
            elevation = 4.dp
        ) {
            Column(modifier = Modifier
                .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TextView(
                    text = "Dallanex Alert"
                )
                // Until the error LiveData holds a value, readerError shows the observeAsState
                // initial text "Test".
                TextView(
                    text = readerError
                )
            }

        }
    }

    // This button sits outside the ConstraintLayout, so the caller's Column places it below the
    // cards. At alpha 0 it still takes up its space but is disabled, so it ignores clicks.
    Button(
        onClick = onSelectFloor,
        enabled = btnFloorSelctorVisibility,
        modifier = Modifier
            .padding(10.dp)
            .fillMaxWidth()
            .alpha(if (btnFloorSelctorVisibility) 100f else 0f)
    ) {
        Text(stringResource(R.string.select_floor))
    }
}

/**
 * Entry composable for the screen. It reads both its state and its actions from the view model and
 * passes onSelectFloor unchanged to layoutReaderProcess.
 */
@Composable
fun ReaderProcessUI(viewModel: ReaderProcessViewModel,  onSelectFloor: () -> Unit){
    // Each observeAsState call gives its initial value until the LiveData holds one. Until then
    // the text rows show "Test", the flags are false, the tile color code is 0 (grey) and the icon
    // is ic_lock.
    val readerId = viewModel.readerIdData.observeAsState("Test")
    val readerType = viewModel.readerTypeData.observeAsState("Test")
    val readerZone = viewModel.readerZoneData.observeAsState("Test")
    val readerRssi = viewModel.readerRssiData.observeAsState("Test")
    val readerName = viewModel.readerNameData.observeAsState("Test")
    val readerError = viewModel.readerErrorData.observeAsState("Test")
    val readerModeOfOperation = viewModel.readerModeOfOperationData.observeAsState("Test")
    val errorVisibility = viewModel.errorVisibilityData.observeAsState(false)
    val btnFloorSelctorVisibility = viewModel.btnFloorSelctorVisibilityData.observeAsState(false)
    val layoutReaderProcessVisibility = viewModel.layoutReaderProcessVisibilityData.observeAsState(false)
    val backGroundResource = viewModel.backGroundResourceData.observeAsState(0)
    val lockImageView = viewModel.lockImageViewData.observeAsState(R.drawable.ic_lock)
    val loading = viewModel.loading.observeAsState(initial = false)

    ConvergedTheme {
        // verticalScroll lets the column scroll when the header, five text rows, the tile area and
        // the buttons do not fit on the screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.background)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Header(R.string.reader_information)
            TextView(text = "ReaderID : ${readerId.value}")
            TextView(text = "Mode Of Operation: ${readerModeOfOperation.value}")
            TextView(text = "Reader Type : ${readerType.value}")
            TextView(text = "Reader Zone : ${readerZone.value}")
            TextView(text = "Reader Rssi : ${readerRssi.value}")

            // layoutReaderProcess emits a ConstraintLayout and a Button as siblings, so both land
            // in this Column in that order, ahead of the submit buttons.
            layoutReaderProcess(backGroundResource = backGroundResource.value,
                readerName = readerName.value,
                lockImageView = lockImageView.value,
                layoutReaderProcessVisibility = layoutReaderProcessVisibility.value,
                errorVisibility = errorVisibility.value,
                readerError = readerError.value,
                btnFloorSelctorVisibility = btnFloorSelctorVisibility.value,
                viewModel = viewModel,
                onSelectFloor = onSelectFloor)

            // Refresh and log generation both take loading.value, so the same loading flag from
            // the view model drives both buttons.
            SubmitButton(R.string.refresh_reader, loading = loading.value, validInputs = true, onClick = {
                viewModel.refreshReaderData()
            })

            SubmitButton(R.string.generatelog, loading = loading.value, validInputs = true, onClick = {
                viewModel.generatePdf()
            })
            // This and the following navigation buttons pass fixed literals instead of
            // loading.value, so they do not follow the loading flag.
            SubmitButton(R.string.remote_unlock, false, true, onClick = {
                viewModel.navigateToRemoteUnlock()
            })
            SubmitButton(R.string.user_settings, false, true, onClick = {
                viewModel.navigateToUserSettings()
            })

            SubmitButton(R.string.allegion_cms_status, false, true, onClick = {
                viewModel.navigateToAllegionCMSStatus()
            })

            SubmitButton(R.string.label_attest_health_status, false, true, onClick = {
                viewModel.navigateToAttestHealthStatus()
            })

            SubmitButton(R.string.label_glimpse, false, true, onClick = {
                viewModel.navigateToGlimpse()
            })
        }

    }
}

@Composable
fun getTileBackGroundColor(backGroundResource: Int): Color {
     return when (backGroundResource) {
        0 -> colorResource(id = R.color.grey)
        1 -> colorResource(id = R.color.blue)
        2 -> colorResource(id = R.color.teal_700)
        3 -> colorResource(id = R.color.orange)
        4 -> colorResource(id = R.color.yellow)
        else -> colorResource(id = R.color.grey)
    }
}
