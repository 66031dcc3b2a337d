package com.dallanex.dallanexPresence.common.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.TopAppBar
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.dallanex.dallanexPresence.R

//SubHeader Layout For All Screens
@Composable
fun AppBarLayout(
    navigationIcon: Int = R.drawable.ic_physical_activity,
    title: String? = stringResource(R.string.app_name),
    notificationIconVisibility: Boolean = false,
    profileIconVisibility: Boolean = false,
    backgroundColor: Color = Color.White,
    iconTintColor: Color = Color.Black,
    titleTextColor: Color = Color.Black,
    changeAppBarColor: Boolean = false,
    onClick: (String) -> Unit
) {
    // Elevation is zero, so the bar casts no shadow of its own; the divider below supplies the
    // 4.dp shadow edge instead.
    TopAppBar(
        backgroundColor = backgroundColor,
        elevation = 0.dp,
    ) {
        // Full width lets the toolbar's constraints span the whole bar.
        ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
            Toolbar(
                notificationIconVisibility = notificationIconVisibility,
                profileIconVisibility = profileIconVisibility,
                navigationIcon = navigationIcon,
                onClick = onClick,
                title = title,
                iconTintColor = iconTintColor,
                titleTextColor = titleTextColor,
            )
        }
    }
    // The grey divider is drawn only when changeAppBarColor is false; when it is true, the bar
    // ends with no separator line.
    if (!changeAppBarColor) {
        Divider(
            modifier = Modifier.fillMaxWidth().shadow(4.dp),
            color = if (changeAppBarColor) TransparentPure else colorResource(
                R.color.grey
            ),
        )
    }
}

//Colorful Text
@Composable
fun MultiStyleText(
    text1: String, color1: Color,
    text2: String, color2: Color
) {
    Text(buildAnnotatedString {
        withStyle(
            style = SpanStyle(
                color = color1,
            )
        ) {
            append(text1)
        }
        withStyle(
            style = SpanStyle(
                color = color1
            )
        ) {
            // The gap takes color1 and not the underlined style, so the underline starts at text2
            // and never covers the space.
            append(" ")
        }
        // Only text2 is medium weight and underlined.
        withStyle(
            style = SpanStyle(
                color = color2,
                fontWeight = FontWeight.Medium,
                textDecoration = TextDecoration.Underline
            )
        ) {
            append(text2)
        }
    },
        modifier = Modifier.padding(top = 14.dp)
    )
}
