/*
 * Declares top-level Compose Color constants, each built from a 0xAARRGGBB literal whose top byte
 * is alpha, so other code can refer to one shared value by name.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.ui.graphics.Color

val Purple80 = Color(0xFFD0BCFF)
val PurpleGrey80 = Color(0xFFCCC2DC)
val Pink80 = Color(0xFFEFB8C8)
val placeholderColor = Color(0xFF6F7576)
val primary = Color(0xFF6200EE)
val secondaryVariant = Color(0xDE858585)
val surfaceColor = Color(0xDEE0E0E0)
val errorColor = Color(0xDEE0E0E0)
val White = Color(0xFFFFFFFF)

val Purple40 = Color(0xFF6650a4)
val PurpleGrey40 = Color(0xFF625b71)
val Pink40 = Color(0xFF7D5260)
val lightGrey: Color= Color(0xffF4F4F4)
val pureWhite: Color= Color(0xffffffff)
val greenUnlock: Color=Color(0xFF009645)
val highEmphasis:Color=Color(0xff1D1D1D)
/**
 * Alpha 0x33 is 51/255, 20% opacity of the same 1D1D1D used by highEmphasis.
 */
val highEmphasisAlpha:Color=Color(0x331D1D1D)
/**
 * Top byte is alpha in 0xAARRGGBB order; 0xDE is 222/255, about 87% opacity over highEmphasis's
 * 1D1D1D.
 */
val highEmphasis87:Color=Color(0xDE1D1D1D)
val textBlack:Color=Color(0xFF1D1D1D)
val tileBlueLight:Color=Color(0xFF11B5EF)
val tileBlue:Color=Color(0xFF11B5EF)
val tileOrange:Color=Color(0xFFE69F2C)
val Transparent:Color=Color(0xFFE69F2C)
val lightEmphasis:Color=Color(0xFF6F7576)
val borderColor:Color=Color(0xFFC8C8C8)
val dallanexRed:Color=Color(0xFFAB2328)
val selectionColorRed:Color=Color(0xFFD72329)
/**
 * Alpha 0x1A is 26/255, about 10% opacity of selectionColorRed's D72329.
 */
val selectionColorRedTransparent:Color=Color(0x1AD72329)
val accessApprovedColor:Color=Color(0xFFE3FFF0)
val paragraphColor:Color=Color(0xFF6F7576)
val dividerColor:Color=Color(0xFFF4F4F4)
val lightPink:Color=Color(0xFFFFEBEC)
val colorRed:Color=Color(0xFFB61218)
/**
 * Alpha 0x00 makes this fully transparent; its RGB matches colorRed.
 */
val transparentPure:Color=Color(0x00B61218)


/**
 * Same ARGB value as greenUnlock; remoteLockedDoorStatus below matches tileBlue.
 */
val remoteUnlockedDoorStatus:Color=Color(0xFF009645)
val remoteLockedDoorStatus:Color=Color(0xFF11B5EF)
/**
 * Alpha 0x9A is 154/255, about 60% opaque black.
 */
val blackAlpha50:Color=Color(0x9A000000)
