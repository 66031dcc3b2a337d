/*
 * Shows a contact screen with a phone section and an email section. ContactDallanexComposeUi
 * observes the view model LiveData (contact details, loading, deactivation, error toast, no
 * internet, permission list) and passes the current values into contactDallanexListView, which
 * draws the screen. Taps in the UI call methods on ContactkastleViewModel or
 * HomeActivityViewModel, or post to their state and LiveData, and the next recomposition shows the
 * result. The outer function also shows dialogs and a toast from observed flags, clears each flag
 * once it is handled, and copies the loading state into the app bar colour flag and a progress
 * bar. A popup sets a local permission flag, which decides whether READ_PHONE_STATE is requested
 * or removed from the home view model's list.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.contactkastle.view

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.livedata.observeAsState
import androidx.datastore.preferences.core.intPreferencesKey
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.DialogBox
import com.dallanex.dallanexPresence.common.ui.DialogBoxWithIcon
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.features.hamburgeitem.contactkastle.viewmodel.ContactkastleViewModel
import com.dallanex.dallanexPresence.features.home.view.activity.getPermission
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.repository.network.api.response.ContactDetailsResponse
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.EnterpriseType
import com.dallanex.dallanexPresence.util.getValue
import com.dallanex.kastlesdk.permission.KSPermission
import kotlinx.coroutines.launch

@SuppressLint("CoroutineCreationDuringComposition")
@Composable
fun contactDallanexListView(context: Context,contactDetailsResponse:ContactDetailsResponse?,viewModel: ContactkastleViewModel,homeActivityViewModel: HomeActivityViewModel,permissionList: List<KSPermission>?){
    // Remembered for this composition and starts as false, so the else branch near the end runs on
    // every recomposition until the second popup action sets it to true.
    val permissionAccepted = remember {mutableStateOf(false)}
    // Defaults to the Dallanex enterprise until the stored value loads, and also when no value is
    // stored.
    val currentEnterprise = remember { mutableStateOf(EnterpriseType.Dallanex.enterpriseValue) }
    val coroutineScope = rememberCoroutineScope()
    // Load the stored enterprise so the call button label can be adapted
    coroutineScope.launch{
        // The launch sits in the composable body, so it starts again on each recomposition, and
        // each run writes the stored value back into currentEnterprise.
        currentEnterprise.value = context.getValue(intPreferencesKey("CurrentEnterprise"))?:EnterpriseType.Dallanex.enterpriseValue

    }
    val callTeam = remember { mutableStateOf("") }
    // The label is reset to the resource text on every recomposition before the enterprise check.
    // If the enterprise changes back to something other than IrvineCompany, the button returns to
    // the original wording instead of keeping the replaced text.
    callTeam.value = stringResource(id = R.string.call_dallanex)
    // Only IrvineCompany changes the label; every other enterprise value keeps the call_dallanex
    // text unchanged.
    if(currentEnterprise.value==EnterpriseType.IrvineCompany.enterpriseValue)
        callTeam.value= AppUtils.changeDallanexToIrvine(callTeam.value)
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(text = stringResource(id = R.string.service_text), modifier = Modifier.padding(start = 16.dp, top = 14.dp), color = colorResource(
            id = R.color.black1
        ), fontSize =  getScaledSp(16), fontFamily = FontFamily(Font(R.font.avenir_heavy)))
        Divider(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 14.dp,
                    end = 16.dp
                )
                .height(1.dp), color = colorResource(id = R.color.lightgray)
        )
        Row (horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top){
            Image(
                painter = painterResource(id = R.drawable.ic_help__1_),
                contentDescription = stringResource(id = R.string.contact_dallanex),modifier = Modifier.padding(start = 16.dp , top = 16.dp))
            Text(stringResource(id = R.string.for_help),modifier = Modifier.padding(start = 14.dp , top = 16.dp),color = colorResource(id = R.color.black1), fontSize =  getScaledSp(16), fontFamily = FontFamily(Font(R.font.avenir_medium)))

        }
        Button(
            onClick ={
                     viewModel.onCallButtonClick(contactDetailsResponse?.data?.mobileNumber.toString())
            },
            modifier = Modifier
                .heightIn(40.dp)
                .padding(start = 56.dp, top = 8.dp),
            enabled = true,
            elevation = ButtonDefaults.elevation(
                defaultElevation = 4.dp,
                pressedElevation = 4.dp,
                disabledElevation = 4.dp
            ),
            shape = RoundedCornerShape(4.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(id = R.color.redHome),
                contentColor = colorResource(id = R.color.white),
                disabledBackgroundColor = colorResource(id = R.color.light_red),
                disabledContentColor = colorResource(id = R.color.white)
            )
        )
        {
            Text(
                text = callTeam.value,
                modifier = Modifier.padding(5.dp),
                color = colorResource(R.color.white),fontSize =  getScaledSp(14), fontFamily = FontFamily(Font(R.font.avenir_heavy))
            )
        }
        // The dialog is visible while the view model's callNoSimCardDialog state is true. The
        // lambdas are positional, in the same order as the named call below: negative click,
        // positive click, dismiss. The first and third clear the flag, which hides the dialog on
        // the next recomposition.
        if(viewModel.callNoSimCardDialog.value) {
            DialogBox(
                stringResource(R.string.dallanex_presence),
                stringResource(R.string.no_simCard),
                stringResource(R.string.OK),
                "",
                { viewModel.callNoSimCardDialog.value = false },
                {},
                {
                    viewModel.callNoSimCardDialog.value = false
                }
            )
        }

        Row (horizontalArrangement = Arrangement.Start,verticalAlignment = Alignment.Top) {
            Image(
                painter = painterResource(id = R.drawable.ic_email__1_),
                contentDescription = "contactDallanex",
                modifier = Modifier.padding(start = 16.dp, top = 24.dp)
            )
            Text(
                "For all other requests, email:",
                modifier = Modifier.padding(start = 16.dp, top = 24.dp),
                color = colorResource(id = R.color.black1), fontSize =  getScaledSp(16), fontFamily = FontFamily(Font(R.font.avenir_medium))
            )
        }
        // Falls back to the contact_email resource when the response, its data or emailId is null;
        // an empty address is shown as it is.
        var str =  contactDetailsResponse?.data?.emailId
        if(str==null)
            str= stringResource(id = R.string.contact_email)
        val annotatedString = AnnotatedString(str)
        // The tapped character offset is ignored; any tap on the address calls
        // viewModel.generatePdf().
        ClickableText(
            text = annotatedString,
            modifier = Modifier.padding(start = 56.dp, top = 8.dp),
            style = TextStyle(
                fontSize = getScaledSp(16),
                fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                textDecoration = TextDecoration.Underline,
                color = colorResource(id = R.color.privacy_text_color)
            ),
            onClick = {
                viewModel.generatePdf()
            }
        )

        // Starts from false, so the popup stays hidden until phonePermissionPopup is set to true.
        if (viewModel.phonePermissionPopup.observeAsState(false).value) {
            DialogBoxWithIcon(
                drawable = R.drawable.ic_phone_permission,
                titleText = stringResource(R.string.access_your_phone_title),
                descriptionText = stringResource(R.string.access_your_phone_description),
                allowPermissionAction = "ALLOW",
                notNowAction = "NOT NOW",
                crossIconOnTap = {
                },
                notNowOnTap = {
                    homeActivityViewModel._dismissDialogLiveEvent.postValue(true)
                    permissionAccepted.value = false
                    viewModel._phonePermissionPopup.postValue(false)
                },
                 {
                     // This unnamed lambda is the same as notNowOnTap except that it sets
                     // permissionAccepted to true, which switches the block below to the request
                     // branch.
                     homeActivityViewModel._dismissDialogLiveEvent.postValue(true)
                     permissionAccepted.value = true
                     viewModel._phonePermissionPopup.postValue(false)
                },
                {}
            )
        }
        // While the flag is true, getPermission runs on every recomposition. If permissionList has
        // exactly one entry, allRequirePermissionAccepted becomes true; for example, a size of 2
        // leaves it unchanged. A null list skips the check.
        if(permissionAccepted.value)
        {
            getPermission(Manifest.permission.READ_PHONE_STATE,homeActivityViewModel)
            if (permissionList != null) {
                if(permissionList.size==1){
                    homeActivityViewModel.allRequirePermissionAccepted.value=true
                }
            }
        }
        else{
            // This also runs in the initial state, before the popup has been answered, and again
            // on every recomposition while the flag stays false.
            homeActivityViewModel.removePermissionFromList(Manifest.permission.READ_PHONE_STATE)
        }

    }

}

@SuppressLint("UnusedMaterialScaffoldPaddingParameter", "RememberReturnType", "SuspiciousIndentation")
@Composable
fun ContactDallanexComposeUi(
    viewModel: ContactkastleViewModel,changeAppBarColor:MutableState<Boolean>,homeActivityViewModel: HomeActivityViewModel, navigateTo: (String) -> Unit
){
 // No initial value is given, so this is null until the LiveData emits. The null is passed on, and
 // contactDallanexListView then skips its size check.
 val listObserver =   homeActivityViewModel.ksPermissionListLiveEvent.observeAsState()
    val loading=viewModel.loading
    val loadingObserver=loading.observeAsState(initial = false)
    // The first frame gets a default-constructed response instead of null, so the list view can
    // draw before the real details arrive.
    val contactDallanexData =viewModel.contactDetailsResponse.observeAsState(ContactDetailsResponse())
    // In each Pair, the first value is the text and the second is the show flag. Posting ("",
    // false) hides the dialog and clears the message.
    val showDeactivatedPopupDialog=viewModel.showDeactivatedPopup.observeAsState(Pair("",false))
    var showErrorMessage=viewModel.showErrorToast.observeAsState(Pair("",false))
    var networkUnavailableFlag  = viewModel.noInternetLiveData.observeAsState(false)
    ConvergedTheme {
        val contextlocal = LocalContext.current
        Scaffold {
            Divider(modifier = Modifier.fillMaxWidth().height(1.dp))
            // The current observed values are read on each recomposition, so a new LiveData
            // emission redraws the list with fresh data.
            contactDallanexListView( contextlocal,contactDallanexData.value, viewModel, homeActivityViewModel, listObserver.value)
        }
        if (showDeactivatedPopupDialog.value.second) {
            DialogBox(
                title = stringResource(R.string.dallanex_presence),
                message = showDeactivatedPopupDialog.value.first,
                positiveButtonText = stringResource(R.string.OK),
                negativeButtonText = "",
                onNegativeClick = {
                    viewModel.showDeactivatedPopup.postValue(Pair("",false))
                },
                onPositiveClick = {
                    viewModel.showDeactivatedPopup.postValue(Pair("",false))
                },
                onDismiss = {
                }
            )
        }
        // The toast is shown when the flag is true. Posting ("", false) straight afterwards clears
        // the flag, so later recompositions do not show the same message again.
        if(showErrorMessage.value.second){
            Toast.makeText(contextlocal,showErrorMessage.value.first,Toast.LENGTH_LONG).show()
            viewModel.showErrorToast.postValue(Pair("",false))
        }
        // Only onNegativeClick clears noInternetLiveData; the positive and dismiss lambdas are
        // empty, so the flag stays set through those actions.
        if (networkUnavailableFlag.value) {
            DialogBox(
                title = stringResource(R.string.dallanex_presence),
                message = stringResource(R.string.network_not_available),
                positiveButtonText = stringResource(R.string.OK),
                negativeButtonText = "",
                onNegativeClick = {
                    viewModel.noInternetLiveData.postValue(false)
                },
                onPositiveClick = {},
                onDismiss = {}
            )
        }
        // Every back press is intercepted here: it resets the app bar colour flag before asking
        // the caller to navigate with the "Back" route.
        BackHandler(enabled = true) {
            changeAppBarColor.value=false
            navigateTo("Back")
        }
    }
    // This runs outside ConvergedTheme on every recomposition, so the app bar colour flag is true
    // exactly while loading is true.
    changeAppBarColor.value=loadingObserver.value
    // The progress bar is shown or hidden from the same loading value each time this composable
    // recomposes.
    AppUtils.progressBar(LocalContext.current, loadingObserver.value)


}
