/*
 * Shows an image loaded asynchronously from a URL. It is centered in a column and fills the
 * available width at a fixed 360 dp height.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.Coil
import coil.compose.AsyncImage
import com.dallanex.dallanexPresence.util.AppUtils

@Composable
private fun ProfileImageContent(imageUrl: String) {
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Coil's shared loader for this context fetches the request built by
        // AppUtils.imageRequest. Because heightIn gets equal bounds, the height is pinned at 360
        // dp. FillWidth scales the image to the full width and keeps its aspect ratio, so it may
        // not match that height exactly.
        AsyncImage(
            model = AppUtils.imageRequest(imageUrl, true),
            contentDescription = "UserImage",
            imageLoader = Coil.imageLoader(LocalContext.current),
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(360.dp, 360.dp),
            contentScale = ContentScale.FillWidth
        )
    }
}
