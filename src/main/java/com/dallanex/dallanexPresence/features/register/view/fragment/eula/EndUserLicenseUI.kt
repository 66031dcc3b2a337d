/*
 * Shows the end-user license agreement as a local HTML page in a WebView and lets the user accept
 * it before their details are validated. EndUserLicenseUi builds the screen and holds one shared
 * integer state. ShowUiHtmlTextContent sets that state to 1 once the page has been scrolled near
 * its bottom. AgreedSection reads the same state to enable the acceptance checkbox, and its button
 * then launches user validation through ValidateUserViewModel. The view model's loading and
 * welcome-screen LiveData decide whether the app bar, the review heading and the acceptance card
 * are shown.
 */
package com.dallanex.dallanexPresence.features.register.view.fragment.eula

import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.navigation.NavController
import com.dallanex.dallanexPresence.BuildConfig
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.AppBarLayout
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.highEmphasis
import com.dallanex.dallanexPresence.common.ui.lightEmphasis
import com.dallanex.dallanexPresence.features.register.view.activity.RegisterViewModel
import com.dallanex.dallanexPresence.features.register.view.fragment.validateuser.viewmodel.ValidateUserViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.dallanexPresence.util.setValue
import kotlin.math.floor
import kotlinx.coroutines.launch

/**
 * Takes the user's email, phone number, country code and country id only to forward them to
 * AgreedSection, which asserts all four are non-null when validation starts. The changeAppBarColor
 * state is shared with the caller and is written here while loading and on back.
 */
