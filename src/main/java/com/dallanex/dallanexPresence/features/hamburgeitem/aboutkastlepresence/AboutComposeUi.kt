package com.dallanex.dallanexPresence.features.hamburgeitem.aboutkastlepresence

import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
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
import androidx.core.os.bundleOf
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.navigation.NavController
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.extensions.DateFormatterExtentions
import com.dallanex.dallanexPresence.common.ui.tileBlue
import com.dallanex.dallanexPresence.common.ui.DialogBox
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.SubmitButton
import com.dallanex.dallanexPresence.common.ui.scaledSp
import com.dallanex.dallanexPresence.features.hamburgeitem.aboutkastlepresence.viewmodel.AboutViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.EnterpriseType
import com.dallanex.dallanexPresence.util.getValue as getDataStoreValue
import kotlinx.coroutines.launch

/**
 * Each LiveData is read with observeAsState and a default, so no dialog appears on the first frame
 * before the model posts anything. For example, isUpdateAvailable starts as true, and the
 * no-update dialog needs false.
 */
@SuppressLint("CoroutineCreationDuringComposition")
@Composable
private fun AboutScreen(
    navigationMutableState: MutableState<String>,
    model: AboutViewModel,
    controller: NavController,
    changeAppBarColor: MutableState<Boolean>,
    onDone: (versionTv: String) -> Unit
) {
    val loading by model.loading.observeAsState(false)
    val isUpdateAvailable by model.isUpdateAvailable.observeAsState(true)
    // Saved across configuration changes and handed to onDone on click; nothing in this file
    // writes it, and the onDone lambda in AboutScreenUi ignores its argument.
    val version = rememberSaveable {
        mutableStateOf("")
    }
    // The Pair holds the message in first and the visibility flag in second; only second decides
    // whether the dialog shows.
    val showDeactivatedPopup by model.showDeactivatedPopup.observeAsState(Pair("", false))
    val showToast by model.showToast.observeAsState(Pair("", false))
    val networkUnavailableFlag by model.noInternetLiveData.observeAsState(false)
    // Defaults to Dallanex, so the first frames show the Dallanex logo until the stored value arrives.
    var currentEnterprise by remember { mutableStateOf(EnterpriseType.Dallanex.enterpriseValue) }

    val context = LocalContext.current
    // The launch below sits in the composable body, so every recomposition starts a fresh read of
    // "CurrentEnterprise". Writing back an equal Int does not trigger another recomposition,
    // because mutableStateOf compares values structurally.
    val scope = rememberCoroutineScope()
    lateinit var url: String
    // Assigned only inside a click handler and passed straight to navigate under the key
    // "privacy_policy_url"; reading it before a tap would throw, since it is lateinit.
    lateinit var bundle: Bundle
    // Stored enterprise decides the logo and the toast wording
    scope.launch {
        // A missing stored value falls back to Dallanex, which matches the initial state.
        currentEnterprise = context.getDataStoreValue(intPreferencesKey("CurrentEnterprise"))
            ?: EnterpriseType.Dallanex.enterpriseValue
    }
    // White full-screen column with 16dp side padding; it holds the header, the button, the footer
    // and the no-update dialog in that order.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(start = 16.dp, end = 16.dp)
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(top = 56.dp)
                .fillMaxWidth()
        ) {
            // Only the IrvineCompany enterprise value selects irvine_about_logo; every other
            // value, including the initial default, shows logo_about.
            Image(
                painter = painterResource(
                    if (currentEnterprise == EnterpriseType.IrvineCompany.enterpriseValue)
                    {
                        R.drawable.irvine_about_logo
                    }
                    else
                    {
                        R.drawable.logo_about
                    }
                ),
                "null",
                modifier = Modifier
                    .width(110.dp)
                    .height(110.dp),
            )
            // The version shown is a fixed string, not read from the package or from the version
            // state.
            Text(
                text = "Version: 7.0.2",
                color = colorResource(id = R.color.black),
                fontFamily = FontFamily(
                    Font(R.font.avenir_heavy)
                ),
                fontSize = 16.scaledSp,
                modifier = Modifier.padding(top = 16.dp)
            )
        }
        // Receives the same loading flag that drives the progress bar and app bar color. Tapping
        // runs onDone, which becomes getApplicationData, and its results come back through the
        // observed LiveData rather than a return value.
        SubmitButton(
            R.string.btn_chk_updates,
            loading,
            true,
            Modifier
                .fillMaxWidth()
                .padding(top = 40.dp)
                .heightIn(min = 48.dp),
            onClick = {
               onDone(version.value)
            }
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Extra privacy policy row only for the JBG Smith flavors
            if ("production" == "jbg_smith_Glsysdev" || "production" == "jbg_smith_prod") {
                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Center
                ) {

                    Text(
                        text = stringResource(R.string.jbg_abouttxt),
                        color = colorResource(id = R.color.black1),
                        fontFamily = FontFamily(
                            Font(R.font.avenir_medium)
                        ),
                        fontSize = 16.scaledSp
                    )
                    ClickableText(
                        text = AnnotatedString(stringResource(R.string.privacy_policy)),
                        style = TextStyle(
                            color = tileBlue,
                            fontFamily = FontFamily(
                                Font(R.font.avenir_heavy)
                            ),
                            fontSize = 16.scaledSp,
                            textDecoration = TextDecoration.Underline
                        ),
                        onClick = {
                            url = "https://www.jbgsmith.com/privacy-policy"
                            bundle = bundleOf(
                                "privacy_policy_url" to "https://www.jbgsmith.com/privacy-policy"
                            )
                            if (navigationMutableState.value == "About DallanexPresence") {
                                navigationMutableState.value =
                                    "Privacy Policy"
                            } else {
                                navigationMutableState.value =
                                    "Privacy Policy "
                            }
                            controller.navigate(
                                R.id.action_aboutFragment_to_privacyPolicyFragment,
                                bundle
                            )

                        },
                        modifier = Modifier.padding(start = 8.dp)
                    )

                }
            }
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {

                Text(
                    text = "\u00A9",
                    color = colorResource(id = R.color.darkgrey),
                    fontFamily = FontFamily(
                        Font(R.font.avenir_medium)
                    ),
                    fontSize = 22.scaledSp,
                    modifier = Modifier.padding(top = 8.dp)

                )
                // The year string and the year_abouttxt resource are joined directly with no
                // separator between them.
                Text(
                    text = DateFormatterExtentions.getCurrentYear() + stringResource(R.string.year_abouttxt),
                    color = colorResource(id = R.color.darkgrey),
                    fontFamily = FontFamily(
                        Font(R.font.avenir_medium)
                    ),
                    fontSize = 16.scaledSp,
                    modifier = Modifier.padding(start = 8.dp,top = 12.dp, end = 0.dp,bottom = 8.dp)
                )
                // Opens the bundled asset page: it sets the caller's title state, then navigates
                // with the asset URL in the bundle.
                ClickableText(
                    text = AnnotatedString(stringResource(R.string.privacy_policy)),
                    style = TextStyle(
                        color = tileBlue,
                        fontFamily = FontFamily(
                            Font(R.font.avenir_heavy)
                        ),
                        fontSize = 16.scaledSp,
                        textDecoration = TextDecoration.Underline
                    ),
                    onClick = {
                        url = "file:///android_asset/eulaWeb/privacy-policy.html"
                        bundle = bundleOf(
                            "privacy_policy_url" to "file:///android_asset/eulaWeb/privacy-policy.html"
                        )

                        if (navigationMutableState.value == "About DallanexPresence")
                        {
                            // The title becomes "Privacy Policy" only when the current title is
                            // exactly "About DallanexPresence"; any other title, such as "Privacy
                            // Policy", becomes "Privacy Policy " with a trailing space.
                            navigationMutableState.value =
                                "Privacy Policy"
                        }
                        else
                        {
                            navigationMutableState.value =
                                "Privacy Policy "
                        }
                        controller.navigate(
                            R.id.action_aboutFragment_to_privacyPolicyFragment,
                            bundle
                        )

                    },
                    modifier = Modifier.padding(start = 8.dp, top = 12.dp, end = 0.dp,bottom = 4.dp)
                )
            }
        }

        // Shown once the model posts false. Both OK and dismiss post true to hide it, and the
        // empty negativeButtonText goes to DialogBox unchanged. postValue delivers on the main
        // thread later, so the dialog leaves on a following frame.
        if (!isUpdateAvailable) {
            DialogBox(
                title = stringResource(R.string.dallanex_presence),
                message = stringResource(R.string.no_update),
                positiveButtonText = stringResource(R.string.OK),
                negativeButtonText = "",
                onPositiveClick = {
                    model._isUpdateAvailable.postValue(true)
                },
                onNegativeClick = {

                },
                onDismiss = {
                    model._isUpdateAvailable.postValue(true)
                }
            )
        }

    }

    // Written on every composition, so the app bar flag always matches loading; the back handler
    // below sets it to true before leaving.
    changeAppBarColor.value = loading
    // Called on every recomposition with the current loading value, not only when it changes.
    AppUtils.progressBar(LocalContext.current, loading)

    // Shown once per true flag and then reset to ("", false), so later recompositions do not
    // repeat it once the posted value arrives.
    if (showToast.second) {
        var text = showToast.first
        if (currentEnterprise == EnterpriseType.IrvineCompany.enterpriseValue) {
            // For the IrvineCompany enterprise the message goes through changeDallanexToIrvine,
            // with a null message replaced by "" first; other enterprises see it unchanged.
            text = AppUtils.changeDallanexToIrvine(showToast.first ?: "")
        }
        Toast.makeText(LocalContext.current, text, Toast.LENGTH_LONG).show()
        model.showToast.postValue(Pair("", false))
    }

    // Only the positive and negative callbacks clear the flag; onDismiss leaves the state as is.
    if (showDeactivatedPopup.second) {
        DialogBox(
            title = stringResource(R.string.dallanex_presence),
            message = showDeactivatedPopup.first as String,
            positiveButtonText = stringResource(R.string.OK),
            negativeButtonText = "",
            onPositiveClick = {
                model.showDeactivatedPopup.postValue(Pair("", false))
            },
            onNegativeClick = {
                model.showDeactivatedPopup.postValue(Pair("", false))
            }, onDismiss = {

            }
        )
    }

    // Cleared only by the positive button, which posts false to noInternetLiveData; the other two
    // callbacks do nothing.
    if (networkUnavailableFlag) {
        DialogBox(
            title = stringResource(R.string.dallanex_presence),
            message = stringResource(R.string.network_not_available),
            positiveButtonText = stringResource(R.string.OK),
            negativeButtonText = "",
            onPositiveClick = {
                model.noInternetLiveData.postValue(false)
            },
            onNegativeClick = {

            }, onDismiss = {

            }
        )
    }

}

/**
 * Public entry for the screen; the view model and the onDone lambda are passed to AboutScreen by
 * position. navigateTo is called only with "Back".
 */
@Composable
fun AboutScreenUi(
    viewModel: AboutViewModel,
    navController: NavController,
    navigationMutableState: MutableState<String>,
    changeAppBarColor: MutableState<Boolean>,
    navigateTo: (String) -> Unit,
) {
    ConvergedTheme {
        // Captured here so the onDone lambda passes this context to getApplicationData when the
        // button is tapped.
        val context = LocalContext.current
        AboutScreen(
            navigationMutableState = navigationMutableState,
            viewModel,
            controller = navController,
            changeAppBarColor = changeAppBarColor,
            { viewModel.getApplicationData(context) }
        )
        // Always enabled, so system back goes through this handler while the screen is composed.
        BackHandler(enabled = true) {
            changeAppBarColor.value = true
            navigateTo("Back")
        }
    }
}
