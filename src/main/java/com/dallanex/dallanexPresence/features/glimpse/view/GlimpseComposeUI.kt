/*
 * Builds the Compose views for a zone-occupancy screen: an empty state with an add-favorite
 * button, a screen that lays a modal bottom sheet over the main content, a header and lazy list of
 * zones with favorite stars and occupancy badges, a search box that filters through the view
 * model, building and floor picker buttons, the sheet's picker body, and a pull-to-refresh icon.
 * Data comes from GlimpseViewModel LiveData read with observeAsState. User actions go back through
 * callbacks or by writing view model state directly. GlimpseComposeUi creates the remembered
 * selection, picker and focus state and hands the same MutableState objects to both the sheet and
 * the content, so a change made in one shows in the other.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import android.annotation.SuppressLint
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.github.fengdai.compose.pulltorefresh.PullToRefreshState
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.DialogBox
import com.dallanex.dallanexPresence.common.ui.FloorNumberPicker
import com.dallanex.dallanexPresence.common.ui.NumberPicker
import com.dallanex.dallanexPresence.common.ui.White as backgroundWhite
import com.dallanex.dallanexPresence.common.ui.borderColor
import com.dallanex.dallanexPresence.common.ui.dividerColor
import com.dallanex.visitormanagement.ui.common.theam.avenirFontFamily as avenairFontFamily
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.common.ui.highEmphasis87
import com.dallanex.dallanexPresence.common.ui.lightEmphasis
import com.dallanex.dallanexPresence.common.ui.lightGrey
import com.dallanex.dallanexPresence.common.ui.pureWhite
import com.dallanex.dallanexPresence.common.ui.searchTextFeildGlimpse
import com.dallanex.dallanexPresence.common.ui.selectionColorRedTransparent
import com.dallanex.dallanexPresence.common.ui.tileBlue
import com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.Size
import com.dallanex.kastlesdk.services.api.model.response.KSZoneBuildingInfo
import com.dallanex.kastlesdk.services.api.model.response.KSZoneFloorInfo
import com.dallanex.kastlesdk.services.api.model.response.KSZoneInfo
import kotlinx.coroutines.launch

/**
 * Empty-state view with an add-to-favorite button. It reports the tap to its caller only through
 * onDone("showzone").
 */
