/*
 * Draws the home screen's tiles: the status header, the reader tile, the touchless elevator tile,
 * the alert tile, the bottom sheet's floor list and a same-floor error row. Each composable reads
 * live state from HomeViewModel or from MutableState flags passed in, and places its children in a
 * ConstraintLayout through constraint objects. Most clicks go to action objects or callbacks; the
 * alert tile handles its own. Sizes and text scale with screen height through isLargeScreen, and
 * side margins switch between 32 and 16 on readerMarginLeftAndRightMargin.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import android.content.Context
import android.os.Build
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.DialogBox
import com.dallanex.dallanexPresence.common.ui.borderColor
import com.dallanex.dallanexPresence.common.ui.dallanexRed
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.greenUnlock
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.common.ui.lightEmphasis
import com.dallanex.dallanexPresence.common.ui.pureWhite
import com.dallanex.dallanexPresence.common.ui.tileBlue
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel
import com.dallanex.dallanexPresence.repository.network.api.response.ApplicationResponse
import com.dallanex.dallanexPresence.repository.network.api.response.CovidQuestionnaireResponse
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.EnterpriseType
import com.dallanex.kastlesdk.ble.model.KSBLEElevatorReader
import com.dallanex.kastlesdk.ble.model.KSBLEReaderErrorModel
import com.dallanex.kastlesdk.ble.model.KSBLEReaderModel
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor
import kotlinx.coroutines.CoroutineScope

/**
 * True only when the API level is above Android 9 (P) and screenHeight is at least 700: 700 on API
 * 29 gives true, while 800 on API 28 gives false. In this file it picks the larger profile image,
 * elevator text size and alert tile height.
 */
private fun isLargeScreen(screenHeight: Int) = Build.VERSION.SDK_INT > Build.VERSION_CODES.P && screenHeight >= 700

/** User, enterprise and attestation status over the tiles, with the attest dialog and the snackbars. */
@Composable
fun TopView(
    modifier: Modifier,
    screenHeight: Int,
    applicationData: ApplicationResponse?,
    isLoading: Boolean,
    showAttestView: Boolean,
    snackBarVisibility: Boolean,
    isTouchLessElevator: Boolean,
    attestHealthStatusData: Pair<String, Boolean>?,
    onStatusChange: () -> Unit,
    onCovidClicked: () -> Unit,
    onClickPositiveAction: () -> Unit,
    onClickNegativeAction: () -> Unit,
    questionnaireData: CovidQuestionnaireResponse?,
    isTabProminentCompany: Boolean,
    isNfcNotSupported: Boolean,
    homeViewModel: HomeViewModel
) {
    // Observed once here and shared by the status box's constraints and its content; starts at
    // false until the view model posts.
    val exempt = homeViewModel.exempt.observeAsState(false)
    val cardholder = applicationData?.data?.cardholderDetails
    Column(modifier = modifier.fillMaxWidth().background(pureWhite)) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            val (profileImg, nameTxt, attestView) = createRefs()
            Box(
                modifier = Modifier
                    .constrainAs(profileImg, ParentInsetConstraints)
                    .size(if (isLargeScreen(screenHeight)) 56.dp else 48.dp)
                    .clip(CircleShape)
            ) {
                // Without application data the clipped circle stays empty.
                if (applicationData != null) ProfileImageContent(applicationData, homeViewModel)()
            }
            Text(
                text = listOfNotNull(cardholder?.firstName, cardholder?.lastName).joinToString(" "),
                modifier = Modifier.constrainAs(nameTxt, IconRowConstraints(profileImg, attestView)).padding(start = 12.dp),
                style = TextStyle(color = highEmphasis, fontSize = 16.getScaledSp(), fontWeight = FontWeight.Bold),
                maxLines = 2
            )
            // The whole status box, spinner included, calls onStatusChange on tap.
            Box(
                modifier = Modifier
                    .constrainAs(attestView, TopViewConstraintsBlock(isTabProminentCompany, isNfcNotSupported, homeViewModel, exempt))
                    .clickable(onClick = onStatusChange)
            ) {
                // Loading wins over the status; with neither loading nor status data the box is
                // empty.
                if (isLoading) CircularProgressIndicator(modifier = Modifier.size(24.dp), color = tileBlue, strokeWidth = 2.dp)
                else if (attestHealthStatusData != null) TopViewLayoutContent(attestHealthStatusData, screenHeight, exempt)()
            }
        }
        // Both snackbars can show together, and both close through onClickNegativeAction.
        if (snackBarVisibility) AccessApprovedSnackbarContent(onClickNegativeAction)()
        if (isTouchLessElevator) NfcAddedSnackbar(onClickNegativeAction)()
    }
    // Each effect restarts, cancelling its previous run, whenever its flag changes, and gets the
    // new value, so it also runs when the flag turns false.
    LaunchedEffect(snackBarVisibility) { snackBarDismissal(snackBarVisibility, onClickNegativeAction) }
    LaunchedEffect(isTouchLessElevator) { snackDismissDelay(isTouchLessElevator, onClickNegativeAction) }
    val questionnaire = questionnaireData?.data
    // The attest dialog needs both the request flag and loaded questionnaire data; either one
    // alone shows nothing.
    if (showAttestView && questionnaire != null) {
        // Every button calls onStatusChange first, then its own callback, while a dismiss only
        // calls onStatusChange; empty button texts from the questionnaire fall back to AGREE and
        // DISAGREE.
        DialogBox(
            title = questionnaire.questionnaireHeader,
            message = questionnaire.header,
            positiveButtonText = questionnaire.questionnaireAgreeButtonText.ifEmpty { "AGREE" },
            negativeButtonText = questionnaire.questionnaireDisagreeButtonText.ifEmpty { "DISAGREE" },
            onPositiveClick = { onStatusChange(); onClickPositiveAction() },
            onNegativeClick = { onStatusChange(); onCovidClicked() },
            onDismiss = onStatusChange
        )
    }
}

