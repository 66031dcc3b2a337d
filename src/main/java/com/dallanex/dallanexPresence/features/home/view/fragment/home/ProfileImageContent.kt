/*
 * Shows the cardholder's profile image from the application response, or a placeholder when there
 * is no image URL. When a URL exists, Coil loads it with a request built by AppUtils.imageRequest
 * and crops it to fill the space. Tapping the image runs ProfileImageClickAction, which asks the
 * view model to show the profile image. The placeholder has no click handler.
 */
package com.dallanex.dallanexPresence.features.home.view.fragment.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import coil.Coil
import coil.compose.AsyncImage
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.features.home.viewmodel.HomeViewModel
import com.dallanex.dallanexPresence.repository.network.api.response.ApplicationResponse
import com.dallanex.dallanexPresence.util.AppUtils

class ProfileImageContent(private val applicationResponse: ApplicationResponse, private val homeViewModel: HomeViewModel) {
    @Composable
    operator fun invoke() {
        // The placeholder is resolved on every composition, though only the else branch draws it.
        val placeHolder: Painter = painterResource(id = R.drawable.ic_placeholder)
        // The second check alone already implies that data is non-null; for example, data present
        // with a null profileImageUrl still falls through to the placeholder.
        if (applicationResponse.data != null && applicationResponse.data?.cardholderDetails?.profileImageUrl != null) {
            AsyncImage(
                model = AppUtils.imageRequest(applicationResponse.data?.cardholderDetails?.profileImageUrl!!, false),
                contentDescription = "UserImage",
                imageLoader = Coil.imageLoader(context = LocalContext.current),
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxSize()
                    .clickable(onClick = ProfileImageClickAction(homeViewModel))
            )
        } else {
            Image(
                painter = placeHolder,
                contentDescription = "Test",
                modifier = Modifier
                    .fillMaxSize()
            )
        }
    }
}
