package com.dallanex.dallanexPresence.features.register.view.fragment.welcome

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.intPreferencesKey
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.DialogBox
import com.dallanex.dallanexPresence.common.ui.SubmitButton
import com.dallanex.dallanexPresence.common.ui.enabletext
import com.dallanex.dallanexPresence.common.ui.welcometext
import com.dallanex.dallanexPresence.features.register.view.fragment.welcome.viewmodel.WelcomeViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.EnterpriseType
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.logger.utility.DallanexLogger
import kotlinx.coroutines.launch

/**
 * Collects the view model's LiveData and the stored enterprise value and hands them to
 * WelcomeScreen inside a white full-screen Box, so that screen only receives plain values plus the
 * view model for callbacks.
 */
@ExperimentalComposeUiApi
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun WelcomeComposeUi(viewModel: WelcomeViewModel) {
    // The initial empty ArrayList is non-null, so the null check below passes and the screen draws
    // before the view model emits anything; if null is later posted, the Box is left empty.
    val subscriptionListList by viewModel.subscriptionListLiveData.observeAsState(arrayListOf())
    val loading by viewModel.loading.observeAsState(false)
    // The pair holds a message and a visibility flag, and the initial ("", false) keeps the
    // deactivated dialog hidden. The first element can be null, which is why it is defaulted
    // before being passed on.
    val showDeactivatedPopupDialog by viewModel.showDeactivatedPopup.observeAsState(
        Pair(
            "",
            false
        )
    )
    // While true, the network dialog is shown; its OK button posts false back into the same
    // LiveData, which closes it.
    val networkUnavailableFlag by viewModel.noInternetLiveData.observeAsState(false)
    // Starts as Dallanex, so Dallanex branding shows until the stored enterprise has been read.
    var currentEnterpriseNew by remember { mutableStateOf(EnterpriseType.Dallanex.enterpriseValue) }

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // first of all get current enterprise
    coroutineScope.launch {
        // Reads the Int stored under the "CurrentEnterprise" key; a null result means nothing is
        // stored.
        val getCurrentEnterpriseValue = getValue(context, intPreferencesKey("CurrentEnterprise"))
        // Assigning the remembered state triggers recomposition, so the logo and wording switch
        // once the stored value arrives.
        currentEnterpriseNew = getCurrentEnterpriseValue ?: EnterpriseType.Dallanex.enterpriseValue
    }

    ConvergedTheme(false, false) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            contentAlignment = Alignment.TopStart
        ) {
            // Only the nullness of the list is checked; its contents are never read on this
            // screen.
            if (subscriptionListList != null) {
                WelcomeScreen(
                    currentEnterpriseNew,
                    loading,
                    viewModel,
                    Pair(showDeactivatedPopupDialog.first ?: "", showDeactivatedPopupDialog.second),
                    networkUnavailableFlag
                )
            }
        }
    }

}

/**
 * Draws two Columns as siblings in the caller's Box, so both start at the top-left: a fixed logo
 * column and a scrolling text column pushed down by padding. The progress bar and up to two
 * dialogs are layered after them.
 */