/** The reader tile: "Tap to Unlock" and the lock for the nearest reader, or why no reader can be used. */
@Composable
fun ReaderView(
    homeViewModel: HomeViewModel,
    screenWidth: Int,
    screenHeight: Int,
    readerMarginLeftAndRightMargin: Boolean,
    modifier: Modifier,
    errorMessage: KSBLEReaderErrorModel?,
    blReaderModel: KSBLEReaderModel?,
    enterpriseId: Int,
    isTouchLessElevatorEnabled: MutableState<Boolean>,
    isDallanexAlertEnabledByCompany: MutableState<Boolean>,
    isDallanexAlertEnabled: MutableState<Boolean>,
    onReclickListener: (KSBLEReaderModel) -> Unit,
) {
    // Remembered so the three references keep their identity across recompositions; the same
    // objects go to whichever tile content is drawn.
    val tapToUnlockTxt = remember { ConstrainedLayoutReference("tapToUnlockTxt") }
    val lockIcon = remember { ConstrainedLayoutReference("lockIcon") }
    val readeName = remember { ConstrainedLayoutReference("readeName") }
    // The same margin pads the link's end and both sides of the tile, keeping them lined up.
    val margin = if (readerMarginLeftAndRightMargin) 32.dp else 16.dp
    // The tile takes the room the elevator and alert views leave free.
    val tileHeight = when {
        // Quarter, third or half of screenHeight. With 800, the elevator plus either alert flag
        // gives 200, and the elevator alone or the company alert alone gives 266 by integer
        // division. The user alert flag alone, or no flag at all, gives 400.
        isTouchLessElevatorEnabled.value && (isDallanexAlertEnabledByCompany.value || isDallanexAlertEnabled.value) -> screenHeight / 4
        isTouchLessElevatorEnabled.value || isDallanexAlertEnabledByCompany.value -> screenHeight / 3
        else -> screenHeight / 2
    }
    // The layout width is screenWidth taken as dp, not the parent's width.
    ConstraintLayout(modifier = modifier.width(screenWidth.dp)) {
        val (infoTxt, readerTile) = createRefs()
        ClickableText(
            text = AnnotatedString("More Information"),
            style = TextStyle(color = tileBlue, fontSize = 13.getScaledSp()),
            modifier = Modifier.constrainAs(infoTxt, ReaderViewConstraintLambda(readerTile)).padding(end = margin),
            onClick = ReaderViewIndexLambda(homeViewModel)
        )
        // The tile reacts to taps only while blReaderModel is non-null.
        Card(
            shape = RoundedCornerShape(8.dp),
            elevation = 2.dp,
            modifier = Modifier
                .constrainAs(readerTile, ReaderViewSpacedConstraint)
                .padding(horizontal = margin)
                .fillMaxWidth()
                .height(tileHeight.dp)
                .clickable(enabled = blReaderModel != null, onClick = ReaderTileClickAction(homeViewModel, blReaderModel, onReclickListener))
        ) {
            // The background follows the view model's color state, and the same value goes to the
            // tap content.
            Box(modifier = Modifier.background(homeViewModel.color.value)) {
                // The tap prompt needs no error and a reader; otherwise the error content is
                // drawn, with a default error model when errorMessage is null.
                if (errorMessage == null && blReaderModel != null) {
                    ReaderViewTapContent(homeViewModel.color.value, homeViewModel, screenHeight, tapToUnlockTxt, lockIcon, readeName, blReaderModel)()
                } else {
                    ReaderViewContent(errorMessage ?: KSBLEReaderErrorModel(), screenHeight, tapToUnlockTxt, lockIcon, readeName, enterpriseId)()
                }
            }
        }
    }
}

