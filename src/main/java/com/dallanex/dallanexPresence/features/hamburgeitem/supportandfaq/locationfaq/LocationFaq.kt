/*
 * Shows a scrollable FAQ screen of seven question and answer pairs, read from string resources, on
 * a white full-screen background. LocationFaq lays the pairs out in order, and Heading and
 * Paragraph style each question and each answer. A back press sets the shared changeAppBarColor
 * flag to true before it calls navigateTo with "Back". Nearly all vertical spacing between pairs
 * comes from the padding inside Paragraph.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.locationfaq

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.getScaledSp
import com.dallanex.dallanexPresence.common.ui.paragraphColor

/**
 * Callers pass in the app bar flag, so the change made on back press is seen outside this screen.
 */
@Composable
fun LocationFaq(changeAppBarColor: MutableState<Boolean>, navigateTo: (String) -> Unit,) {
    // The scroll state is remembered, so the scroll position survives recomposition.
    val scrollState = rememberScrollState()

    // Because it is enabled with true, this handler takes every back press while the screen is
    // shown. The flag is set before navigation, so it is already true when the next screen is
    // composed.
    BackHandler(true) {
        changeAppBarColor.value = true
        navigateTo("Back")
    }
    // The outer column fills the screen and paints it white, so the background still covers the
    // screen when the FAQ text is shorter than the screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        Arrangement.Top,
        Alignment.Start,

        ) {

        // The bottom padding is 0 because each Paragraph already adds 24dp below itself.
        Column(
            modifier = Modifier
                .verticalScroll(scrollState)
                .padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
                /** question 1**/
            //  Title heading
            Heading(stringResource(R.string.IQ1))

            //  Title Description
            Paragraph(stringResource(R.string.IA1))

            /** question 2**/
            //  Title heading
            Heading(stringResource(R.string.IQ2))

            //  Title Description
            Paragraph(stringResource(R.string.IA2))

            /** question 3**/
            //  Title heading
            Heading(stringResource(R.string.IQ3))

            //  Title Description
            Paragraph(stringResource(R.string.IA3))

            /** question 4**/
            //  Title heading
            Heading(stringResource(R.string.IQ4))

            //  Title Description
            Paragraph(stringResource(R.string.IA4))

            /** question 5**/
            //  Title heading
            Heading(stringResource(R.string.IQ5))

            //  Title Description
            Paragraph(stringResource(R.string.IA5))

            /** question 6**/
            //  Title heading
            Heading(stringResource(R.string.IQ6))

            //  Title Description
            Paragraph(stringResource(R.string.IA6))

            /** question 7**/
            //  Title heading
            Heading(stringResource(R.string.IQ7))

            //  Title Description
            Paragraph(stringResource(R.string.IA7))



        }


    }
}

/**
 * Heading adds no padding of its own, so the gap around a question comes from the Paragraph before
 * and after it.
 */
@Composable
fun Heading(heading: String) {
    Text(
        text = heading,
        modifier = Modifier
            .padding(horizontal = 0.dp, vertical = 0.dp),
        color = Color.Black,
        fontSize = getScaledSp(16),
        fontFamily = FontFamily(Font(R.font.avenir_heavy)),
        lineHeight = getScaledSp(20),

    )
}

/**
 * The 8dp top padding separates the answer from its question. The 24dp bottom padding separates it
 * from the next question.
 */
@Composable
fun Paragraph(paragraph: String) {
    Text(
        text = paragraph,
        color = paragraphColor,
        fontSize = getScaledSp(15),
        fontFamily = FontFamily(Font(R.font.avenir_medium)),
        modifier = Modifier
            .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 24.dp)
    )

}
