/*
 * Shows a screen of emergency documents in a four-column grid and reacts to view-model state with
 * dialogs, a progress indicator and an error toast. ImportantDocuments observes the view model's
 * LiveData as Compose state. When the response carries a document list, it passes that response to
 * PdfItems. It also posts back to the same LiveData to dismiss dialogs and clear the toast flag.
 * PdfItems draws a tappable image and a name for each document, and a tap hands that document's
 * url to the view model's showPdf.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.impdocuments

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.DialogBox
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.impdocuments.viewModel.ImportantDocViewModel
import com.dallanex.dallanexPresence.repository.network.api.response.EmergencyDocsResponse
import com.dallanex.dallanexPresence.util.AppUtils

@Composable
fun ImportantDocuments(importantDocViewModel: ImportantDocViewModel, changeAppBarColor: MutableState<Boolean>,
navigateTo: (String) -> Unit) {

    // Back presses are always intercepted, since enabled is true; the shared app bar flag is reset
    // to false before the "Back" route is sent.
    BackHandler(true) {
        changeAppBarColor.value = false
        navigateTo("Back")
    }

    // Each observeAsState gets an initial value, so the first composition sees an empty response,
    // hidden popups as an empty message paired with false, and not loading.
    val emergencyDocResponseState = importantDocViewModel.getEmergencyDocResponse().observeAsState(EmergencyDocsResponse())
    val showDeactivatedPopup = importantDocViewModel.getShowDeactivatedPopup().observeAsState(Pair("", false))
    val showErrorToast       = importantDocViewModel.getShowErrorToast().observeAsState(Pair("", false))
    val isLoading = importantDocViewModel.getLoading().observeAsState(false)
    val openWebSiteOnBrowserPopup = importantDocViewModel.noInternetLiveData.observeAsState(false)




    // The grid is composed only when the response has a docs list; if data or the list is null,
    // nothing is drawn, while an empty list still draws the white background.
    val list     = emergencyDocResponseState.value?.data?.emergencyDocs
    if (list!=null){
        PdfItems(emergencyDocResponseState.value, importantDocViewModel=importantDocViewModel)
    }

    val context = LocalContext.current

    // The Pair holds the message text and a visibility flag, and the dialog stays up while the
    // flag is true; both callbacks post the hidden pair so the next recomposition drops it.
    if (showDeactivatedPopup.value.second) {
        DialogBox(
            stringResource(id = R.string.dallanex_presence),
            showDeactivatedPopup.value.first,
            stringResource(id = R.string.OK),
            "",
            {
                importantDocViewModel.getShowDeactivatedPopup().postValue(Pair("", false))
            },
            {
                importantDocViewModel.getShowDeactivatedPopup().postValue(Pair("", false))
            }, {}
        )
    }


    // The app bar flag mirrors the loading state on every recomposition, so it is true only while
    // loading.
    changeAppBarColor.value = isLoading.value
    AppUtils.progressBar(LocalContext.current, isLoading.value)

    val auth = openWebSiteOnBrowserPopup.value
    // This dialog shows a fixed network-unavailable message whenever the flag is true; its confirm
    // callback posts false to close it.
    if (auth) {
        DialogBox(
            stringResource(id = R.string.dallanex_presence),
            stringResource(id = R.string.network_not_available),
            stringResource(id = R.string.OK),
            "",
            {
                importantDocViewModel.noInternetLiveData.postValue(false)
            }, {}
        ) {}
    }

    // The toast is shown once per new value and then the flag is cleared, so recompositions do
    // not show it again.
    LaunchedEffect(showErrorToast.value) {
        if (showErrorToast.value.second) {
            Toast.makeText(context, showErrorToast.value.first, Toast.LENGTH_LONG).show()
            // Posting the cleared pair changes the effect key, so the effect runs once more, but
            // the false check makes that run do nothing.
            importantDocViewModel.getShowErrorToast().postValue(Pair("", false))
        }
    }
}

@Composable
fun PdfItems(response: EmergencyDocsResponse?, importantDocViewModel: ImportantDocViewModel) {
    val context = LocalContext.current

    // The install text is read here because stringResource is composable and cannot be called
    // inside the click lambda.
    val installPdf: String = stringResource(R.string.install_pdf)

    Column(modifier = Modifier.fillMaxSize().background(Color.White)) {
        Column(modifier = Modifier.padding(start = 8.dp, end = 8.dp)) {
            if (response?.data?.emergencyDocs != null) {
                // Fixed(4) splits the width into four equal columns, so nine documents fill three
                // rows, with one item in the last row.
                LazyVerticalGrid(columns = GridCells.Fixed(4)) {
                    itemsIndexed(response?.data?.emergencyDocs!!) { i, data ->

                        Column(
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // Every cell uses the same drawable, so documents differ only by the
                            // name below it, which is cut off after three lines.
                            val image = painterResource(R.drawable.ic_bg)
                            Image(
                                painter = image,
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(start = 8.dp, top = 16.dp, end = 8.dp)
                                    .width(72.dp)
                                    .height(72.dp)
                                    .clickable(true, onClick = {
                                        importantDocViewModel.showPdf(context, data!!.url, installPdf)
                                    })
                            )

                            Text(
                                data!!.name, modifier = Modifier.padding(start = 8.dp, end = 8.dp),
                                fontSize = getScaledSp(13),
                                lineHeight = getScaledSp(15),
                                fontFamily = FontFamily(Font(R.font.avenir_medium)),
                                textAlign = TextAlign.Center,
                                maxLines = 3
                            )
                        }
                    }
                }
            }
        }
    }
}
