/*
 * Immutable value type with an id, a title and a vector icon, but no image URL.
 */
package com.dallanex.dallanexPresence.features.home.view.hamburgermenu

import androidx.compose.ui.graphics.vector.ImageVector

data class NavigationSubItem(
    val id: String,
    val image: ImageVector,
    val title: String
)