@ExperimentalComposeUiApi
@Composable
fun WelcomeScreen(
    currentEnterpriseNew: Int?,
    loading: Boolean,
    viewModel: WelcomeViewModel,
    showDeactivatedPopupDialog: Pair<String, Boolean>,
    networkUnavailableFlag: Boolean,
) {

    // Only IrvineCompany switches branding. Any other value, including null, keeps the Dallanex
    // logo, title and wording.
    val enterpriseType = EnterpriseType.IrvineCompany.enterpriseValue

    // The logo sits outside the scrolling column, so it stays in place while the text below it
    // scrolls.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // For example, a stored IrvineCompany value picks logo_header_irvine, while the Dallanex
        // value, any other value or null keeps ic_logo_kastlepresence.
        val logo = if (currentEnterpriseNew == null || currentEnterpriseNew != enterpriseType) {
            painterResource(id = R.drawable.ic_logo_kastlepresence)
        } else {
            painterResource(id = R.drawable.logo_header_irvine)
        }
        Image(
            painter = logo,
            contentDescription = null,
            modifier = Modifier.padding(top = 24.dp)
        )
    }
    // The 196dp top padding places the text below the logo, because the two Columns are not
    // chained in one layout. Changing the logo height may require adjusting this value.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 196.dp, end = 16.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Declared as var because it is replaced with the Irvine wording when the enterprise
        // matches.
        var welcome = stringResource(id = R.string.welcomekp)

        // For Irvine, the heading is passed through AppUtils.changeDallanexToIrvine. The same
        // branching repeats for paragraphs 2 and 3 and the dialog title.
        welcome = if (currentEnterpriseNew == null || currentEnterpriseNew != enterpriseType) {
            welcome
        } else {
            AppUtils.changeDallanexToIrvine(welcome)
        }

        welcometext(text = welcome)

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 17.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Paragraph 1 is never passed through changeDallanexToIrvine, so it reads the same for
            // every enterprise.
            enabletext(text = stringResource(id = R.string.welcomepara1))
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Resolved on each composition, then swapped for the Irvine wording only when the
            // enterprise matches.
            var paragraph2 = stringResource(id = R.string.welcomepara2)
            paragraph2 = if (currentEnterpriseNew == null || currentEnterpriseNew != enterpriseType) {
                paragraph2
            } else {
                AppUtils.changeDallanexToIrvine(paragraph2)
            }
            enabletext(text = paragraph2)
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 20.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            var paragraph3 = stringResource(id = R.string.welcomepara3)
            paragraph3 = if (currentEnterpriseNew == null || currentEnterpriseNew != enterpriseType) {
                paragraph3
            } else {
                AppUtils.changeDallanexToIrvine(paragraph3)
            }
            enabletext(text = paragraph3)
        }
        // Receives the loading flag from the view model; the lambda below is the only action on
        // this screen that calls into the view model.
        SubmitButton(
            R.string.start, loading, true, modifier = Modifier
                .padding(top = 40.dp)
                .heightIn(min = 48.dp)

        ) {

            // The message is written to the log each time the button is tapped.
            DallanexLogger.i("WelcomeComposeUi", "We click on Start Button and call refresh reader api :")
            // The view model's later output reaches this screen only through the LiveData observed
            // in WelcomeComposeUi.
            viewModel.refreshReaderData()
        }
    }

    // Called with the current loading flag on every composition of WelcomeScreen.
    AppUtils.progressBar(context = LocalContext.current, loading)
    // Serves as the title for both dialogs below, including the network one, so Irvine users see
    // the converted title in each.
    var deactivatedTitle = stringResource(id = R.string.dallanex_presence)
    deactivatedTitle = if (currentEnterpriseNew == null || currentEnterpriseNew != enterpriseType) {
        deactivatedTitle
    } else {
        AppUtils.changeDallanexToIrvine(deactivatedTitle)
    }
    // Both buttons post ("", false), which comes back through observeAsState and removes the
    // dialog on the next composition. postValue delivers on the main thread, so the dialog can
    // stay for a frame after the tap.
    if (showDeactivatedPopupDialog.second) {
        DialogBox(
            deactivatedTitle,
            showDeactivatedPopupDialog.first,
            stringResource(R.string.OK),
            "",
            onPositiveClick = {
                viewModel.showDeactivatedPopup.postValue(
                    Pair(
                        "", false
                    )
                )
            },
            onNegativeClick = {
                viewModel.showDeactivatedPopup.postValue(
                    Pair(
                        "", false
                    )
                )
            },
            {}
        )
    }

    // Only onPositiveClick clears the flag; the other two callbacks are empty, so the dialog
    // remains while noInternetLiveData stays true.
    if (networkUnavailableFlag) {
        DialogBox(deactivatedTitle,
            stringResource(R.string.network_not_available),
            stringResource(R.string.OK),
            "",
            onPositiveClick = {
                viewModel.noInternetLiveData.postValue(
                    false
                )
            },
            {},
            {}
        )
    }


}
