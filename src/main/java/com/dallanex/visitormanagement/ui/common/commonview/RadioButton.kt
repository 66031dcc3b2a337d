/*
 * Draws a vertical list of labelled radio buttons, one per string, and keeps the chosen label and
 * a separate Boolean in remembered state. Each switch to a different option flips the Boolean and
 * passes it to checkStateChange, so the caller hears a Boolean rather than the chosen text.
 */
package com.dallanex.visitormanagement.ui.common.commonview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The list needs at least one entry, or at least two when initialValue is true, because the first
 * selection is list[1] for true and list[0] for false, and any other size makes the indexing
 * throw.
 */
@Composable
fun RadioButtonSample(
    list: List<String>,
    initialValue: Boolean,
    checkStateChange: (Boolean) -> Unit
) {
    val radioOptions = list
    // These remember calls have no keys, so later changes to list or initialValue do not reset the
    // selection or the Boolean. Example: [No, Yes] with false starts on No, Boolean false.
    val (selectedOption, onOptionSelected) = remember { mutableStateOf(radioOptions[if (initialValue) 1 else 0]) }
    val shareCheckState = remember { mutableStateOf(initialValue) }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Selection is matched by text equality, so duplicate labels would show as selected
        // together.
        radioOptions.forEach { text ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .selectable(
                        selected = (text == selectedOption),
                        onClick = {
                            onOptionSelected(text)
                            // Switching to a different option flips the shared check state
                            if (text != selectedOption) {
                                // selectedOption still holds this composition's old choice here,
                                // so re-tapping the current option reports nothing. In the
                                // example, tapping Yes sets the Boolean true and calls
                                // checkStateChange(true).
                                shareCheckState.value = !shareCheckState.value
                                checkStateChange(shareCheckState.value)
                            }
                        }
                    )
                    .padding(horizontal = 16.dp), // Horizontal spacing around the row
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Repeats the row's handler so a tap on the button or the row behaves the same.
                RadioButton(
                    modifier = Modifier,
                    selected = (text == selectedOption),
                    onClick = {
                        onOptionSelected(text)
                        if (text != selectedOption) {
                            shareCheckState.value = !shareCheckState.value
                            checkStateChange(shareCheckState.value)
                        }
                    },
                    colors = RadioButtonDefaults.colors(
                        selectedColor = MaterialTheme.colors.secondary,  // Color when selected
                        unselectedColor = MaterialTheme.colors.secondaryVariant // Color when not selected
                    )
                )
                // Theme h6 with its colour, size and weight overridden.
                Text(
                    text = text,
                    modifier = Modifier.padding(start = 8.dp, top = 8.dp), // Space between radio button and text
                    style = MaterialTheme.typography.h6.copy(
                        color = MaterialTheme.colors.onSecondary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center
                    )
                )
            }
        }
    }
}
