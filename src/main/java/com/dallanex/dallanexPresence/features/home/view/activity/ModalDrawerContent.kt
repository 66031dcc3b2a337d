/*
 * Wraps the navigation drawer so its content always lays out left-to-right. Everything it receives
 * is passed straight through, unchanged and in the same order, to NavigationDrawerContent: the
 * DrawerState, item lists, FAQ and parking flags with their rotation values, the enterprise,
 * strings, scope, Activity and tag. The only thing this function adds is the layout-direction
 * override.
 */
package com.dallanex.dallanexPresence.features.home.view.activity

import android.app.Activity
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import com.dallanex.dallanexPresence.features.home.view.hamburgermenu.NavigationItem
import com.dallanex.dallanexPresence.features.home.view.hamburgermenu.NavigationSubItem
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

/**
 * Declared on ColumnScope, so it can only be called from inside a Column's content.
 */
@Composable
internal fun ColumnScope.ModalDrawerContent(
    scaffoldState: DrawerState,
    homeActivityViewModel: HomeActivityViewModel,
    nonBleNaveItemList: ArrayList<NavigationItem>,
    naveItemList: ArrayList<NavigationItem>,
    subItemList: ArrayList<NavigationSubItem>,
    currentEnterprise: MutableState<Int>,
    rotation: State<Float>,
    isFaqSelected: MutableState<Boolean>,
    isParkingSelected: MutableState<Boolean>,
    rotationParking: State<Float>,
    supportString: String,
    parkingString: String,
    coroutineScope: CoroutineScope,
    context: Activity,
    tag : String
) {
    // Forces Ltr for everything composed inside, even when the device locale is right-to-left.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Ltr,
    ) {
        // NavigationDrawerContent is built from the same arguments, and the trailing () invokes
        // the result immediately.
        NavigationDrawerContent(
            scaffoldState,
            homeActivityViewModel,
            nonBleNaveItemList,
            naveItemList,
            subItemList,
            currentEnterprise,
            rotation,
            isFaqSelected,
            isParkingSelected,
            rotationParking,
            supportString,
            parkingString,
            coroutineScope,
            context,
            tag
        )()
    }
}
