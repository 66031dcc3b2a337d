/*
 * Four composables wrap the ListItemPicker from the chargemap numberpicker library to show
 * scrolling pickers for zone buildings, elevator floors, zone floors and elevator buildings. The
 * caller holds the selected value and gets each new selection through onValueChange, because these
 * functions keep no state of their own. Each one draws nothing when its list is empty. All of them
 * fill the width and use bold avenir text sized from getScaledSp.
 */
package com.dallanex.dallanexPresence.common.ui

import com.dallanex.visitormanagement.ui.common.theam.avenirFontFamily as avenairFontFamily
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.chargemap.compose.numberpicker.ListItemPicker
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorBuilding
import com.dallanex.kastlesdk.services.api.model.response.KSElevatorFloor
import com.dallanex.kastlesdk.services.api.model.response.KSZoneBuildingInfo
import com.dallanex.kastlesdk.services.api.model.response.KSZoneFloorInfo

/**
 * Unless another label lambda is passed, each building is labelled by
 * AppUtils.getBuildingAddressText. The list and the value are handed to the picker unchanged.
 */
@Composable
fun NumberPicker(
        modifier  : Modifier = Modifier,
        label     : (KSZoneBuildingInfo) -> String = { AppUtils.getBuildingAddressText(it) },
        value     : KSZoneBuildingInfo,
        onValueChange : (KSZoneBuildingInfo) -> Unit,
        dividersColor : Color = lightGrey,
        list      : ArrayList<KSZoneBuildingInfo>,
) {
    // An empty list skips the picker entirely, so the composable takes no space and onValueChange
    // cannot fire.
    if(list.size > 0) {
        ListItemPicker(
            modifier = modifier.fillMaxWidth(),
            label = label,
            value = value,
            onValueChange = onValueChange,
            dividersColor = dividersColor,
            list = list,
            textStyle = TextStyle(
                fontSize = 17.getScaledSp(),
                fontWeight = FontWeight.Bold,
                fontFamily = avenairFontFamily
            )
        )
    }
}

/**
 * The default label depends on type: with type 2 it shows buttonLabel, and with any other value,
 * including the default 1, it shows floorNumber.
 */
@Composable
fun ElevatorFloorrPicker(
        type      : Int = 1, // 2 shows the button label, otherwise the floor number
        modifier  : Modifier = Modifier,
        label     : (KSElevatorFloor) -> String = {
                if(type == 2) it.buttonLabel.toString() else it.floorNumber.toString()
        },
        value     : KSElevatorFloor,
        onValueChange : (KSElevatorFloor) -> Unit,
        dividersColor : Color = lightGrey,
        list      : List<KSElevatorFloor>,
) {
    if(list.isNotEmpty()) {
        ListItemPicker(
            modifier = modifier.fillMaxWidth(),
            label = label,
            value = value,
            onValueChange = onValueChange,
            dividersColor = dividersColor,
            list = list,
            textStyle = TextStyle(
                fontSize = 17.getScaledSp(),
                fontWeight = FontWeight.Bold,
                fontFamily = avenairFontFamily
            )
        )
    }
}

/**
 * The default label turns the entry whose floorNumber is -1000000001 into the text "All Floors"
 * and shows floorDescription for every other entry.
 */
@Composable
fun FloorNumberPicker(
    modifier  : Modifier = Modifier,
    label     : (KSZoneFloorInfo) -> String = {
        if (it.floorNumber == -1000000001) "All Floors" else it.floorDescription
    },
    value     : KSZoneFloorInfo,
    onValueChange : (KSZoneFloorInfo) -> Unit,
    dividersColor : Color = lightGrey,
    list      : ArrayList<KSZoneFloorInfo>,
) {
    if(list.size > 0) {
        // sortedBy builds a new list on each composition and leaves the caller's ArrayList in its
        // order. Ascending order puts the -1000000001 entry first, so floors 3, -1000000001, 1
        // show as All Floors, 1, 3. The sort is stable, so equal floor numbers keep their input
        // order.
        ListItemPicker(
            modifier = modifier.fillMaxWidth(),
            label = label,
            value = value,
            onValueChange = onValueChange,
            dividersColor = dividersColor,
            // sort by floorNumber before showing in the list
            list = list.sortedBy{ it.floorNumber },
            textStyle = TextStyle(
                fontSize = 17.getScaledSp(),
                fontWeight = FontWeight.Bold,
                fontFamily = avenairFontFamily
            )
        )
    }
}


/**
 * The default label joins the address and the number, so address "Main" with number 4 reads "Main
 * (4)".
 */
@Composable
fun ElevatorBuildingPicker(
        modifier  : Modifier = Modifier,
        label     : (KSElevatorBuilding) -> String = { it.buildingAddress + " (" + it.buildingNumber + ")"},
        value     : KSElevatorBuilding,
        onValueChange : (KSElevatorBuilding) -> Unit,
        dividersColor : Color = lightGrey,
        list      : List<KSElevatorBuilding>,
) {
    // This runs on every composition, before the empty-list check. It writes 0 into the caller's
    // own object when buildingId is null, so the caller then sees 0 instead of null.
    if(value.buildingId == null) {
        value.buildingId = 0
    }

    // Building labels use size 15 here, not the 17 the other pickers use.
    if(list.isNotEmpty()) {
        ListItemPicker(
            modifier = modifier.fillMaxWidth(),
            label = label,
            value = value,
            onValueChange = onValueChange,
            dividersColor = dividersColor,
            list = list,
            textStyle = TextStyle(
                fontSize = 15.getScaledSp(),
                fontWeight = FontWeight.Bold,
                fontFamily = avenairFontFamily
            )
        )
    }
}
