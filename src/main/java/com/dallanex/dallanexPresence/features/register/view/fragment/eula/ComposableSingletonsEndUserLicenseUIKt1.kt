package com.dallanex.dallanexPresence.features.register.view.fragment.eula

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.getScaledSp

// Content of the "agree" button on the end user licence screen
internal val ComposableSingletonsEndUserLicenseUIKt1: @Composable RowScope.() -> Unit = {
	val fontHeavy = FontFamily(Font(R.font.avenir_heavy))

	Text(
		text = stringResource(R.string.agree_btn_text),
		color = Color.White,
		fontSize = getScaledSp(14),
		fontFamily = fontHeavy,
		style = TextStyle(
			letterSpacing = getScaledSp(0)
		)
	)
}
