/*
 * Handles clicks on annotated text. moveToFragment runs only when the clicked offset carries an
 * annotation tagged with the learn-more sentence.
 */
package com.dallanex.dallanexPresence.common.ui

import androidx.compose.ui.text.AnnotatedString

internal class LearnMoreClickHandler(
    private val annotatedText: AnnotatedString,
    private val moveToFragment: () -> Unit
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        // If no annotation matches, the list is empty, and [0] throws an exception that the catch
        // block swallows.
        try {
            annotatedText.getStringAnnotations(
                "Learn more about how this app uses your location data.", offset, offset
            )[0].apply {
                moveToFragment()
            }
        } catch (ex: java.lang.Exception) {
            // no link annotation at the clicked offset
        }
    }
}