@Composable
fun AddFavoriteUI(modifier: Modifier = Modifier, onDone: (String)->Unit){

        // Plain remember, not rememberSaveable, so the toggle starts as false again whenever this
        // composable leaves and re-enters composition.
        var showZone = remember { mutableStateOf(false) }
    Box(modifier = modifier
        .background(lightGrey)
        .fillMaxSize()
    ) {
        Column(modifier = Modifier
            .fillMaxSize()
            .padding(5.dp, 160.dp, 5.dp, 0.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            Image(painter = painterResource(id = R.drawable.favorite_zone),
                contentDescription = "AddFavorite",
                modifier = Modifier
                    .height(70.dp)
                    .width(50.dp),
            )
            // Each tap flips showZone, so a second tap turns it back to false and stops the onDone
            // calls below.
            Button(
                onClick = {showZone.value = !showZone.value},
                modifier = Modifier
                    .padding(8.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = highEmphasis)
            ) {

                Image(painterResource(R.drawable.ic_add),
                    "+ Add",
                    modifier = Modifier,
                    alignment = Alignment.CenterStart
                )
                Text(
                    text = stringResource(R.string.add_to_favorite),
                    color = backgroundWhite,
                    style = TextStyle(
                        fontFamily = FontFamily(
                            Font(R.font.avenir_medium)
                        ),
                        fontSize = getScaledSp(16),
                        textAlign = TextAlign.Center,
                    ),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .width(110.dp)
                        .padding(0.dp, 5.dp, 15.dp, 5.dp),
                )
            }
            Text(
                text = stringResource(R.string.occupacy_in_diffrent_zone),
                fontSize = getScaledSp(16),
                modifier = Modifier
                    .height(900.dp),
                fontFamily = FontFamily(
                    Font(R.font.avenir_medium)
                ),
                textAlign = TextAlign.Center,
                color = lightEmphasis)
        }
        // This check runs during composition, not in the click handler. onDone("showzone")
        // therefore fires on the recomposition after the tap, and again on every recomposition
        // while showZone stays true.
        if (showZone.value){
            onDone("showzone")
        }
    }
}

/**
 * Top-level screen. It observes view model state, builds the sheet and the main content from
 * shared remembered state, and during composition writes host flags and system bar colors based on
 * loading and sheet visibility.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter", "CoroutineCreationDuringComposition")
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun GlimpseComposeUi(viewModel: GlimpseViewModel, homeActivityViewModel:HomeActivityViewModel, hideBottomBar : MutableState<Boolean>, bottomSheetVisible: MutableState<Boolean>, changeAppBarColor: MutableState<Boolean>, changeBottomBarColor: MutableState<Boolean>) {
    // The initial value true means the progress bar shows, and the bar color flags below stay
    // true, until the view model emits its first loading value.
    val loading =  viewModel.loading.observeAsState(true)
    val floorList =  viewModel.floorInfoList.observeAsState(arrayListOf())
    val searchText =  rememberSaveable { mutableStateOf("") }
    // Until the view model emits, the popup state is an empty string paired with false.
    val showDeactivatedPopupDialog = viewModel.showDeactivatedPopup.observeAsState(Pair("",false))
    val networkUnavailableFlag = viewModel.noInternetLiveData.observeAsState(false)
    val controller = rememberSystemUiController()
    // The sheet starts hidden. Every requested state change is passed to
    // GlimpseBottomSheetNoConfirm, which decides whether the sheet may move to the new value.
    val bottomState: ModalBottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = GlimpseBottomSheetNoConfirm
    )
    val showBuildingPickerBtn = remember { androidx.compose.runtime.mutableStateOf(false) }
    val showFloorPickerBtn = remember { androidx.compose.runtime.mutableStateOf(false) }
    val showFloor = remember { androidx.compose.runtime.mutableStateOf(false) }
    // The default building has no id of its own, so SearchBox filters with building id 0 until a
    // building is chosen (buildingId ?: 0).
    val buildingListItem = remember {mutableStateOf(KSZoneBuildingInfo()) }
    val floorListItem : MutableState<KSZoneFloorInfo> = remember {mutableStateOf(KSZoneFloorInfo()) }
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    // SearchBox writes the row's focus state into this LiveData, and it is read back here and
    // passed down as actionSearchState. The border color and keyboard behavior therefore follow
    // focus with a short delay, one LiveData post later.
    val actionSearchState = viewModel._actionSearch.observeAsState(false)
    // A single remembered requester is kept across recompositions. The same requester is passed to SearchBox,
    // so focus requests from there target this row.
    val focusRequester = remember { FocusRequester() }

    val scrollstate = rememberScrollState()

    /*Converged UI*/
    ConvergedTheme {
        // The sheet content and the main content receive the very same state holders (selected
        // building and floor, picker flags, search text, bottomSheetVisible), so a pick made in
        // the sheet appears in the picker buttons without any copying.
        ModalBottomSheetLayout(
            sheetContent = { GlimpseBottomSheetContentLambda(viewModel, floorList, showFloorPickerBtn, scope, searchText, homeActivityViewModel, controller, floorListItem, hideBottomBar, bottomSheetVisible, showFloor, buildingListItem)(this) },
            sheetState = bottomState,
            sheetBackgroundColor = Color.Transparent,
            content = {
                GlimpseComposeUiContent(bottomSheetVisible, scope, bottomState, showBuildingPickerBtn, focusManager, viewModel, scrollstate, networkUnavailableFlag, searchText, showFloor, floorListItem, buildingListItem, focusRequester, hideBottomBar, showFloorPickerBtn, actionSearchState, showDeactivatedPopupDialog).Content()
            }
        )

    }
    // Runs on every recomposition with the current loading value, so the progress bar follows
    // loading state.
    AppUtils.progressBar(LocalContext.current, loading.value)
    // These two assignments set the default for the bar colors. The sheet-visible branch below
    // then overrides changeAppBarColor with true in the same pass.
    changeAppBarColor.value = loading.value
    changeBottomBarColor.value = loading.value
    val networkFlag = networkUnavailableFlag.value
    // The dialog needs both the observed network flag and noInternetFound. Its OK handler clears
    // noInternetFound, which hides the dialog on the next composition even while the network flag
    // is still true. The handler also sets isAllZoneTab to true.
    if (networkFlag && viewModel.noInternetFound.value) {
        DialogBox(stringResource(R.string.dallanex_presence), stringResource(R.string.network_not_available), stringResource(R.string.OK),"",{
            viewModel.noInternetFound.value = false
            viewModel.isAllZoneTab.value = true

        },{}, {})
    }

    // While the sheet is open, the drawer icon is disabled, the back button and bottom navigation
    // are hidden, and the system bars get a 50% black1 tint to match the dimmed background.
    if (bottomSheetVisible.value) {
        homeActivityViewModel.onDrawerIconClickEnabled.value = false
        homeActivityViewModel.showBackButton.value = false
        homeActivityViewModel.hideBottomNavigation.value = true
        controller.setSystemBarsColor(
            color = colorResource(id = R.color.black1).copy(alpha = 0.5f)
        )
        changeAppBarColor.value = true
    }
    else {
        homeActivityViewModel.onDrawerIconClickEnabled.value = true
        // While loading, the bar color flags set above stay true and the system bar color is left
        // untouched. White bars and the bottom navigation come back only once loading is false.
        if (!loading.value) {
            changeAppBarColor.value = false
            homeActivityViewModel.hideBottomNavigation.value = false
            controller.setSystemBarsColor(
                color = colorResource(id = R.color.white)
            )
        }
    }


}