/** The touchless elevator tile: the floor to go to, the reader's hint or error, and the first-time hint. */
@Composable
fun ElevatorView(
    homeActivityViewModel: HomeActivityViewModel,
    screenHeight: Int,
    isInRangeNeed: MutableState<Boolean>,
    mContext: Context,
    coroutineScope: CoroutineScope,
    homeViewModel: HomeViewModel,
    isTouchLessElevatorEnabledByCompany: MutableState<Boolean>,
    readerMarginLeftAndRightMargin: Boolean,
    enterpriseId: Int,
    modifier: Modifier,
    errorMessage: KSBLEReaderErrorModel?,
    blReaderModel: KSBLEElevatorReader?,
    floorsData: String,
    destinationFloor: KSElevatorFloor?,
    floorList: Boolean,
    onModelReclick: (KSElevatorFloor?, Boolean) -> Unit
) {
    // Nothing visible is drawn unless the company has switched the touchless elevator on.
    if (!isTouchLessElevatorEnabledByCompany.value) {
        // The constraint reference stays bound while the tile is hidden.
        Box(modifier = modifier)
        return
    }
    // Starts false until the view model posts, so the first-time hint is off at first.
    val isFirstTimeInRange = homeViewModel.isFirstTimeInRange.observeAsState(false)
    // Text size for the description and the footer links, scaled through getScaledSp.
    val textSize = if (isLargeScreen(screenHeight)) 14 else 12
    Card(
        shape = RoundedCornerShape(8.dp),
        elevation = 2.dp,
        modifier = modifier.padding(horizontal = if (readerMarginLeftAndRightMargin) 32.dp else 16.dp).fillMaxWidth()
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxWidth().background(pureWhite).padding(bottom = 8.dp)) {
            val (openDoorTitleTxt, elevatorIcon, elevatorDescription, elevatorButton, footerTxt) = createRefs()
            Text(
                text = stringResource(R.string.touchless_elevator),
                modifier = Modifier.constrainAs(openDoorTitleTxt, ElevatorTopStartConstraint),
                style = TextStyle(color = highEmphasis, fontSize = 15.getScaledSp(), fontWeight = FontWeight.Bold)
            )
            Box(modifier = Modifier.constrainAs(elevatorIcon, ElevatorViewDoorTitleConstraints(openDoorTitleTxt))) {
                ComposableSingletonsHomeComposeUiKt.lambda2()
            }
            // With an error or no reader, only the title, the icon and the error text appear; the
            // floor button and footer are left out.
            if (errorMessage != null || blReaderModel == null) {
                Text(
                    text = homeViewModel.getElevatorErrorMessage(errorMessage, enterpriseId),
                    modifier = Modifier.constrainAs(elevatorDescription, ElevatorViewDoorTitleFillConstraints(openDoorTitleTxt)),
                    color = lightEmphasis,
                    fontSize = textSize.getScaledSp(),
                    inlineContent = AppUtils.inlineContentMapElevator
                )
            } else {
                // The helper text depends on whether the countdown is running; while it runs,
                // floorsData is appended after a space.
                val helperText = homeViewModel.getElevatorReaderHelperText(blReaderModel, homeViewModel.isCountDownIsRunning.value, homeViewModel)
                Text(
                    text = if (homeViewModel.isCountDownIsRunning.value) "$helperText $floorsData" else helperText,
                    modifier = Modifier.constrainAs(elevatorDescription, ElevatorTitleDescriptionConstraints(openDoorTitleTxt, elevatorButton)).padding(top = 8.dp),
                    color = lightEmphasis,
                    fontSize = textSize.getScaledSp()
                )
                // The floor button takes taps only when floorList is false and no countdown is
                // running, so its action cannot fire mid-countdown.
                Row(
                    modifier = Modifier
                        .constrainAs(elevatorButton, ElevatorDescriptionConstraints(elevatorDescription))
                        .clickable(enabled = !floorList && !homeViewModel.isCountDownIsRunning.value, onClick = OpenBottomSheetAction),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The content function is applied to this RowScope.
                    ElevatorButtonRowContent(homeViewModel, destinationFloor)(this)
                }
                // The footer is the cancel link while the countdown runs. Otherwise it is the
                // first-time hint, shown when isFirstTimeInRange is true and isInRangeNeed is
                // false, or else nothing. Both links sit below the button.
                if (homeViewModel.isCountDownIsRunning.value) {
                    ClickableText(
                        text = AnnotatedString(stringResource(R.string.cancel)),
                        style = TextStyle(color = dallanexRed, fontSize = textSize.getScaledSp()),
                        modifier = Modifier.constrainAs(footerTxt, ElevatorBelowDescriptionConstraints(elevatorButton)).padding(top = 8.dp),
                        onClick = ElevatorFloorClick(onModelReclick)
                    )
                } else if (isFirstTimeInRange.value && !isInRangeNeed.value) {
                    // The hint joins the tap instruction and the okay label with two spaces, and
                    // the whole text is one click target.
                    ClickableText(
                        text = AnnotatedString(stringResource(R.string.tab_on_the_icon_elevator) + "  " + stringResource(R.string.okay)),
                        style = TextStyle(color = tileBlue, fontSize = textSize.getScaledSp()),
                        modifier = Modifier.constrainAs(footerTxt, ElevatorBelowDescriptionConstraints(elevatorButton)).padding(top = 8.dp),
                        onClick = ElevatorViewFirstTimeRangeSetter(coroutineScope, isInRangeNeed, mContext)
                    )
                }
            }
        }
    }
}

