/*
 * Immutable value type that bundles an id, a title, a vector icon and an image URL string.
 */
package com.dallanex.dallanexPresence.features.home.view.hamburgermenu

import androidx.compose.ui.graphics.vector.ImageVector

data class NavigationItem(
    val id: String,
    val image: ImageVector,
    val imageUrl: String,
    val title: String
)
