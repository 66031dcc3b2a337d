/*
 * Renders a scrollable, white-background NFC FAQ screen built entirely from string resources, and
 * takes over the system back action. The outer column fills the screen, and the inner column
 * scrolls and pads the question-and-answer content. On back, the screen writes false to the
 * caller's shared app bar flag, then passes the route string "Back" to navigateTo.
 */
package com.dallanex.dallanexPresence.features.hamburgeitem.supportandfaq.androidnfcfaq

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dallanex.dallanexPresence.R
import com.dallanex.dallanexPresence.common.ui.ConvergedTheme
import com.dallanex.dallanexPresence.common.ui.Heading
import com.dallanex.dallanexPresence.common.ui.NfcImage
import com.dallanex.dallanexPresence.common.ui.NfcUnderLineBlueText
import com.dallanex.dallanexPresence.common.ui.NfcUnderLineHeadingText
import com.dallanex.dallanexPresence.common.ui.Paragraph

/**
 * changeAppBarColor is state owned by the caller; this screen only ever writes false to it, and
 * only on back.
 */
@Composable
fun AndroidNfcFaqUI(changeAppBarColor: MutableState<Boolean>, navigateTo: (route: String) -> Unit) {

    ConvergedTheme {
        // Remembered so the scroll position survives recomposition instead of resetting to the
        // top.
        val scrollState = rememberScrollState()
        Column(modifier = Modifier
            .fillMaxSize()
            .background(Color.White), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
            // Padding comes after verticalScroll, so it sits inside the scrolling content and
            // moves with it; the zero bottom padding lets the last answer reach the bottom edge.
            Column(modifier = Modifier
                .verticalScroll(scrollState)
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 0.dp
                ), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start){
                // Call order is display order: section headings, then each question Heading
                // followed by its answer Paragraphs.
                NfcUnderLineHeadingText(stringResource(id = R.string.nfc_faq_heading))
                Heading(stringResource(id = R.string.nfc_faq_IQ1))
                Paragraph(stringResource(id = R.string.nfc_faq_IA1))
                NfcUnderLineHeadingText(stringResource(id = R.string.nfc_faq_key_functionality))
                Heading(stringResource(id = R.string.nfc_faq_IQ2))
                Paragraph(stringResource(id = R.string.nfc_faq_IA2))
                Heading(stringResource(id = R.string.nfc_faq_IQ3))
                Paragraph(stringResource(id = R.string.nfc_faq_IA3))
                // The third answer continues across several blocks, with the underlined text and
                // the image placed between its paragraphs.
                Paragraph(stringResource(id = R.string.nfc_faq_IA32))
                NfcUnderLineBlueText()
                Paragraph(stringResource(id = R.string.nfc_faq_IA33))
                NfcImage()
                Heading(stringResource(id = R.string.nfc_faq_IQ4))
                Paragraph(stringResource(id = R.string.nfc_faq_IA4))
                Heading(stringResource(id = R.string.nfc_faq_IQ5))
                Paragraph(stringResource(id = R.string.nfc_faq_IA5))
                Heading(stringResource(id = R.string.nfc_faq_IQ6))
                Paragraph(stringResource(id = R.string.nfc_faq_IA6))
            }
        }
        // Enabled is fixed at true, so this handler intercepts back whenever the screen is
        // composed. The flag is reset before navigation is requested.
        BackHandler(true) {
            changeAppBarColor.value = false
            navigateTo.invoke("Back")
        }
    }

}