/** The DallanexAlert tile: opens the alert app when installed, else its store promo screen. */
@Composable
fun AlertBottomView(
    homeActivityViewModel: HomeActivityViewModel,
    screenHeight: Int,
    modifier: Modifier,
    readerMarginLeftAndRightMargin: Boolean,
    isDallanexAlertVisible: MutableState<Boolean>,
    isDallanexAlertEnabled: MutableState<Boolean>,
    bleReaderModel: KSBLEReaderModel?,
    homeViewModel: HomeViewModel,
    isTabDallanexAlert: Boolean,
    isDallanexAlertEnabledInterPrice: MutableState<Boolean>,
    enterpriseId: Int
) {
    // Home's content runs under the 56 dp bottom navigation, so the chain's end stays above it.
    val modifier = modifier.padding(bottom = 56.dp)
    // Padding is applied before this check, so the hidden Box keeps the same bottom inset as the
    // visible tile.
    if (!isDallanexAlertVisible.value) {
        // The constraint reference stays bound while the tile is hidden.
        Box(modifier = modifier)
        return
    }
    val context = androidx.compose.ui.platform.LocalContext.current
    // The tile counts as enabled when either the user flag or the enterprise flag is on.
    val enabled = isDallanexAlertEnabled.value || isDallanexAlertEnabledInterPrice.value
    Card(
        shape = RoundedCornerShape(8.dp),
        elevation = 2.dp,
        modifier = modifier
            .padding(horizontal = if (readerMarginLeftAndRightMargin) 32.dp else 16.dp)
            .fillMaxWidth()
            .height(if (isLargeScreen(screenHeight)) 64.dp else 56.dp)
            .clickable(enabled = enabled) {
                // getLaunchIntentForPackage gives null when no launchable app with that package is
                // found. The alert app is therefore opened only when isTabDallanexAlert is true
                // and an intent exists; otherwise the navigation state gets the in-app destination
                // name.
                val launch = context.packageManager.getLaunchIntentForPackage("com.dallanex.dallanexAlert")
                if (isTabDallanexAlert && launch != null) context.startActivity(launch) else homeActivityViewModel.navigationMutableState.value = "Dallanex Alert"
            }
    ) {
        ConstraintLayout(modifier = Modifier.fillMaxSize().background(pureWhite)) {
            val (alertTxt, statusTxt) = createRefs()
            Row(modifier = Modifier.constrainAs(alertTxt, AlertBottomStartConstraint), verticalAlignment = Alignment.CenterVertically) {
                Image(painter = painterResource(id = R.drawable.ic_alert), contentDescription = "AlertIcon", modifier = Modifier.size(24.dp))
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = if (enterpriseId == EnterpriseType.IrvineCompany.enterpriseValue) AppUtils.changeDallanexToIrvine("DallanexAlert") else "DallanexAlert",
                    style = TextStyle(color = highEmphasis, fontSize = 15.getScaledSp(), fontWeight = FontWeight.Bold)
                )
            }
            Text(
                text = if (!enabled) "Disabled" else if (isTabDallanexAlert) "Open" else "Install",
                modifier = Modifier.constrainAs(statusTxt, AlertBottomEndConstraint),
                style = TextStyle(color = if (enabled) greenUnlock else lightEmphasis, fontSize = 13.getScaledSp())
            )
        }
    }
}

