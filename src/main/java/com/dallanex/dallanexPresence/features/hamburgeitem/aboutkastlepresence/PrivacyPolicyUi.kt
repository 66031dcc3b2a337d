/*
 * Shows a privacy policy page inside a themed Scaffold by hosting an Android WebView through
 * AndroidView. The factory creates the WebView and loads the given URL, and the update block loads
 * it again whenever it runs. A remembered state value is flipped when a page finishes loading.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.aboutkastlepresence

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.viewinterop.AndroidView
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme

@SuppressLint("UnusedMaterialScaffoldPaddingParameter", "CoroutineCreationDuringComposition")
@Composable
fun PrivacyPolicyUi(privacyPolicyUrl: String?) {
    ConvergedTheme {
        // Starts at 0 and is set to 1 by onPageFinished; remember keeps the holder across
        // recompositions.
        val scrollStateNumber = remember { mutableStateOf(0) }

        Scaffold(
            topBar = {
            }
        ) {
            // Factory runs once to build the view; update runs after creation and again on
            // recompositions that reach it.
            AndroidView(
                factory = { context: Context ->
                    WebView(context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                        )
                        webViewClient = object : WebViewClient() {
                            override fun onPageFinished(view: WebView?, url: String?) {
                                scrollStateNumber.value = 1
                                super.onPageFinished(view, url)
                            }
                        }
                        settings.apply {
                            // JavaScript is on so pages that rely on scripts render.
                            javaScriptEnabled = true
                            loadWithOverviewMode = true
                        }
                        // With a null URL the WebView stays blank.
                        if (privacyPolicyUrl != null) {
                            loadUrl(privacyPolicyUrl)
                        }
                    }
                },
                update = {
                    if (privacyPolicyUrl != null) {
                        // Because update also runs after creation, the URL is loaded right after
                        // the factory's load.
                        it.loadUrl(privacyPolicyUrl)
                    }
                }
            )
        }
    }
}
