/*
 * Lays out the search area of a screen inside a ConstraintLayout scope: a thin grey strip at the
 * top, a search box under it, a snackbar while pull-to-refresh loading is on, a filter row, and
 * optional building and floor picker buttons stacked below. Each element is placed by linking its
 * top to the bottom of the one before, so the pickers hang off the filter row and each other. All
 * screen state arrives as MutableState or State holders from the caller. Reading their values
 * during composition makes this content recompose when they change, and the picker callbacks write
 * back into the same holders to toggle the bottom sheet and bottom bar.
 */
package com.dallanex.dallanexPresence.features.glimpse.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Snackbar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.lightGrey
import com.dallanex.dallanexPresence.common.ui.lightPink
import com.dallanex.dallanexPresence.features.glimpse.viewmodel.GlimpseViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.kastlesdk.services.api.model.response.KSZoneBuildingInfo
import com.dallanex.kastlesdk.services.api.model.response.KSZoneFloorInfo

/**
 * Keeps the constraint scope and the shared state holders so that invoke can be run as composable
 * content. The instance holds no state of its own beyond these references.
 */
class GlimpseSearchLayoutContent(
    private val `$scope`: ConstraintLayoutScope,
    private val `$searchText`: MutableState<String>,
    private val `$viewModel`: GlimpseViewModel,
    private val `$searchFocusRequester`: FocusRequester,
    private val `$bottomSheetVisible`: MutableState<Boolean>,
    private val `$focusManager`: FocusManager,
    private val `$scrollState`: ScrollState,
    private val `$hideBottomBar`: MutableState<Boolean>,
    private val `$showFloorPickerBtn`: MutableState<Boolean>,
    private val `$actionSearchState`: State<Boolean>,
    private val `$buildingListItem`: MutableState<KSZoneBuildingInfo>,
    private val `$showBuildingPickerBtn`: MutableState<Boolean>,
    private val `$showFloor`: MutableState<Boolean>,
    private val `$spanStyle`: SpanStyle,
    private val `$floorListItem`: MutableState<KSZoneFloorInfo>
) {

    /**
     * As an operator, invoke lets an instance be called like a composable lambda, for example
     * GlimpseSearchLayoutContent(...)(), from within the ConstraintLayout content that owns the
     * scope.
     */
    @Composable
    operator fun invoke() {
        // Six references are taken on every composition, one per element below, whether or not the
        // conditional snackbar and picker elements are emitted this time.
        val refs = `$scope`.createRefs()
        val searchLayout = refs.component1()
        val snackbarRef = refs.component2()
        val searchBoxRef = refs.component3()
        val searchRowRef = refs.component4()
        val bldgPickerRef = refs.component5()
        val floorPickerRef = refs.component6()

        // This 10dp grey strip is pinned to the parent top and centred, and its reference,
        // searchLayout, is the anchor the search box hangs from.
        Spacer(
            modifier = with(`$scope`) {
                Modifier
                    .fillMaxWidth()
                    .height(10.dp)
                    .background(lightGrey)
                    .constrainAs(searchLayout) {
                        this.top.linkTo(parent.top)
                        this.centerHorizontallyTo(parent)
                    }
            }
        )

        // With fillToConstraints and 10dp margins on both sides, the box stretches between the
        // parent edges, so a 360dp-wide parent gives a 340dp box. The state values are read here
        // and passed as plain values, so SearchBox sees the current ones and this content
        // recomposes when they change.
        SearchBox(
            searchText = `$searchText`,
            modifier = with(`$scope`) {
                Modifier.constrainAs(searchBoxRef) {
                    this.top.linkTo(searchLayout.bottom)
                    this.start.linkTo(parent.start, margin = 10.dp)
                    width = Dimension.fillToConstraints
                    this.end.linkTo(parent.end, margin = 10.dp)
                }
            },
            viewModel = `$viewModel`,
            actionSearchState = `$actionSearchState`.value,
            focusRequester = `$searchFocusRequester`,
            buildingListItem = `$buildingListItem`.value,
            bottomSheetVisible = `$bottomSheetVisible`.value,
            focusManager = `$focusManager`,
        )


        // The snackbar is linked only to the search box, 100dp below it, so showing or hiding it
        // never moves the filter row or the pickers, which are linked elsewhere.
        if (`$viewModel`.pullToRefreshLoading.value) {
            Snackbar(
                modifier = with(`$scope`) {
                    Modifier.constrainAs(snackbarRef) {
                        centerHorizontallyTo(parent)
                        top.linkTo(searchBoxRef.bottom, margin = 100.dp)
                    }
                },
                backgroundColor = lightPink,
                elevation = 2.dp,
                content = { TroubleSnackBarContent(`$viewModel`)() }
            )
        }

        // Tapping anywhere in the 50dp row runs a BuildingPickerToggle built from the view model,
        // the search text and the picker states. A new handler instance is made on each
        // recomposition.
        val multiSelectModifier = Modifier
            .verticalScroll(`$scrollState`)
            .fillMaxWidth()
            .height(50.dp)
            .clickable(onClick = BuildingPickerToggle(`$viewModel`, `$searchText`, `$showBuildingPickerBtn`, `$buildingListItem`, `$showFloor`))

        Row(
            modifier = with(`$scope`) {
                multiSelectModifier.constrainAs(searchRowRef) {
                    centerHorizontallyTo(parent)
                    top.linkTo(searchBoxRef.bottom, margin = 10.dp)
                }
            },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {

            // The icon is chosen by showBuildingPickerBtn, so it changes whenever the building
            // picker is shown or hidden.
            Image(
                painter = if (`$showBuildingPickerBtn`.value) painterResource(id = R.drawable.ic_open_dropdown) else painterResource(
                    id = R.drawable.ic_arrow
                ),
                contentDescription = "Filter",
                modifier = Modifier
                    .padding(start = 2.dp)
                    .width(50.dp)
                    .height(50.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.Inside,
            )

            // The text gets its own handler, BuildingPickerToggleAction, built from the same five
            // arguments, because ClickableText's onClick takes a character offset while
            // clickable's takes none.
            ClickableText(
                text = AnnotatedString(
                    stringResource(id = R.string.filter), `$spanStyle`
                ),
                modifier = Modifier.padding(top = 14.dp),
                onClick = BuildingPickerToggleAction(`$viewModel`, `$searchText`, `$showBuildingPickerBtn`, `$buildingListItem`, `$showFloor`)
            )
        }

        // The building picker sits 10dp under the filter row. Its onDone hides the bottom bar,
        // clears showFloorPickerBtn and flips bottomSheetVisible, so repeated taps open and close
        // the sheet in turn.
        if (`$showBuildingPickerBtn`.value) {
            BuildingPickerBtn(
                modifier = with(`$scope`) {
                    Modifier.constrainAs(bldgPickerRef) {
                        centerHorizontallyTo(parent)
                        top.linkTo(searchRowRef.bottom, margin = 10.dp)
                    }
                },
                buildingText = AppUtils.getBuildingAddressText(`$buildingListItem`.value),
                onDone = {
                    `$hideBottomBar`.value = true
                    `$showFloorPickerBtn`.value = false
                    `$bottomSheetVisible`.value = `$bottomSheetVisible`.value.not()
                }
            )
        }

        // The floor picker is linked to the building picker's bottom. Its onDone differs from the
        // building one only in setting showFloorPickerBtn to true, so that flag records which of
        // the two pickers last toggled the sheet.
        if (`$showFloor`.value)
            FloorPickerBtn(
                modifier = with(`$scope`) {
                    Modifier.constrainAs(floorPickerRef) {
                        centerHorizontallyTo(parent)
                        top.linkTo(bldgPickerRef.bottom, margin = 10.dp)
                    }
                },
                floorListItem = `$floorListItem`.value,
                onDone = {
                    `$hideBottomBar`.value = true
                    `$showFloorPickerBtn`.value = true
                    `$bottomSheetVisible`.value = `$bottomSheetVisible`.value.not()
                }
            )
    }

}