/** The floor picker in the home bottom sheet: the chosen floor is marked, DONE applies it. */
@Composable
fun HomeBottomSheetContent(
    floor: KSElevatorFloor,
    homeViewModel: HomeViewModel,
    floorsList: List<KSElevatorFloor>,
    onDismiss: () -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth().background(pureWhite)) {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(
                text = "Select Floor",
                modifier = Modifier.weight(1f),
                style = TextStyle(color = highEmphasis, fontSize = 16.getScaledSp(), fontWeight = FontWeight.Bold)
            )
            // DONE only runs the action built from onDismiss; picking a floor happens on the rows.
            TextButton(onClick = HomeBottomSheetDoneAction(onDismiss)) {
                Text(text = "DONE", color = tileBlue)
            }
        }
        Divider(color = borderColor)
        // Built once per composition and shared by every row.
        val onFloorSelected = HomeBottomSheetFloorSelected(homeViewModel)
        LazyColumn {
            // Each row's label falls back from buttonLabel to floorNumber, then to an empty
            // string. The row whose floorId matches the current floor is shaded, and since the
            // background is set before the padding, the shade covers the padded area too.
            items(floorsList) { item ->
                Text(
                    text = item.buttonLabel ?: item.floorNumber.orEmpty(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { onFloorSelected(item) }
                        .background(if (item.floorId == floor.floorId) borderColor else pureWhite)
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                    color = highEmphasis,
                    fontSize = 15.getScaledSp()
                )
            }
        }
    }
}

/** Shown when the chosen floor is the floor the user is on. */
@Composable
fun TakeElevatorErrorUI() {
    // Draws the same content as the elevator tile's icon slot, followed by the message in red.
    Row(verticalAlignment = Alignment.CenterVertically) {
        ComposableSingletonsHomeComposeUiKt.lambda2()
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = "You are already on this floor. Select another floor.", color = dallanexRed, fontSize = 13.getScaledSp())
    }
}
