/*
 * Holds fixed colours and text sizes, plus the light and dark Material palettes that dynamicColor
 * fills from a VMUserColor. lightColor and darkColor are lateinit, so reading either before
 * dynamicColor has run throws UninitializedPropertyAccessException. darkThemeSupported stays false
 * until that first call.
 */
package com.dallanex.visitormanagement.ui.common.theam

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.dallanex.visitormanagement.ui.common.model.VMUserColor

val PRIMARY_COLOR = Color(0xFF000000)
val PRIMARY_VARIANT_COLOR = Color(0xFF424242)
val PRIMARY_DARK_COLOR = Color(0xFFFFFFFF)
val PRIMARY_DARK_VARIANT_COLOR = Color(0xFFE0E0E0)
val SECONDARY_COLOR = Color(0xFF212121)
val SECONDARY_VARIANT_COLOR = Color(0xFFE0E0E0)
val SECONDARY_DARK_COLOR = Color(0xFFF5F5F5)
val SECONDARY_DARK_VARIANT_COLOR = Color(0xFF616161)
val BACKGROUND_COLOR = Color(0xFFF5F5F5)
val BACKGROUND_DARK_COLOR = Color(0xFF121212)
val SURFACE_COLOR = Color(0xFFFFFFFF)
val SURFACE_DARK_COLOR = Color(0xFF1E1E1E)
val ON_SURFACE_COLOR = Color(0xFF9E9E9E)
val ERROR_COLOR = Color(0xFFE53935)
val ERROR_DARK_COLOR = Color(0xFFEF9A9A)
val BORDER_COLOR = Color(0xFFBDBDBD)
val SPINNER_COLOR = Color(0xFF9E9E9E)
val DARK_GREY_COLOR = Color(0xFF616161)
val BLUE_COLOR = Color(0xFF1E88E5)
val TRANSPARENT = Color(0x00000000)

/**
 * Sizes are in scalable pixels, so rendered text follows the user's font-scale setting.
 */
val SP_10 = 10.sp
val SP_12 = 12.sp
val SP_14 = 14.sp
val SP_16 = 16.sp
val SP_18 = 18.sp
val SP_28 = 28.sp

/** Set by dynamicColor before the visitor screens open. */
lateinit var lightColor: Colors
lateinit var darkColor: Colors
/**
 * Overwritten from the host colours on every dynamicColor call.
 */
var darkThemeSupported = false

/** Builds the light and dark palettes from the host app's colours. */
fun dynamicColor(vmUserColor: VMUserColor) {
    darkThemeSupported = vmUserColor.isDarkThemeSupported
    // Each Material role takes the matching VMUserColor field; roles not passed here, such as
    // onPrimary, keep the lightColors defaults.
    lightColor = lightColors(
        primary = vmUserColor.primary, primaryVariant = vmUserColor.primaryVariant,
        secondary = vmUserColor.secondary, secondaryVariant = vmUserColor.secondaryVariant,
        background = vmUserColor.background, surface = vmUserColor.surface,
        onSurface = vmUserColor.onSurface, error = vmUserColor.error
    )
    // The same mapping using the Dark fields; it runs whatever darkThemeSupported holds, so both
    // palettes are always set together.
    darkColor = darkColors(
        primary = vmUserColor.primaryDark, primaryVariant = vmUserColor.primaryDarkVariant,
        secondary = vmUserColor.secondaryDark, secondaryVariant = vmUserColor.secondaryDarkVariant,
        background = vmUserColor.backgroundDark, surface = vmUserColor.surfaceDark,
        onSurface = vmUserColor.onSurfaceDark, error = vmUserColor.errorDark
    )
}
