/*
 * Draws the home screen as a Material Scaffold that slides left while a side drawer is open. It
 * fills the top bar, bottom bar and body from AppBarContent, HomeActivityBottomBar and
 * HomeActivityContent, passing on the state and objects handed to the constructor. Content reads
 * drawerWidth and contentOffset, so a change to either recomposes it and moves the Scaffold.
 */
package com.dallanex.dallanexPresence.features.home.view.activity

import android.app.Activity
import androidx.compose.foundation.layout.offset
import androidx.compose.material.DrawerState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.navigation.NavController
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.repository.network.api.response.model.getWebviewDetailsModel.WebviewDetails
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref
import kotlin.math.abs

/**
 * Holds shared drawer, selection, dialog and token state so the three screen parts built in
 * Content all work on the same instances.
 */
class HomeActivityComposeUI3_2(
    private val contentOffset: State<Float>,
    private val drawerWidth: MutableState<Float>,
    private val homeActivityViewModel: HomeActivityViewModel,
    private val currentEnterprise: MutableState<Int>,
    private val coroutineScope: CoroutineScope,
    private val scaffoldState: DrawerState,
    private val isFaqSelected: MutableState<Boolean>,
    private val isParkingSelected: MutableState<Boolean>,
    private val context: Activity,
    private val previousDestination: MutableState<Int>,
    private val stopBioMatric: MutableState<Boolean>,
    private val homeActivity: HomeActivity,
    private val navController: Ref.ObjectRef<NavController>,
    private val scope: CoroutineScope,
    private val webDetailsResponse: State<ArrayList<WebviewDetails>>,
    private val startOverDialog: MutableState<Boolean>,
    private val token: State<String>
) {
    /**
     * Gets the shift in pixels, converts it to dp with the current density, subtracts 56dp and
     * clamps at zero. For example, drawerWidth 300px and contentOffset -100px give 200px; at
     * density 2 that is 100dp, so the Scaffold moves 44dp left. Anything under 56dp leaves it
     * unmoved.
     */
    @Composable
    fun Content() {
        // Visible part of the drawer: full drawer width minus the current drawer offset
        val contentTranslationX = abs(drawerWidth.value) - abs(contentOffset.value)

        // Forces left-to-right layout, because Modifier.offset mirrors x in right-to-left layouts;
        // this keeps the negative offset moving the Scaffold left under every locale. Everything
        // inside, including the bars and body, is also laid out left to right.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            val density = LocalDensity.current
            // This local holds the dp value and hides the Float field of the same name for the
            // rest of the block.
            val contentOffset = with(density) {
                contentTranslationX.toDp()
            }
            val reducedWidth = 56.dp
            // Clamping keeps the Scaffold from moving right while less than 56dp of the drawer
            // shows.
            val finalOffset = max(0.dp, contentOffset - reducedWidth)
            Scaffold(
                modifier = Modifier.offset(
                    x = -(finalOffset),
                    y = 0.dp
                ),
                topBar = {
                    AppBarContent(
                        homeActivityViewModel,
                        currentEnterprise,
                        coroutineScope,
                        scaffoldState,
                        isFaqSelected,
                        isParkingSelected,
                        context
                    )
                },
                bottomBar = {
                    HomeActivityBottomBar(
                        homeActivityViewModel,
                        previousDestination,
                        stopBioMatric
                    )()
                },
                content = { innerPadding ->
                    HomeActivityContent(
                        homeActivity,
                        navController,
                        homeActivityViewModel,
                        scope,
                        webDetailsResponse,
                        context,
                        startOverDialog,
                        token
                    )(innerPadding)
                }
            )
        }
    }
}