@Composable
fun EndUserLicenseUi(
    navController: NavController,
    viewModel: ValidateUserViewModel,
    changeAppBarColor: MutableState<Boolean>,
    registerViewModel: RegisterViewModel,
    email: String?,
    phoneNumber: String?,
    countryCode: String?,
    countryId: Int?,
    navigateTo: (String) -> Unit,
) {
    // Read-progress flag shared by the WebView and the acceptance card: 0 until the license has
    // been scrolled to its end, then 1. Because it is remembered, it stays at 1 across
    // recompositions of this screen.
    val number = remember {
        mutableStateOf(0)
    }
    // Starts as false before the LiveData emits, so the checkbox and button first render in their
    // non-loading state.
    val loading by viewModel.loading.observeAsState(false)
    // Runs on every recomposition, before the welcome-screen flag below is observed.
    viewModel.isWelcomeScreen()
    val isWelcomeScreen = viewModel.isWelcomeScreen.observeAsState(false).value

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = Color.White),
        content = {
            if (!isWelcomeScreen) {
                // The app bar and the review heading appear only when this is not the welcome
                // screen. While loading, the bar uses the black1 color at 50 percent alpha instead
                // of white.
                AppBarLayout(
                    navigationIcon = R.drawable.ic_back,
                    title = stringResource(R.string.title_end_user_license),
                    backgroundColor = if (changeAppBarColor.value) colorResource(R.color.black1).copy(alpha = 0.5f) else Color.White,
                    titleTextColor = colorResource(R.color.text_topAppBar_color),
                    changeAppBarColor = changeAppBarColor.value
                ) {
                    // With inclusive set to false, popping stops at validateUserFragment and
                    // leaves it on top of the stack, so the toolbar icon returns there directly
                    // instead of going through navigateTo.
                    navController.popBackStack(R.id.validateUserFragment, false)
                }
            }
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                // Places the license text at the top and the acceptance card at the bottom of the
                // same box, so the card overlays the end of the text.
                ConstraintLayout(
                    content = {
                        val (tvText, acceptedSection) = createRefs()
                        Box(
                            modifier = Modifier
                                .constrainAs(tvText) {
                                    this.start.linkTo(parent.start)
                                    this.end.linkTo(parent.end)
                                    this.top.linkTo(parent.top)
                                },
                            content = {
                                Column(
                                    modifier = Modifier
                                        .fillMaxSize()
                                ) {
                                    Column(
                                        modifier = Modifier
                                            .padding(start = 16.dp, end = 16.dp, top = 0.dp),
                                        content = {
                                            if (BuildConfig.FLAVOR == "jbg_smith_Glsysdev" || BuildConfig.FLAVOR == "jbg_smith_prod") {
                                                // Extra heading text shown only for the two build
                                                // flavors checked above, the same flavors that get
                                                // the alternate HTML page.
                                                Text(
                                                    text = stringResource(R.string.eula_jbg),
                                                    modifier = Modifier
                                                        .padding(top = 16.dp),
                                                    color = highEmphasis,
                                                    fontSize = 17.getScaledSp(),
                                                    fontFamily = FontFamily(Font(R.font.avenir_medium))
                                                )
                                            }
                                            if (!isWelcomeScreen) {
                                                // The heading is drawn at 52 percent alpha so it
                                                // reads as secondary to the license body.
                                                Text(
                                                    text = stringResource(R.string.eula_review),
                                                    modifier = Modifier
                                                        .alpha(0.52f)
                                                        .padding(top = 16.dp),
                                                    fontSize = 20.getScaledSp(),
                                                    fontFamily = FontFamily(Font(R.font.avenir_medium))
                                                )
                                                Divider(
                                                    modifier = Modifier
                                                        .fillMaxWidth()
                                                        .width(1.dp)
                                                        .padding(top = 16.dp),
                                                    color = colorResource(R.color.divider_color)
                                                )
                                            }
                                        })
                                    // The 133 dp bottom padding is 1 dp more than the 132 dp
                                    // acceptance card, so the card does not cover the end of the
                                    // text. On the welcome screen the card is hidden and no
                                    // padding is needed.
                                    Column(
                                        modifier = Modifier
                                            .padding(bottom = if (!isWelcomeScreen) 133.dp else 0.dp),
                                        content = {
                                            ShowUiHtmlTextContent(
                                                number,
                                                stringResource(R.string.end_user)
                                            )
                                        })
                                }
                            }
                        )
                        Box(
                            modifier = Modifier
                                .constrainAs(acceptedSection) {
                                    // Anchored to the parent's bottom edge so the card stays
                                    // pinned below the scrolling text.
                                    this.bottom.linkTo(parent.bottom)
                                    this.start.linkTo(parent.start)
                                    this.end.linkTo(parent.end)
                                },
                            content = {
                                AgreedSection(
                                    navController = navController,
                                    viewModel,
                                    isEndUser = true,
                                    conditionText = stringResource(R.string.agree_eula_conditions),
                                    number,
                                    email,
                                    phoneNumber,
                                    countryCode,
                                    countryId,
                                    registerViewModel,
                                    loading = loading,
                                    isWelcomeScreen,
                                )
                            }
                        )
                    })
                // Writes the loading flag into the shared app bar state during composition, which
                // switches the bar to its dimmed color while a validation request runs.
                changeAppBarColor.value = loading//change app bar color loading
                // Passes the current loading flag to AppUtils.progressBar on each composition.
                AppUtils.progressBar(LocalContext.current, loading)
            }
            BackHandler(true) {
                // System back always goes to navigateTo with "Back", and the app bar color is
                // reset first so a dimmed bar does not carry over.
                changeAppBarColor.value = false        //change app bar color end
                navigateTo("Back")
            }
        }
    )
}

/**
 * The page loads only when the screen argument equals "EndUser"; any other value leaves the
 * WebView blank. The factory runs once per view, so later changes to screen do not reload the
 * page.
 */
@Composable
fun ShowUiHtmlTextContent(number: MutableState<Int>, screen: String) {
    val context = LocalContext.current
    AndroidView(modifier = Modifier,
        factory = {
            WebView(context).apply {
                // Full width with height wrapping the page content.
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // Pins the text zoom at 100 percent so the license size does not follow the
                // WebSettings zoom level.
                settings.textZoom = 100
                // Mark the license as read once the user has scrolled to the bottom
                setOnScrollChangeListener { _, _, scrollY, _, _ ->
                    if (scrollY >= floor(contentHeight.toDouble() * resources.displayMetrics.density) - height - 10
                    ) {
                        // contentHeight is scaled by display density and floored, then the view
                        // height and a 10 pixel margin are taken off. For example, contentHeight
                        // 2000 at density 2.5 gives 5000, and with height 1800 the threshold is
                        // 3190, so any scrollY of 3190 or more sets the flag to 1.
                        number.value = 1
                    }
                }
                // The two flavors that show the extra heading load their own EULA file; every
                // other flavor loads the default one.
                if (screen == "EndUser") {
                    if (BuildConfig.FLAVOR == "jbg_smith_Glsysdev" || BuildConfig.FLAVOR == "jbg_smith_prod")
                        loadUrl("file:///android_asset/eulaWeb/eula_jbg.html")
                    else
                        loadUrl("file:///android_asset/eulaWeb/eula.html")
                }
            }
        }
    )
}

