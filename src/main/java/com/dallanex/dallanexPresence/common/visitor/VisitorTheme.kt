package com.dallanex.dallanexPresence.common.visitor

import androidx.compose.ui.text.font.FontFamily
import com.dallanex.visitormanagement.ui.common.model.VMUserColor
import com.dallanex.visitormanagement.ui.common.theam.avenirFontFamily

/** Colours and font the app hands to the visitor screens. */
object VisitorTheme {
    val vmUserColor = VMUserColor()
    val vmUserFontFamily: FontFamily = avenirFontFamily
}
