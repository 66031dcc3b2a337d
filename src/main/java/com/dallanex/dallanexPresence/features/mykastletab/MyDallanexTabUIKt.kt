/*
 * Shows a full-screen WebView that opens the server's Account/Login page with the given token, and
 * mirrors the view model's loading flag onto the app bar colour and a progress bar. The WebView
 * client reports finished pages to the view model, which updates loading. The observed state then
 * recomposes this function, and each pass writes changeAppBarColor and shows or hides the progress
 * bar. The URL is loaded in the factory and loaded again from the update block, which AndroidView
 * also runs after creating the view.
 */
package com.dallanex.dallanexPresence.features.mykastletab

import android.annotation.SuppressLint
import android.net.http.SslError
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.features.mykastletab.viewmodel.MyDallanexViewModel
import com.dallanex.dallanexPresence.util.AppUtils
import com.dallanex.kastlesdk.logger.utility.DallanexLogger
import com.dallanex.kastlesdk.services.api.common.KSNetworkConfig

@SuppressLint(
    "UnusedMaterialScaffoldPaddingParameter",
    "CoroutineCreationDuringComposition", "SetJavaScriptEnabled"
)
@Composable
fun MyDallanexTabUI(
    viewModel: MyDallanexViewModel,
    token: String,
    changeAppBarColor: MutableState<Boolean>
) {
    ConvergedTheme() {
        // Counts finished pages across recompositions: it is 0 until the first onPageFinished,
        // then 1.
        val scrollStateNumber = remember {
            mutableStateOf(0)
        }
        val value = viewModel.loading.observeAsState(false)

        Scaffold(
            topBar = {},
            content = {
                AndroidView(factory = { context ->
                    WebView(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        webViewClient = object : WebViewClient() {
                            override fun onPageFinished(view: WebView?, url: String?) {
                                // The first onPageFinished only sets the counter and leaves
                                // loading as it is; from the second finished page on, loading is
                                // posted as false.
                                if (scrollStateNumber.value == 1) {
                                    viewModel._loading.postValue(false)
                                }
                                scrollStateNumber.value = 1
                                super.onPageFinished(view, url)
                            }

                            override fun onReceivedSslError(
                                view: WebView?,
                                handler: SslErrorHandler,
                                error: SslError?
                            ) {
                                handler.cancel() // Reject pages with invalid certificates
                            }
                        }

                        // Enabling JavaScript and overview mode
                        with(settings) {
                            // JavaScript is enabled for the login page, and the lint warning for
                            // this is suppressed above.
                            javaScriptEnabled = true
                            loadWithOverviewMode = true
                            DallanexLogger.v(
                                "MyDallanex Tab",
                                "Url is ${KSNetworkConfig.SERVER_ROOT}Account/Login"
                            )
                        }

                        // The token is placed in the mkt query parameter as given, next to a fixed
                        // TokenIdentifier value.
                        loadUrl("${KSNetworkConfig.SERVER_ROOT}Account/Login?mkt=${token}&TokenIdentifier=TOKEN_IDENTIFIER")
                    }
                }, update = {
                    DallanexLogger.v(
                        "MyDallanex Tab",
                        "Url is ${KSNetworkConfig.SERVER_ROOT}Account/Login"
                    )
                    it.loadUrl("${KSNetworkConfig.SERVER_ROOT}Account/Login?mkt=${token}&TokenIdentifier=TOKEN_IDENTIFIER")
                })
            }
        )
        // This runs during composition, so every recomposition caused by the observed loading flag
        // copies it into changeAppBarColor: true while loading, false once the second page has
        // finished.
        changeAppBarColor.value = value.value
        // Called on each recomposition with the current flag, so the progress bar follows loading.
        AppUtils.progressBar(LocalContext.current, value.value)

    }

}