/**
 * isWelcomeRequestAccepted hides the whole card when true. The isChecked and isCheckBoxEnable
 * states live in the view model, so they are shared with anything else observing it.
 */
@Composable
fun AgreedSection(
    navController: NavController? = null,
    viewModel: ValidateUserViewModel,
    isEndUser: Boolean,
    conditionText: String,
    number: MutableState<Int>,
    email: String?,
    phoneNumber: String?,
    countryCode: String?,
    countryId: Int?,
    registerViewModel: RegisterViewModel,
    loading: Boolean,
    isWelcomeRequestAccepted: Boolean,
) {
    // The click handler uses this composition-bound scope, so the coroutine it starts is cancelled
    // if AgreedSection leaves composition.
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val checked = viewModel.isChecked
    // Once the read flag is 1, the checkbox is enabled and isChecked is written to false on each
    // recomposition that runs this check.
    if (number.value == 1) {
        viewModel.isChecked.value = false
        viewModel.isCheckBoxEnable.value = true
    }
    AnimatedVisibility(visible = !isWelcomeRequestAccepted) {
        Card(modifier = Modifier
            .fillMaxWidth()
            .height(132.dp), elevation = 8.dp) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                Row(verticalAlignment = Alignment.Top) {
                    // While loading, the box is shown as checked whatever the stored value is.
                    // Ticking it only becomes possible after isCheckBoxEnable is set by the read
                    // flag.
                    Checkbox(
                        checked = if (loading) true else checked.value,
                        onCheckedChange = { checked.value = it },
                        modifier = Modifier.padding(top = 6.dp),
                        enabled = viewModel.isCheckBoxEnable.value,
                        colors = CheckboxDefaults.colors(
                            checkedColor = colorResource(R.color.text_topAppBar_color)
                        )
                    )
                    // The condition text uses the light emphasis color until the checkbox is
                    // enabled, which signals that the license must be read first.
                    Text(
                        text = conditionText, modifier = Modifier.padding(top = 16.dp),
                        color = if (viewModel.isCheckBoxEnable.value) highEmphasis
                        else
                            lightEmphasis,
                        fontSize = 16.getScaledSp(),
                        fontFamily = FontFamily(Font(R.font.avenir_medium)),
                        lineHeight = 22.getScaledSp()
                    )
                }
                // Enabled when checked or while loading. A click during loading still does nothing
                // unless checked.value is true.
                Button(
                    onClick = {
                        if (checked.value) {
                            if (isEndUser) {
                                // Both preference flags are written false before validateUser is
                                // called, so they are reset before the validation request starts.
                                scope.launch {
                                    setValue(
                                        context,
                                        booleanPreferencesKey("allPermissionAllowed"),
                                        false
                                    )
                                    setValue(
                                        context,
                                        booleanPreferencesKey("isPhoneNumberVerified"),
                                        false
                                    )
                                    // Precondition: email, countryCode, phoneNumber and countryId
                                    // must be non-null, or the !! assertions throw. The three
                                    // error holders from RegisterViewModel are passed so that
                                    // validation failures can be reported through them.
                                    viewModel.validateUser(
                                        email!!,
                                        countryCode!!,
                                        phoneNumber!!,
                                        countryId!!,
                                        registerViewModel._validateApiError,
                                        registerViewModel._validateErrorEmail,
                                        registerViewModel._validateErrorMobile
                                    )
                                }
                            }
                        }
                    },
                    modifier = Modifier
                        .height(52.dp)
                        .fillMaxWidth()
                        .padding(
                            start = 16.dp,
                            top = 8.dp,
                            end = 16.dp
                        )
                        .clip(RoundedCornerShape(4.dp))
                        .align(Alignment.End),
                    enabled = if (loading) true else checked.value,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = colorResource(R.color.redbutton),
                        contentColor = colorResource(R.color.white),
                        disabledBackgroundColor = colorResource(R.color.light_red),
                        disabledContentColor = colorResource(R.color.white)
                    ),
                    content = ComposableSingletonsEndUserLicenseUIKt1
                )
            }
        }
    }
}