/**
 * Lays out a fixed column header (zone name, occupancy) above a lazy list of zones. Each row's
 * star tap is forwarded as onZoneDone(zoneId, isFavorite).
 */
@Composable
fun ZoneLists(modifier: Modifier = Modifier, zones: ArrayList<KSZoneInfo>, tabIndex: Int, scrollState: ScrollState, viewModel: GlimpseViewModel, onZoneDone: (Int, Boolean)-> Unit){

    // A small top margin is added when Size().height() is under 700. For example, 640 gives 8dp
    // and 800 gives 0dp.
    val topMargin = if (Size().height()<700) 8.dp else 0.dp
    ConstraintLayout(modifier) {
        val (header, list) = createRefs()
        Row(
            modifier = Modifier
                .background(lightGrey)
                .padding(8.dp)
                .constrainAs(header) {
                    top.linkTo(parent.top, topMargin)
                },
            verticalAlignment = Alignment.Top
        ) {
            Text(text = stringResource(R.string.zone_name),
                color = lightEmphasis,
                fontSize = getScaledSp(16),
                modifier = Modifier
                    .weight(1f)
                    .padding(12.dp, 4.dp, 0.dp, 4.dp),
                fontFamily = avenairFontFamily,
                fontWeight = FontWeight.Medium
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(stringResource(R.string.occupancy),
                color = lightEmphasis,
                fontSize = getScaledSp(16),
                fontWeight = FontWeight.Medium,
                modifier = Modifier
                    .weight(1f)
                    .padding(0.dp, 4.dp, 12.dp, 4.dp),
                textAlign = TextAlign.End,
                fontFamily = avenairFontFamily)
        }

        // The list is constrained to start at the header's bottom and keeps 80dp of padding below
        // its last item.
        LazyColumn(modifier = Modifier
            .padding(0.dp, 0.dp, 0.dp, 80.dp)
            .constrainAs(list) {
                top.linkTo(header.bottom)
            }) {
            // No item key is passed, so the state each zoneListItem remembers belongs to its
            // position in the list, not to a particular zoneId.
            items(zones) { zone ->
                zoneListItem(zone, tabIndex, viewModel){ id:Int, isFavorite:Boolean ->
                    onZoneDone(id, isFavorite)
                }

            }
        }
    }
}

/**
 * One zone row: a star button, the zone name and building description, and an occupancy badge,
 * followed by a divider.
 */
@Composable
fun zoneListItem(zoneInfo: KSZoneInfo, tabIndex: Int, viewModel: GlimpseViewModel, onDone : (Int, Boolean)->Unit) {

    // The star state is seeded from zoneInfo.isFavorite only the first time this row is composed.
    // A later change to isFavorite for the same row is not picked up, because remember has no key.
    var favSelected = remember { mutableStateOf(zoneInfo.isFavorite) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(0.dp, 16.dp, 16.dp, 16.dp)
            .height(48.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // Only tab index 1 toggles the star and reports its new value. For example, isFavorite
        // true becomes false and onDone(zoneId, false) is called. On every other tab the star is
        // left unchanged and onDone(zoneId, false) is sent.
        IconButton(onClick = {
            if (tabIndex == 1){
                favSelected.value = !favSelected.value
                onDone(zoneInfo.zoneId, favSelected.value)
            }
            else
                onDone(zoneInfo.zoneId, false)


        }) {
            if (favSelected.value) {
                Icon(imageVector = ImageVector.vectorResource(id = R.drawable.favorite_zone), contentDescription = "fav", modifier = Modifier
                    .padding(10.dp, 0.dp, 10.dp, 0.dp)
                    .requiredSize(25.dp), tint = highEmphasis)
            }
            else {
                Icon(imageVector = ImageVector.vectorResource(id = R.drawable.ic_baseline_star_border_24), contentDescription = "fav", modifier = Modifier
                    .padding(10.dp, 0.dp, 10.dp, 0.dp)
                    .requiredSize(25.dp), tint = highEmphasis)
            }
        }

        // Name and description take 0.8 of the leftover width and the badge takes 0.17, after the
        // unweighted star button is measured.
        Column(modifier = Modifier
            .weight(0.8f), horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = zoneInfo.zoneName.toString() + "",
                color = highEmphasis,
                fontSize = getScaledSp(15),
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(0.dp, 2.dp, 0.dp, 0.dp),
                fontFamily = avenairFontFamily
            )
            // A null description shows as an empty line, which keeps every row the same height.
            Text(
                text = zoneInfo.zoneBuildingDescription.orEmpty(),
                color = lightEmphasis,
                fontSize = getScaledSp(13),
                fontWeight = FontWeight.Normal,
                modifier = Modifier.padding(0.dp, 1.dp, 0.dp, 1.dp),
                fontFamily = avenairFontFamily
            )

        }
        // The same errorOccupancyStatus flag picks both the badge color (lightEmphasis or
        // transparent red) and its content (the count or an error icon). When it is true, every
        // row shows the error state.
        Box(modifier = Modifier
            .align(Alignment.CenterVertically)
            .weight(0.17f)
            .height(45.dp)
            .clip(RoundedCornerShape(4.dp))
            .background(if (viewModel.errorOccupancyStatus.value.not()) lightEmphasis else selectionColorRedTransparent), contentAlignment = Alignment.Center){

            if (!viewModel.errorOccupancyStatus.value)
                Text(
                    text = zoneInfo.occupancyCount.toString(),
                    color = pureWhite,
                    fontSize = getScaledSp(15),
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    fontFamily = avenairFontFamily
                )
            else
                Image(painter = painterResource(id = R.drawable.ic_error), contentDescription = "Error", alignment = Alignment.Center)

        }
    }
    // The divider sits outside the Row, so it follows each row across the list width, inset 16dp
    // on each side.
    Divider(modifier= Modifier.padding(horizontal = 16.dp), color = dividerColor, thickness = 1.dp)

}

/**
 * Search field row. It reports its focus to the view model, shows or clears the keyboard based on
 * that reported focus, and filters the zone list on each text change.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchBox(searchText: MutableState<String>, modifier: Modifier, viewModel: GlimpseViewModel, actionSearchState:Boolean, focusRequester: FocusRequester, buildingListItem: KSZoneBuildingInfo, bottomSheetVisible: Boolean, focusManager: FocusManager) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // The border darkens while the view model reports the search row as focused.
    val color = if (actionSearchState) colorResource(id = R.color.darkgrey) else colorResource(id = R.color.grey)

    // focusRequester and onFocusChanged come before focusTarget, so both act on this row's own
    // focus node. Tapping anywhere on the row requests focus through the same requester that
    // GlimpseComposeUi remembers.
    Row(modifier = modifier
        .height(IntrinsicSize.Min)
        .padding(16.dp, 16.dp, 16.dp, 0.dp)
        .border(1.5.dp, color, RoundedCornerShape(5.dp))
        .focusRequester(focusRequester)
        .onFocusChanged {
            // postValue delivers the value on the main thread later, so actionSearchState reflects
            // the new focus only on a later recomposition.
            viewModel._actionSearch.postValue(it.hasFocus)
        }
        .focusTarget()
        .pointerInput(Unit) {
            detectTapGestures(onTap = { focusRequester.requestFocus() })
        }
        .background(colorResource(id = R.color._grey)),verticalAlignment = Alignment.Top) {

        Row(modifier = Modifier.background(colorResource(id = R.color._grey))) {
            Image(painter = painterResource(id = R.drawable.ic_search), contentDescription = null, modifier = Modifier.padding(8.dp, 0.dp, 0.dp, 0.dp).fillMaxHeight().align(Alignment.CenterVertically))
        }

        // These checks run during composition. If the sheet is open while search is active, focus
        // is cleared, which reports false back through onFocusChanged. Otherwise, active search
        // pops the soft keyboard.
        if (bottomSheetVisible && actionSearchState) {
            focusManager.clearFocus()
        }
        else if (actionSearchState){
            keyboardController?.show()
        }

        // Any IME action, not just Done, hides the keyboard. Each edit stores the text and filters
        // by the current building's id, using 0 when the id is null.
        searchTextFeildGlimpse(searchText, stringResource(id = R.string.search_by_name), ImeAction.Done, KeyboardActions(onAny = {
            keyboardController?.hide()
        })) {
            searchText.value = it
            viewModel.filterList(searchText.value, buildingListItem.buildingId ?: 0)

        }

    }
}

/**
 * Floor selector label. Tapping its text or its arrow calls onDone("") from a coroutine launched
 * in a remembered scope.
 */
@Composable
fun FloorPickerBtn(modifier: Modifier, floorListItem: KSZoneFloorInfo,  onDone: (String)->Unit){

    val scope = rememberCoroutineScope()

    val spanStyle = SpanStyle(color = highEmphasis, fontSize = getScaledSp(16), fontWeight = FontWeight.Medium, fontFamily = avenairFontFamily)

    Box(modifier = modifier
        .padding(16.dp, 5.dp, 16.dp, 0.dp),
        ) {

        Column(modifier = Modifier.padding(0.dp, 10.dp, 0.dp, 0.dp)) {

            Text(text = stringResource(R.string.floor_text), color = highEmphasis87, fontSize = getScaledSp(16), modifier = Modifier
                .padding(0.dp, 0.dp, 0.dp, 10.dp), fontFamily = avenairFontFamily, fontWeight = FontWeight.Medium )


            Card(
                shape = RoundedCornerShape(4.dp),
                elevation = 0.dp,
            ) {
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .background(lightGrey)
                    .height(50.dp)
                    .align(Alignment.CenterHorizontally)
                    .border(1.dp, borderColor, RoundedCornerShape(5.dp))) {

                    // The floor's description is shown only when floorNumber is present and is
                    // neither 1000000001 nor -1000000001. For example, floor 3 shows its
                    // description, while null or either of those two values shows the all-floors
                    // string.
                    var textInFloor =
                        if(floorListItem.floorNumber != null && floorListItem.floorNumber.toInt() !=1000000001 && floorListItem.floorNumber.toInt()!=-1000000001)
                        floorListItem.floorDescription
                    else stringResource(id = R.string.all_floor)
                    ClickableText(
                        text = AnnotatedString(textInFloor, spanStyle = spanStyle),
                        onClick = {
                            scope.launch { onDone("") }
                        },
                        modifier = Modifier
                            .padding(10.dp)
                            .weight(.8f)
                            .align(Alignment.CenterVertically)
                    )
                    Icon(
                        painterResource(R.drawable.drop_down_arrow),
                        contentDescription = "DownArrow",
                        modifier = Modifier
                            .weight(.2f)
                            .align(Alignment.CenterVertically)
                            .clickable { scope.launch { onDone("") } }
                    )
                }

            }

        }
    }

}

