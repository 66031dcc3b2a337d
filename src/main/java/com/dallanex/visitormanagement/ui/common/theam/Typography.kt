/*
 * Builds the Material Typography for the UI from a font family, by default the Avenir family,
 * whose three font resources cover the light, normal and bold weights. Call dynamicFont before
 * anything reads the global typo, because typo holds only the Typography that dynamicFont stores
 * there. createTypo returns a fresh Typography without touching that global.
 */
package com.dallanex.visitormanagement.ui.common.theam

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.dallanex.visitormanagement.R

/**
 * Throws UninitializedPropertyAccessException if it is read before dynamicFont has run, and each
 * later call of dynamicFont replaces it.
 */
lateinit var typo:Typography

/**
 * Only Light, Normal and Bold have their own font resource here, and every style in createTypo
 * uses one of these three weights.
 */
val avenirFontFamily = FontFamily(
    Font(R.font.avenir_book, FontWeight.Light),
    Font(R.font.avenir_heavy, FontWeight.Bold),
    Font(R.font.avenir_medium, FontWeight.Normal)
)
/**
 * Passing no argument installs the Avenir family. Another family passed here reaches every style
 * in typo through defaultFontFamily.
 */
fun dynamicFont(fontFamily: FontFamily=avenirFontFamily){
    typo= createTypo(fontFamily = fontFamily)
}
// Styles carry no font family of their own; Typography applies the given one as default.
fun createTypo(fontFamily: FontFamily)=Typography(
    defaultFontFamily = fontFamily,
    h1 = TextStyle(
        fontWeight = FontWeight.Light,
        fontSize = SP_28
    ),
    h2 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = SP_18
    ),
    h3 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = SP_18,
        letterSpacing = 0.sp
    ),
    h4 = TextStyle(
        fontWeight = FontWeight.Light,
        fontSize = SP_18
    ),
    h5 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = SP_18
    ),
    h6 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = SP_16
    ),
    subtitle1 = TextStyle(
        fontWeight = FontWeight.Light,
        fontSize = SP_16
    ),
    subtitle2 = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = SP_14
    ),

    body1 = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = SP_14
    ),

    body2 = TextStyle(
        fontWeight = FontWeight.Light,
        fontSize = SP_14
    ),

    button = TextStyle(
        fontWeight = FontWeight.Bold,
        fontSize = SP_14
    ),
    caption = TextStyle(
        fontWeight = FontWeight.Normal,
        fontSize = SP_12
    ),
    overline = TextStyle(
        fontWeight = FontWeight.Normal,   // font weight
        fontSize = SP_10 // font size
    ),
)
/**
 * This style is kept outside createTypo, so the family given there never reaches it, and it sets
 * no font family of its own.
 */
val hint = TextStyle(
    fontWeight = FontWeight.Light,   // font weight
    fontSize = SP_14)
