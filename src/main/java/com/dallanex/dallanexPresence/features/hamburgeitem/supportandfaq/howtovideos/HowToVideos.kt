/*
 * Shows a white, full-screen list of how-to video entries, each a tappable row with a thumbnail
 * and a title, followed by a divider. HowToVideos builds a fixed two-entry list and passes it,
 * together with the caller's callback, to ShowVideos, which lays the rows out in a LazyColumn. A
 * tap reports only the row's zero-based position through moveToVideo, so the caller must map that
 * index back to the matching video.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.howtovideos

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.dividerColor
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.textBlack
import com.dallanex.dallanexPresence.features.hamburgeitem.locationfaq.data.VideoData

@Composable
fun HowToVideos(
    moveToVideo: (Int) -> Unit
){
    // The order here decides the index each tap reports: tapping "Hands-Free Access" calls
    // moveToVideo(0) and tapping "Mobile Intent Doors" calls moveToVideo(1). Reordering or
    // inserting entries changes which video the caller opens.
    val topLevelItems = listOf(
        VideoData(R.drawable.image, "Hands-Free Access"),
        VideoData(R.drawable.image2, "Mobile Intent Doors")
    )

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        ShowVideos(videoList = topLevelItems, moveToVideo)

    }
}


/**
 * Renders whatever list it is given; an empty list yields only the padded column with no rows.
 */
@Composable
fun ShowVideos(videoList: List<VideoData>,moveToVideo: (Int) -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // itemsIndexed supplies each entry's position alongside its data, which lets the click
        // handler report an index rather than the VideoData itself.
        LazyColumn(content = {
            itemsIndexed(videoList) { index, data ->

                Column(
                    horizontalAlignment = Alignment.Start
                ) {
                    // The row has a fixed 72dp height with its content centered vertically, and
                    // the click target spans the whole row, so tapping either the thumbnail or the
                    // title triggers the callback.
                    androidx.compose.foundation.layout.Row(
                        modifier = Modifier
                            .height(72.dp)
                            .fillMaxWidth()
                            .clickable(enabled = true) {
                                moveToVideo(index)
                            },
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // data.srcImage is used as a drawable resource id, and the null
                        // contentDescription leaves the title text as the only label.
                        Image(
                            painter = painterResource(data.srcImage),
                            contentDescription = null,
                            modifier = Modifier
                                .width(70.dp)
                                .height(40.dp)
                        )
                        Text(
                            text = data.name,
                            modifier = Modifier
                                .padding(start = 16.dp),
                            color = textBlack,
                            fontSize = getScaledSp(16),
                            fontFamily = FontFamily(Font(R.font.avenir_medium)),
                            textAlign = TextAlign.Center
                        )
                    }
                    // Each item draws its own divider below the row, the last one included, so the
                    // divider scrolls together with its row.
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .width(1.dp)
                            .padding(top = 16.dp),
                        color = dividerColor
                    )
                }
            }
        })
    }
}