/**
 * Building selector label. Tapping the text or the arrow calls onDone(""). An empty name or the
 * literal "All Buildings" is shown as the localized all-buildings string.
 */
@Composable
fun BuildingPickerBtn(modifier: Modifier, buildingText: String, onDone: (String)->Unit){

    var  openBottomSheet = remember { mutableStateOf(false) }

    val scope = rememberCoroutineScope()


    var spanStyle = SpanStyle(color = highEmphasis, fontSize = getScaledSp(16), fontWeight = FontWeight.Medium, fontFamily = avenairFontFamily)

    Box(modifier = modifier
        .padding(16.dp, 0.dp, 16.dp, 0.dp)) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            Text(
                text = stringResource(R.string.building_text),
                modifier = Modifier.padding(0.dp, 0.dp, 0.dp, 10.dp),
                color = highEmphasis87,
                fontSize = getScaledSp(16),
                fontWeight = FontWeight.Medium,
                fontFamily = avenairFontFamily
            )
            Card(shape = RoundedCornerShape(3.dp), elevation = 0.dp) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(lightGrey)
                        .height(50.dp)
                        .align(Alignment.CenterHorizontally)
                        .border(1.dp, borderColor, RoundedCornerShape(5.dp))
                ) {
                    var buildingSelected = buildingText
                    // The comparison is with the exact English literal, so a building name already
                    // localized differently passes through unchanged.
                    if (buildingSelected.equals("") || buildingSelected.equals("All Buildings"))
                        buildingSelected = stringResource(R.string.all_building)


                    ClickableText(
                        text = AnnotatedString(buildingSelected, spanStyle = spanStyle),
                        onClick = {
                            scope.launch {
                                // Both tap targets set the local flag and then call onDone(""),
                                // one after the other inside the launched coroutine.
                                openBottomSheet.value = true
                                onDone("")
                            }
                        },modifier = Modifier
                            .padding(10.dp)
                            .weight(.8f)
                            .align(Alignment.CenterVertically)
                    )
                    Icon(
                        painterResource(R.drawable.drop_down_arrow),
                        contentDescription = "DownArrow",
                        modifier = Modifier
                            .weight(.2f)
                            .align(Alignment.CenterVertically)
                            .clickable {
                                scope.launch {
                                    openBottomSheet.value = true
                                    onDone("")
                                }
                            },
                    )
                }
            }
        }
    }

}

