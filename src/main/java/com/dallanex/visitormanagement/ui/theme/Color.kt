package com.dallanex.visitormanagement.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * These are opaque ARGB colors, since the leading FF is full alpha, and the Theme palettes use
 * them.
 */
val Purple200 = Color(0xFFBB86FC)
val Purple500 = Color(0xFF6200EE)
val Purple700 = Color(0xFF3700B3)
val Teal200 = Color(0xFF03DAC5)
