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
val LightGrey: Color= Color(0xffF4F4F4)
val PureWhite: Color= Color(0xffffffff)
val GreenUnlock: Color=Color(0xFF009645)
val HighEmphasis:Color=Color(0xff1D1D1D)
val HighEmphasisAlpha:Color=Color(0x331D1D1D)
/**
 * Top byte is alpha in 0xAARRGGBB order; 0xDE is 222/255, about 87% opacity over HighEmphasis's
 * 1D1D1D.
 */
val HighEmphasis87:Color=Color(0xDE1D1D1D)
val TextBlack:Color=Color(0xFF1D1D1D)
val TileBlueLight:Color=Color(0xFF11B5EF)
val TileBlue:Color=Color(0xFF11B5EF)
val TileOrange:Color=Color(0xFFE69F2C)
val Transparent:Color=Color(0xFFE69F2C)
val LightEmphasis:Color=Color(0xFF6F7576)
val BorderColor:Color=Color(0xFFC8C8C8)
val DallanexRed:Color=Color(0xFFAB2328)
val SelectionColorRed:Color=Color(0xFFD72329)
/**
 * Alpha 0x1A is 26/255, about 10%, so this red shows only as a faint tint.
 */
val SelectionColorRedTransparent:Color=Color(0x1AD72329)
val AccessApprovedColor:Color=Color(0xFFE3FFF0)
val ParagraphColor:Color=Color(0xFF6F7576)
val DividerColor:Color=Color(0xFFF4F4F4)
val lightPink:Color=Color(0xFFFFEBEC)
val ColorRed:Color=Color(0xFFB61218)
/**
 * Alpha 0x00 makes this fully invisible whatever the RGB bytes hold.
 */
val TransparentPure:Color=Color(0x00B61218)


val RemoteUnlockedDoorStatus:Color=Color(0xFF009645)
val RemoteLockedDoorStatus:Color=Color(0xFF11B5EF)
val BlackAlpha50:Color=Color(0x9A000000)
