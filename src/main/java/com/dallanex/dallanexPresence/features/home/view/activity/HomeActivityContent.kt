package com.dallanex.dallanexPresence.features.home.view.activity

import android.app.Activity
import android.os.Bundle

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.navigation.NavController

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.databinding.ActivityHomeBinding
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeActivityViewModel
import com.dallanex.dallanexPresence.repository.network.api.response.model.getWebviewDetailsModel.WebviewDetails

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

/**
 * Compose content of the home activity. Invoke inflates the view-binding layout and hands every
 * dependency to its update callback.
 */
internal class HomeActivityContent(
    private val homeActivity: HomeActivity,
    private val navController: Ref.ObjectRef<NavController>,
    private val homeActivityViewModel: HomeActivityViewModel,
    private val scope: CoroutineScope,
    private val webDetailsResponse: State<ArrayList<WebviewDetails>?>,
    private val context: Activity,
    private val startOverDialog: MutableState<Boolean>,
    private val token: State<String?>,
) {

    @Composable
    operator fun invoke(it: PaddingValues) {
        val context = context
        // Resolved here because stringResource needs a composable context, which the update
        // callback lacks.
        val videoLink = stringResource(R.string.how_to_videos)

        // Mutable holders shared with the binding update
        val bundle = Ref.ObjectRef<Bundle?>()
        // ObjectRef holds null until assigned, whatever its declared type. Starting at an empty
        // string keeps reads non-null.
        val filePath = Ref.ObjectRef<String>()
        filePath.element = ""

        // The update runs after inflation and again on later recompositions.
        AndroidViewBinding(ActivityHomeBinding::inflate, update = HomeActivityBindingUpdate(
            homeActivity,
            navController,
            homeActivityViewModel,
            scope,
            bundle,
            filePath,
            videoLink,
            webDetailsResponse,
            context,
            startOverDialog,
            token
        ))
    }
}
