/*
 * Shows one notification as a full-screen detail view. NotificationDetailComposeUI wraps a
 * Scaffold in ConvergedTheme and uses notificationDetailsView as its content. That view stacks the
 * title, time and description from top to bottom in a column with horizontal padding. Each field
 * is trimmed, and a null field becomes an empty string, so missing data leaves a blank line
 * instead of failing.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.notifications.view

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.services.NotificationData

/**
 * The content lambda ignores the Scaffold's inner padding, and this suppression silences the lint
 * warning about that.
 */
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun NotificationDetailComposeUI(notificationData: NotificationData) {
    ConvergedTheme {
        Scaffold(
            content = { notificationDetailsView(notificationData) }
        )
    }
}

@Composable
fun notificationDetailsView(notificationData: NotificationData) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            ,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title and description both use size 16 and colour black1, and differ only in font
        // weight (heavy versus roman).
        Text(
            text = notificationData.title?.trim() ?: "",
            modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
            color = colorResource(id = R.color.black1),
            fontSize = getScaledSp( 16),
            fontFamily = FontFamily(Font(R.font.avenir_heavy))
        )

        // The time has size 14 and grey colour, and its 16.dp bottom padding is the only gap above
        // the description.
        Text(
            text = notificationData.time?.trim() ?: "",
            modifier = Modifier.padding(top = 4.dp, bottom = 16.dp),
            color = colorResource(id = R.color.darkgrey),
            fontSize = getScaledSp( 14),
            fontFamily = FontFamily(Font(R.font.avenir_medium))
        )

        Text(
            text = notificationData.description?.trim() ?: "",
            modifier = Modifier.padding(bottom = 16.dp),
            color = colorResource(id = R.color.black1),
            fontSize = getScaledSp( 16),
            fontFamily = FontFamily(Font(R.font.avenir_roman))
        )
    }
}
