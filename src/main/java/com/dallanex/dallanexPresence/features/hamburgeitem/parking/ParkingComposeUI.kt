/*
 * Shows the parking page in a full-screen WebView inside a Compose Scaffold. It uses the URL from
 * the caller or, when that URL is empty, builds a portal URL from the view model's token. Two
 * LiveData values from ParkingViewModel drive recomposition: the token feeds the URL, and a
 * network flag overlays a retry screen that reopens this destination through the NavController.
 * System back is intercepted to set the shared app-bar colour state and pass "Back" to the
 * caller's navigation callback.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.parking

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import com.dallanex.dallanexPresence.R
import com.dallanex.kastlesdk.services.api.common.KSNetworkConfig
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.NoInternetScreen
import com.dallanex.dallanexPresence.features.hamburgeitem.parking.viewModel.ParkingViewModel
import com.dallanex.kastlesdk.logger.utility.DallanexLogger

@SuppressLint(
  "UnusedMaterialScaffoldPaddingParameter",
  "CoroutineCreationDuringComposition",
  "SetJavaScriptEnabled"
)
@Composable
fun ParkingComposeUI(
  webViewUrl: String?,
  parkingViewModel: ParkingViewModel,
  findNavController: NavController,
  changeAppBarColor: MutableState<Boolean>,
  navigateTo: (String) -> Unit
) {
  val TAG = "ParkingComposeUI"
  // Starts as an empty string until the LiveData emits, so the first composition can build a URL
  // ending in "token=". A later emission recomposes with the real token.
  val kpkTokenState = parkingViewModel.kpkToken.observeAsState("")
  val networkUnavailableFlag = parkingViewModel.noInternetLiveData.observeAsState(false)
  ConvergedTheme {
    val scrollStateNumber = remember { mutableStateOf(0) }

    var appendWebviewUrl = webViewUrl
    DallanexLogger.i(TAG, "Parking Url $appendWebviewUrl")
    // An empty URL opens the parking portal with the user's token
    if (appendWebviewUrl.equals("")) {
      appendWebviewUrl =
        KSNetworkConfig.SERVER_ROOT + "Account/user-portal-with-token?token=" + kpkTokenState.value
    }


    Scaffold(topBar = {}, content =
      @Composable { contentPadding: PaddingValues ->
        AndroidView(
          factory = { context ->
            WebView(context).apply {
              layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
              webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                  scrollStateNumber.value = 1
                  super.onPageFinished(view, url)
                }
              }
              settings.javaScriptEnabled = true;
              settings.loadWithOverviewMode = true;
              // A null URL skips loading entirely, because null.equals("") is false in Kotlin and
              // the empty-URL fallback above never applies to it.
              if (webViewUrl != null) {
                loadUrl(appendWebviewUrl ?: "")
              }
            }
          },
          update = { webView ->
            if (webViewUrl != null) {
              webView.loadUrl(appendWebviewUrl ?: "")
            }
          }
        )
        // Drawn after the AndroidView in the same content block, so the retry screen sits over the
        // WebView instead of replacing it.
        if (networkUnavailableFlag.value) {
          NoInternetScreen {
            // Retry pops this screen and opens it again with the URL it was given, so the token
            // URL is built again there.
            findNavController.popBackStack()
            findNavController.navigate(R.id.parkingFragment, bundleOf("webViewUrl" to webViewUrl))
          }
        }
      })

    BackHandler(enabled = true, onBack = {
      run {
        // Sets the shared app-bar colour state before the "Back" callback runs; the WebView's own
        // page history is not consulted.
        changeAppBarColor.value = true
        navigateTo("Back")
      }
    })
  }
}
