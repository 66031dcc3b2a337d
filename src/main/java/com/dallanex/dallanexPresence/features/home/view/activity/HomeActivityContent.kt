/*
 * Wraps the home activity's Compose body in a class that captures the activity, view model,
 * coroutine scope, web-view details, start-over dialog state and token when it is built. The
 * scaffold can then call it with only its padding. When invoked, it resolves the how-to videos
 * string and passes it, along with those captured values, to HomeActivityComposeUiNavigation.
 */
package com.dallanex.dallanexPresence.features.home.view.activity

import android.app.Activity

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.repository.network.api.response.model.getWebviewDetailsModel.WebviewDetails

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

/**
 * Compose content of the home activity. Invoke hands every dependency to
 * HomeActivityComposeUiNavigation, which inflates the view-binding layout.
 */
internal class HomeActivityContent(
    private val homeActivity: HomeActivity,
    private val navController: Ref.ObjectRef<NavController>,
    private val homeActivityViewModel: HomeActivityViewModel,
    private val scope: CoroutineScope,
    private val webDetailsResponse: State<ArrayList<WebviewDetails>?>,
    private val context: Activity,
    private val startOverDialog: MutableState<Boolean>,
    private val token: State<String>,
) {

    @Composable
    operator fun invoke(it: PaddingValues) {
        // This local shadows the constructor field and holds the same Activity.
        val context = context
        // The string is resolved here because stringResource can only run inside a composition,
        // and the result is passed on as videoLink.
        val videoLink = stringResource(R.string.how_to_videos)

        HomeActivityComposeUiNavigation(
            homeActivity,
            homeActivityViewModel,
            scope,
            webDetailsResponse,
            context,
            startOverDialog,
            token,
            videoLink
        )
    }
}
