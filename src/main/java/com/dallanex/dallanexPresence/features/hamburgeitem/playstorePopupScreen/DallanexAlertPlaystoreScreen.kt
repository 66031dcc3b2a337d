/*
 * Shows a full-screen prompt with a header logo, a title, a description and a store badge that
 * opens the app store through AppUtils when tapped. Each time it composes, it sets flags on the
 * shared HomeActivityViewModel to show the back button and hide the bottom navigation. A stored
 * enterprise value, read in a coroutine, chooses between two header logos. For the Irvine value it
 * also rewrites the title and description through AppUtils.changeDallanexToIrvine. Text colour and
 * sizes come from highEmphasis and getScaledSp inside ConvergedTheme.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.playstorePopupScreen

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.intPreferencesKey
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.EnterpriseType
import com.dallanex.dallanexPresence.util.getValue
import kotlinx.coroutines.launch

/**
 * Suppresses the lint warnings for the two things this function does on purpose: it leaves the
 * Scaffold content padding unused and launches a coroutine directly during composition.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter", "CoroutineCreationDuringComposition")
@Composable
fun DallanexAlertPlaystoreScreen(title: String, permissionText: String, homeActivityViewModel: HomeActivityViewModel) {
    // These writes repeat on every composition. Nothing in this function sets them back when the
    // screen leaves.
    homeActivityViewModel.showBackButton.value = true
    homeActivityViewModel.hideBottomNavigation.value = true


    // Starts as Dallanex, so the first frame draws the default logo and the unchanged text before
    // the stored enterprise is read.
    var enterprise by remember { mutableStateOf(EnterpriseType.Dallanex.enterpriseValue) }

    // The same context is used by the preference read and by the badge click handler.
    val context = LocalContext.current

    // The scope belongs to this composition, so any preference read still running is cancelled
    // when the screen leaves.
    val scope = rememberCoroutineScope()

    // remember has no keys, so these keep the strings from the first call. Only the Irvine branch
    // below overwrites them, and it always uses the current parameters.
    var appTitle by remember { mutableStateOf(title) }
    var appDescription by remember { mutableStateOf(permissionText) }

    // Runs on every composition. It reads the stored "CurrentEnterprise" int and falls back to the
    // Dallanex value when the key is absent. Assigning enterprise causes another composition, which
    // runs this block again.
    scope.launch {
        enterprise = getValue(context, intPreferencesKey("CurrentEnterprise")) ?: EnterpriseType.Dallanex.enterpriseValue
    }
    // For example, if the stored int equals IrvineCompany's value, both strings are rewritten on
    // every composition. Assigning a String equal to the current one does not cause another
    // recomposition, because mutableStateOf compares values by structural equality by default.
    if (enterprise == EnterpriseType.IrvineCompany.enterpriseValue) {
        appTitle = AppUtils.changeDallanexToIrvine(title)
        appDescription = AppUtils.changeDallanexToIrvine(permissionText)
    }
    ConvergedTheme(false, false) {
        // The padding lambda parameter is ignored, so the Box below fills the whole Scaffold area.
        Scaffold { padding ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(id = R.color.white)),
                contentAlignment = Alignment.Center
            ) {
                Column() {
                    // Any value other than IrvineCompany's, including the Dallanex default, falls
                    // through to logo_small.
                    val headerLogo = if (enterprise == EnterpriseType.IrvineCompany.enterpriseValue) painterResource(id = R.drawable.logo_header_irvine) else painterResource(
                        id = R.drawable.logo_small)
                    CompositionLocalProvider(
                        LocalContentAlpha provides ContentAlpha.medium
                    ) {

                        Image(
                            painter = headerLogo,
                            contentDescription = "Test",
                            modifier = Modifier
                                .height(100.dp)
                                .width(100.dp)
                                .align(Alignment.CenterHorizontally))
                        // The title sits 48dp below the logo and is inset 32dp on each side. Its
                        // size goes through getScaledSp, so it follows whatever scaling that
                        // helper applies.
                        Text(
                            text = appTitle,
                            modifier = Modifier
                                .padding(top = 48.dp)
                                .padding(horizontal = 32.dp),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = highEmphasis,
                                fontSize = getScaledSp(20),
                                fontWeight = FontWeight.Normal,
                                fontFamily = FontFamily(Font(R.font.avenir_heavy)),
                            )
                        )
                        // The description sits 16dp below the title and uses the same 32dp side
                        // inset, in a smaller and lighter style than the title.
                        Text(
                            text = appDescription,
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .padding(horizontal = 32.dp),
                            textAlign = TextAlign.Center,
                            style = TextStyle(
                                color = highEmphasis,
                                fontSize = getScaledSp(16),
                                fontWeight = FontWeight.Light,
                                fontFamily = FontFamily(Font(R.font.avenir_medium)),
                            )
                        )
                        // The badge drawable is the same for both enterprises. A tap passes the
                        // composition's context to AppUtils.LaunchDallanexAlertAppStore, so the
                        // stored enterprise value plays no part in which store action runs here.
                        Image(
                            painter = painterResource(id = R.drawable.ic_google_play_badge),
                            contentDescription = "Test",
                            modifier = Modifier
                                .padding(top = 40.dp)
                                .align(Alignment.CenterHorizontally)
                                .clickable { AppUtils.LaunchDallanexAlertAppStore(context) }
                        )

                    }

                }
            }
        }
    }
}
