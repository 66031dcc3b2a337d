/*
 * Pairs a font resource id with a Compose FontWeight, defaulting to avenir_medium at normal
 * weight.
 */
package com.dallanex.visitormanagement.ui.common.model.response

import androidx.compose.ui.text.font.FontWeight
import com.dallanex.visitormanagement.R

data class VMUserFont(
    var fontResId: Int = R.font.avenir_medium,
    var fontWeight: FontWeight = FontWeight.Normal,
)