/**
 * Body of the modal sheet. It is a 300dp-tall card with a title and Done action, followed by
 * either the building picker or the floor picker, as chosen by isFloorDropDown.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun bottomSheetContent(
    viewModel: GlimpseViewModel,
    buildingList: ArrayList<KSZoneBuildingInfo>,
    floorList: ArrayList<KSZoneFloorInfo>,
    isFloorDropDown: Boolean,
    onDone: (String, KSZoneBuildingInfo, KSZoneFloorInfo) -> Unit)
{
    Box(modifier = Modifier
        .fillMaxWidth()
        .height(300.dp)
        .background(Color.Transparent), contentAlignment = Alignment.Center){

        Card(shape = RoundedCornerShape(
            topStart = 16.dp,
            topEnd = 16.dp,
            bottomEnd = 0.dp,
            bottomStart = 0.dp),
            backgroundColor = pureWhite,
            elevation = 4.dp){
            Column() {
                Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.Top) {
                    // The floor title is a fixed English literal, while the building title comes
                    // from a string resource.
                    Text(text =  if (isFloorDropDown) { "Select Floor" } else { stringResource(R.string.select_building) },color= lightEmphasis, fontSize = getScaledSp(17),fontFamily = avenairFontFamily, fontWeight = FontWeight.Bold, modifier = Modifier
                        .weight(1f)
                        .padding(4.dp))
                    Spacer(modifier = Modifier.width(4.dp))
                    // The Done click handler is built by GlimpseBottomSheetDoneAction from the
                    // current mode, the onDone callback and the view model.
                    Text(text =  stringResource(R.string.done),color= tileBlue, fontSize = getScaledSp(15),fontFamily = avenairFontFamily, fontWeight = FontWeight.Bold, modifier = Modifier
                        .background(Color.Transparent)
                        .clickable(enabled = true, onClick = GlimpseBottomSheetDoneAction(isFloorDropDown, onDone, viewModel))
                        .weight(1f)
                        .padding(4.dp), textAlign = TextAlign.End)
                }

                Divider()
                // Each picker writes its selection straight into the view model's buildingInfo or
                // floorInfo, so the chosen value lives in the view model rather than in this
                // composable.
                if (!isFloorDropDown){
                    Column(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
                        NumberPicker(value = viewModel.buildingInfo.value, onValueChange = { viewModel.buildingInfo.value = it }, list = buildingList)
                    }

                }
                else{
                    Column(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
                        FloorNumberPicker(value = viewModel.floorInfo.value, onValueChange = { viewModel.floorInfo.value = it }, list = floorList)
                    }

                }

            }
        }


    }

}

/**
 * Draws the pull-to-refresh icon. While pulling, it grows, fades in and turns by up to 180 degrees
 * with the pull distance. While refreshing, it stays full size and spins without stopping.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun AnimatedRefreshIcon(refreshTriggerDistance: Dp, state: PullToRefreshState) {

    val density = LocalDensity.current
    // The trigger distance and the 36dp icon size are converted to pixels, so they can be compared
    // with contentOffset, which is in pixels.
    val refreshTriggerPx = with(density) { refreshTriggerDistance.toPx() }
    val indicatorSize = 36.dp
    val indicatorHeightPx = with(LocalDensity.current) { indicatorSize.toPx() }

    val progress: Float
    val angle: Float
    val scale: Float
    val alpha: Float

    if (state.isRefreshing) {
        progress = 1f
        scale = 1f
        alpha = 1f

        // rotate refresh spinner to 360d infinitely
        val infiniteTransition = rememberInfiniteTransition()
        val angleInfinite by infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(tween(1332, easing = LinearEasing))
        )
        // The 0 to 1 animated value becomes 0 to 360 degrees, one full turn every 1332 ms.
        angle = angleInfinite * 360
    } else {
        // progress is the pull fraction, clamped to 0 through 1. With an 80px trigger and a 40px
        // offset, progress is 0.5, which gives alpha 0.5, an angle of 90 degrees and a scale of
        // LinearOutSlowIn(0.5). coerceAtLeast(1f) keeps the divisor nonzero when the trigger
        // distance is 0.
        progress = (state.contentOffset / refreshTriggerPx.coerceAtLeast(1f)).coerceIn(0f, 1f)
        scale = LinearOutSlowInEasing.transform(progress)
        alpha = progress
        // rotate refresh spinner from 0d to 180d when pull
        angle = 180 * progress
    }

    Image(
        painterResource(id = R.drawable.ic_refresh), contentDescription = "refreshing", modifier = Modifier
            .graphicsLayer {
                // The icon is shifted by half of (offset minus its own height). At density 3 the
                // icon is 108px, so with no pull it is moved up 54px and sits half above its slot.
                // As the offset grows, it moves down at half the pull speed.
                translationY = (state.contentOffset - indicatorHeightPx) / 2
                scaleX = scale
                scaleY = scale
                this.alpha = alpha
            }
            .size(indicatorSize)
            .rotate(angle)
    )
}
