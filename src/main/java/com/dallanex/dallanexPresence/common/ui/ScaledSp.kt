package com.dallanex.dallanexPresence.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * For example, 16 at a font scale of 1.3 gives about 12.3.sp, which the system scales back up to
 * the size of 16.sp at scale 1.
 */
@Composable
fun Int.getScaledSp(): TextUnit {
    return this.scaledSp
}

@Composable
@JvmName("getScaledSpOf")
fun getScaledSp(textSize: Int): TextUnit = textSize.getScaledSp()

// Text size that stays the same regardless of the system font scale
val Int.scaledSp: TextUnit
    @Composable @JvmName("scaledSp") get() = (this / LocalDensity.current.fontScale).sp
