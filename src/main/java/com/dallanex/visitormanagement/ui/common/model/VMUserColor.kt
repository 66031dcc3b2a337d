/*
 * Holds one set of app colors as an immutable value, with each field defaulting to a constant from
 * the theme package, so a caller passes only the colors it wants to change.
 */
package com.dallanex.visitormanagement.ui.common.model

import androidx.compose.ui.graphics.Color
import com.dallanex.visitormanagement.ui.common.theam.BACKGROUND_COLOR
import com.dallanex.visitormanagement.ui.common.theam.BACKGROUND_DARK_COLOR
import com.dallanex.visitormanagement.ui.common.theam.ERROR_COLOR
import com.dallanex.visitormanagement.ui.common.theam.ERROR_DARK_COLOR
import com.dallanex.visitormanagement.ui.common.theam.ON_SURFACE_COLOR
import com.dallanex.visitormanagement.ui.common.theam.PRIMARY_COLOR
import com.dallanex.visitormanagement.ui.common.theam.PRIMARY_DARK_COLOR
import com.dallanex.visitormanagement.ui.common.theam.PRIMARY_DARK_VARIANT_COLOR
import com.dallanex.visitormanagement.ui.common.theam.PRIMARY_VARIANT_COLOR
import com.dallanex.visitormanagement.ui.common.theam.SECONDARY_COLOR
import com.dallanex.visitormanagement.ui.common.theam.SECONDARY_DARK_COLOR
import com.dallanex.visitormanagement.ui.common.theam.SECONDARY_DARK_VARIANT_COLOR
import com.dallanex.visitormanagement.ui.common.theam.SECONDARY_VARIANT_COLOR
import com.dallanex.visitormanagement.ui.common.theam.SURFACE_COLOR
import com.dallanex.visitormanagement.ui.common.theam.SURFACE_DARK_COLOR

/**
 * Colors come in light and dark pairs, plus variants for primary and secondary. onSurfaceDark
 * takes the same default as onSurface, so the two stay equal unless one is passed. As a data
 * class, copy(primary = x) gives a new palette that differs in that field alone, and two palettes
 * are equal only when all seventeen properties match. isDarkThemeSupported defaults to false.
 */
data class VMUserColor(
    val primary: Color = PRIMARY_COLOR,
    val primaryVariant: Color = PRIMARY_VARIANT_COLOR,
    val primaryDark: Color = PRIMARY_DARK_COLOR,
    val primaryDarkVariant: Color = PRIMARY_DARK_VARIANT_COLOR,
    val secondary: Color = SECONDARY_COLOR,
    val secondaryVariant: Color = SECONDARY_VARIANT_COLOR,
    val secondaryDark: Color = SECONDARY_DARK_COLOR,
    val secondaryDarkVariant: Color = SECONDARY_DARK_VARIANT_COLOR,
    val background: Color = BACKGROUND_COLOR,
    val surface: Color = SURFACE_COLOR,
    val backgroundDark: Color = BACKGROUND_DARK_COLOR,
    val surfaceDark: Color = SURFACE_DARK_COLOR,
    val onSurface: Color = ON_SURFACE_COLOR,
    val onSurfaceDark: Color = ON_SURFACE_COLOR,
    val error: Color = ERROR_COLOR,
    val errorDark: Color = ERROR_DARK_COLOR,
    val isDarkThemeSupported: Boolean = false
)
