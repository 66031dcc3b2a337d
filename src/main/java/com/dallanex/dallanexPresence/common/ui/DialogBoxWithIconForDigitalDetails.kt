/*
 * Composes the body of a dialog: six lines of text in one font, an image, and a clickable
 * permission line, all placed into the caller's column. The class stores the styling and content
 * the caller chose, and Content emits them in a fixed order without a wrapper layout. The column's
 * scope is kept so the image and the link can centre themselves. The link's tap handler is
 * whatever OpenNfcFaqPdf returns for the stored context.
 */
package com.dallanex.dallanexPresence.common.ui

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R

/**
 * img is a drawable resource id and padding is the modifier shared by most text lines. scope must
 * belong to the Column in which Content is called, because the align modifiers built from it are
 * read only by that column.
 */
internal class DialogBoxWithIconForDigitalDetails(private val padding : Modifier,
                                                  private val fontSize : TextUnit,
                                                  private val fontFamily: FontFamily,
                                                  private val lineHeight: TextUnit,
                                                  private val img : Int,
                                                  private val scope : ColumnScope,
                                                  private val permissionText: String,
                                                  private val context: Context) {
    /**
     * Children go straight into the calling layout, so their vertical order and spacing come from
     * that column.
     */
    @Composable
    fun Content() {
        // Only the opening line is black; every following text line uses highEmphasis87.
        Text(stringResource(R.string.with_this_key), padding, color = colorResource(R.color.black), fontSize=fontSize, fontFamily=fontFamily, lineHeight=lineHeight)
        Text(stringResource(R.string.must_present_the_phone), padding, color = highEmphasis87, fontSize=fontSize, fontFamily=fontFamily, lineHeight=lineHeight)
        // This continuation line replaces the caller's padding with a fixed 36dp start inset, so
        // any other padding from the passed modifier is not applied.
        Text(stringResource(R.string.to_the_reader), Modifier.padding(start = 36.dp), color = highEmphasis87, fontSize=fontSize, fontFamily=fontFamily, lineHeight=lineHeight)
        Text(stringResource(R.string.no_hands_free_or), padding, color = highEmphasis87, fontSize=fontSize, fontFamily=fontFamily, lineHeight=lineHeight)
        Text(stringResource(R.string.unlock), Modifier.padding(start = 36.dp), color = highEmphasis87, fontSize=fontSize, fontFamily=fontFamily, lineHeight=lineHeight)
        Text(stringResource(R.string.do_not_have_to_open), padding, color = highEmphasis87, fontSize=fontSize, fontFamily=fontFamily, lineHeight=lineHeight)
        // Centring needs the enclosing column's scope
        Image(painter = painterResource(img), "DialogImg", modifier = with(scope) { Modifier
            .padding(top = 24.dp)
            .align(Alignment.CenterHorizontally) })
        // The string has no spans, so a tap anywhere on the line triggers onClick, which
        // ClickableText calls with the tapped character offset.
        val ourAnnotatedString = AnnotatedString(permissionText)
        val myStyle = TextStyle(color = tileBlueLight, fontSize = fontSize, fontWeight = FontWeight.Medium, fontFamily = fontFamily)
        // OpenNfcFaqPdf(context) runs on every recomposition, and its result becomes the click
        // handler.
        ClickableText(text = ourAnnotatedString, modifier = with(scope) { Modifier
            .padding(top = 24.dp, start = 24.dp, end = 32.dp)
            .align(Alignment.CenterHorizontally) }, style = myStyle, onClick = OpenNfcFaqPdf(context))
    }}
